/*
 * Wraps one CTDirContentRunImpl as a Function from an Integer index to a child element: ops 0, 2,
 * 4 and 6 read an existing element, and the op after each inserts a new one there and returns it.
 */
package app.xml.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTDirContentRunImpl;

/** Indexed member-array accessor around one CT implementation instance. */
public final class DirContentRunAccessor implements Function<Object, Object>
{
public DirContentRunAccessor(CTDirContentRunImpl target, int op) { this.op = op; this.target = target; }

@Override @SuppressWarnings("unchecked")
public Object apply(Object a)
{
    // A null or non-Integer argument fails here, before the op is considered.
    int index = (int) a;
    switch(op) {
    case 0: return target.getSmartTagArray(index);
    case 1: return target.insertNewSmartTag(index);
    case 2: return target.getOMathArray(index);
    case 3: return target.insertNewOMath(index);
    case 4: return target.getCustomXmlMoveFromRangeEndArray(index);
    case 5: return target.insertNewCustomXmlMoveFromRangeEnd(index);
    case 6: return target.getCommentRangeEndArray(index);
    // Op 7 and any other unlisted op, negatives included, insert a comment range end.
    default: return target.insertNewCommentRangeEnd(index);
    }
}

public final int op;
public final CTDirContentRunImpl target;
}
