/*
 * Wraps one CTDirContentRunImpl as a BiConsumer that replaces the element at index a with b, the
 * op choosing which of four lists is written.
 */
package app.xml.bridge;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMath;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkup;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkupRange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSmartTagRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTDirContentRunImpl;

/** Indexed member-array accessor around one CT implementation instance. */
public final class DirContentRunSetter implements BiConsumer<Object, Object>
{
public DirContentRunSetter(CTDirContentRunImpl target, int op) { this.op = op; this.target = target; }

@Override @SuppressWarnings("unchecked")
public void accept(Object a, Object b)
{
    // Both arguments are cast before the setter runs, so b must suit the chosen op; a CTOMath
    // passed with op 0 fails with ClassCastException.
    int index = (int) a;
    switch(op) {
    case 0: target.setSmartTagArray(index, (CTSmartTagRun) b); break;
    // Op numbers are not shared with DirContentRunAccessor: OMath is op 1 here but ops 2 and 3
    // there.
    case 1: target.setOMathArray(index, (CTOMath) b); break;
    case 2: target.setCustomXmlMoveFromRangeEndArray(index, (CTMarkup) b); break;
    // Op 3 and every unlisted value write the comment range end list.
    default: target.setCommentRangeEndArray(index, (CTMarkupRange) b); break;
    }
}

public final int op;
public final CTDirContentRunImpl target;
}
