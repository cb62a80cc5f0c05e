/*
 * Gets or inserts the element at a given index in one list of a structured-document row content
 * object, with the list and operation picked by a kind set at construction. A list's getter and
 * inserter usually sit at adjacent kinds, getter first. Two lists are split: moveFromRangeStart
 * has its getter at 0 and its inserter at 25, and del has its getter at 5 and its inserter at 14.
 * Any kind outside 0 to 28 inserts a customXmlDelRangeEnd.
 */
package app.xml.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentRowImpl;

/**
 * Method-reference bridge of the form {@code int -> Object} over structured
 * document row content. The {@code kind} value selects which getter or
 * inserter is called.
 */
public final class SdtRowAccessor implements Function {
    public final int kind;

    public final CTSdtContentRowImpl row;

    public SdtRowAccessor(CTSdtContentRowImpl row, int kind) {
        this.kind = kind;
        this.row = row;
    }

    @Override
    public Object apply(Object arg0) {
        // The argument is unboxed from Integer, so a null argument throws NullPointerException
        // before the row is read.
        switch (kind) {
            case 0:
                return row.getMoveFromRangeStartArray(((int) ((Integer) (arg0))));
            case 1:
                return row.getInsArray(((int) ((Integer) (arg0))));
            case 2:
                return row.insertNewIns(((int) ((Integer) (arg0))));
            case 3:
                return row.getMoveToRangeStartArray(((int) ((Integer) (arg0))));
            case 4:
                return row.insertNewMoveToRangeStart(((int) ((Integer) (arg0))));
            case 5:
                return row.getDelArray(((int) ((Integer) (arg0))));
            case 6:
                return row.getOMathArray(((int) ((Integer) (arg0))));
            case 7:
                return row.insertNewOMath(((int) ((Integer) (arg0))));
            case 8:
                return row.getSdtArray(((int) ((Integer) (arg0))));
            case 9:
                return row.insertNewSdt(((int) ((Integer) (arg0))));
            case 10:
                return row.getCustomXmlMoveToRangeStartArray(((int) ((Integer) (arg0))));
            case 11:
                return row.insertNewCustomXmlMoveToRangeStart(((int) ((Integer) (arg0))));
            case 12:
                return row.getCommentRangeEndArray(((int) ((Integer) (arg0))));
            case 13:
                return row.insertNewCommentRangeEnd(((int) ((Integer) (arg0))));
            case 14:
                // This inserts into the same del list that kind 5 reads. After an insert at index
                // i, the element that kind 5 returned for i is found at i + 1.
                return row.insertNewDel(((int) ((Integer) (arg0))));
            case 15:
                return row.getProofErrArray(((int) ((Integer) (arg0))));
            case 16:
                return row.insertNewProofErr(((int) ((Integer) (arg0))));
            case 17:
                return row.getCustomXmlInsRangeStartArray(((int) ((Integer) (arg0))));
            case 18:
                return row.insertNewCustomXmlInsRangeStart(((int) ((Integer) (arg0))));
            case 19:
                // tr children are indexed within their own list, so index 0 is the first tr
                // whatever sdt or customXml siblings come before it.
                return row.getTrArray(((int) ((Integer) (arg0))));
            case 20:
                return row.insertNewTr(((int) ((Integer) (arg0))));
            case 21:
                return row.getMoveToRangeEndArray(((int) ((Integer) (arg0))));
            case 22:
                return row.insertNewMoveToRangeEnd(((int) ((Integer) (arg0))));
            case 23:
                return row.getCustomXmlArray(((int) ((Integer) (arg0))));
            case 24:
                return row.insertNewCustomXml(((int) ((Integer) (arg0))));
            case 25:
                // This is the inserter for the list whose getter is kind 0. The new element takes
                // index i, and any later ones move up by one.
                return row.insertNewMoveFromRangeStart(((int) ((Integer) (arg0))));
            case 26:
                return row.getCustomXmlInsRangeEndArray(((int) ((Integer) (arg0))));
            case 27:
                return row.insertNewCustomXmlInsRangeEnd(((int) ((Integer) (arg0))));
            case 28:
                return row.getCustomXmlDelRangeEndArray(((int) ((Integer) (arg0))));
            default:
                // The new element is reached through this return value. Its index can change if
                // more elements are inserted in front of it later.
                return row.insertNewCustomXmlDelRangeEnd(((int) ((Integer) (arg0))));
        }
    }
}
