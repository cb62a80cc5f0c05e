/*
 * Wraps one CTSdtContentCellImpl as a BiConsumer that overwrites the child at index a of one
 * element list with b, the op choosing both the list and the cast applied to b. Several ops share
 * a parameter type: 0, 1, 6, 13 and 22 all take CTMarkupRange, so a value of the right type can
 * still land in the wrong list if the op is off by one. Op numbers do not line up with
 * SdtCellRemover: bookmark end is op 1 here but op 2 there, and this table has no custom-XML
 * entry, so codes cannot be passed between the two classes.
 */
package app.xml.bridge;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMath;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMathPara;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkup;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkupRange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMoveBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPerm;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPermStart;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTProofErr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRunTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtCell;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTc;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentCellImpl;

/** Indexed member-array accessor around one CT implementation instance. */
public final class SdtCellArraySetter implements BiConsumer<Object, Object>
{
/**
 * Nothing ties op to target; both are fixed at construction and read on every accept.
 */
public SdtCellArraySetter(CTSdtContentCellImpl target, int op) { this.op = op; this.target = target; }

@Override @SuppressWarnings("unchecked")
public void accept(Object a, Object b)
{
    // a must be a boxed Integer; b is cast only in the chosen branch, so a null b passes the cast
    // and is handed to the setter unchanged.
    int index = (int) a;
    switch(op) {
    case 0: target.setMoveToRangeEndArray(index, (CTMarkupRange) b); break;
    case 1: target.setBookmarkEndArray(index, (CTMarkupRange) b); break;
    case 2: target.setCustomXmlDelRangeEndArray(index, (CTMarkup) b); break;
    case 3: target.setMoveFromArray(index, (CTRunTrackChange) b); break;
    case 4: target.setCustomXmlMoveToRangeEndArray(index, (CTMarkup) b); break;
    case 5: target.setProofErrArray(index, (CTProofErr) b); break;
    case 6: target.setCommentRangeStartArray(index, (CTMarkupRange) b); break;
    case 7: target.setCustomXmlMoveFromRangeEndArray(index, (CTMarkup) b); break;
    // Custom-XML range starts (ops 8, 15, 21 and 23) take CTTrackChange, while their range ends
    // (ops 2, 4, 7 and 14) take CTMarkup.
    case 8: target.setCustomXmlMoveToRangeStartArray(index, (CTTrackChange) b); break;
    case 9: target.setSdtArray(index, (CTSdtCell) b); break;
    case 10: target.setDelArray(index, (CTRunTrackChange) b); break;
    case 11: target.setMoveToArray(index, (CTRunTrackChange) b); break;
    case 12: target.setOMathArray(index, (CTOMath) b); break;
    case 13: target.setCommentRangeEndArray(index, (CTMarkupRange) b); break;
    case 14: target.setCustomXmlInsRangeEndArray(index, (CTMarkup) b); break;
    case 15: target.setCustomXmlDelRangeStartArray(index, (CTTrackChange) b); break;
    // Move range starts (ops 16 and 20) need CTMoveBookmark, whereas a plain bookmark start (op
    // 19) takes CTBookmark.
    case 16: target.setMoveToRangeStartArray(index, (CTMoveBookmark) b); break;
    case 17: target.setPermEndArray(index, (CTPerm) b); break;
    case 18: target.setTcArray(index, (CTTc) b); break;
    case 19: target.setBookmarkStartArray(index, (CTBookmark) b); break;
    case 20: target.setMoveFromRangeStartArray(index, (CTMoveBookmark) b); break;
    case 21: target.setCustomXmlInsRangeStartArray(index, (CTTrackChange) b); break;
    case 22: target.setMoveFromRangeEndArray(index, (CTMarkupRange) b); break;
    case 23: target.setCustomXmlMoveFromRangeStartArray(index, (CTTrackChange) b); break;
    case 24: target.setInsArray(index, (CTRunTrackChange) b); break;
    case 25: target.setOMathParaArray(index, (CTOMathPara) b); break;
    // Op 26 and any op outside 0 to 25 write the perm start list.
    default: target.setPermStartArray(index, (CTPermStart) b); break;
    }
}

public final int op;
public final CTSdtContentCellImpl target;
}
