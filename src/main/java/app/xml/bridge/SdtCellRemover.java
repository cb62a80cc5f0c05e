/*
 * Wraps one CTSdtContentCellImpl as a Consumer that removes the child at an Integer index from one
 * element list, the op fixed at construction choosing the list. It covers 28 lists, ops 0 to 26
 * plus the default, including custom XML at op 1, which the matching setter lacks, so op codes
 * here are specific to this class.
 */
package app.xml.bridge;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentCellImpl;

public final class SdtCellRemover implements Consumer<Object> {
public SdtCellRemover(CTSdtContentCellImpl target, int op) { this.target = target; this.op = op; }

@Override @SuppressWarnings("unchecked")
public void accept(Object a)
{
    // A null or non-Integer argument fails while unboxing, before anything is removed.
    int index = (int) a;
    switch(op) {
    case 0: target.removeMoveToRangeEnd(index); break;
    case 1: target.removeCustomXml(index); break;
    case 2: target.removeBookmarkEnd(index); break;
    case 3: target.removeCustomXmlDelRangeEnd(index); break;
    case 4: target.removeCustomXmlMoveToRangeEnd(index); break;
    case 5: target.removeProofErr(index); break;
    case 6: target.removeCommentRangeStart(index); break;
    case 7: target.removeCustomXmlMoveFromRangeEnd(index); break;
    case 8: target.removeMoveFrom(index); break;
    case 9: target.removeCustomXmlMoveToRangeStart(index); break;
    case 10: target.removeDel(index); break;
    case 11: target.removeMoveTo(index); break;
    case 12: target.removeOMath(index); break;
    case 13: target.removeCommentRangeEnd(index); break;
    case 14: target.removeSdt(index); break;
    case 15: target.removeCustomXmlInsRangeEnd(index); break;
    case 16: target.removeCustomXmlDelRangeStart(index); break;
    case 17: target.removeMoveToRangeStart(index); break;
    case 18: target.removePermEnd(index); break;
    // Example: new SdtCellRemover(cell, 19).accept(0) removes the first Tc element of that
    // content.
    case 19: target.removeTc(index); break;
    case 20: target.removeBookmarkStart(index); break;
    case 21: target.removeCustomXmlInsRangeStart(index); break;
    case 22: target.removeMoveFromRangeEnd(index); break;
    case 23: target.removeCustomXmlMoveFromRangeStart(index); break;
    case 24: target.removeIns(index); break;
    case 25: target.removeMoveFromRangeStart(index); break;
    case 26: target.removeOMathPara(index); break;
    // Op 27 and any other unlisted value remove from the perm start list.
    default: target.removePermStart(index); break;
    }
}

public final int op;
public final CTSdtContentCellImpl target;
}
