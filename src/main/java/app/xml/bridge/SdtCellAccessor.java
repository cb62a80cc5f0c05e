/*
 * Gets an existing element or inserts a new one at a given index in one list of a
 * structured-document cell content object, with the list and operation set at construction by a
 * kind value. Most lists take two adjacent kinds, getter first. moveFromRangeStart breaks the
 * pattern, with its getter at 8 and its inserter at 17, which puts the getters from 9 to 16 on odd
 * kinds.
 */
package app.xml.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentCellImpl;

/**
 * Method-reference bridge of the form {@code int -> Object} over structured
 * document cell content. The {@code kind} value selects which getter or
 * inserter is called.
 */
public final class SdtCellAccessor implements Function {
    /**
     * Kind 25, and every value outside 0 to 24, inserts a permStart element.
     */
    public final int kind;

    public final CTSdtContentCellImpl cell;

    public SdtCellAccessor(CTSdtContentCellImpl cell, int kind) {
        this.kind = kind;
        this.cell = cell;
    }

    @Override
    public Object apply(Object arg0) {
        // The index counts only within the chosen list: tc index 0 is the first tc child even if
        // elements of other kinds come before it in the cell.
        switch (kind) {
            case 0:
                return cell.getCustomXmlInsRangeEndArray(((int) ((Integer) (arg0))));
            case 1:
                return cell.insertNewCustomXmlInsRangeEnd(((int) ((Integer) (arg0))));
            case 2:
                return cell.getCustomXmlDelRangeStartArray(((int) ((Integer) (arg0))));
            case 3:
                return cell.insertNewCustomXmlDelRangeStart(((int) ((Integer) (arg0))));
            case 4:
                return cell.getMoveToRangeStartArray(((int) ((Integer) (arg0))));
            case 5:
                return cell.insertNewMoveToRangeStart(((int) ((Integer) (arg0))));
            case 6:
                return cell.getPermEndArray(((int) ((Integer) (arg0))));
            case 7:
                return cell.insertNewPermEnd(((int) ((Integer) (arg0))));
            case 8:
                // A getter index must lie between 0 and one less than the list size. For this list
                // the size comes from CellSizeSupplier with selector 27 or above.
                return cell.getMoveFromRangeStartArray(((int) ((Integer) (arg0))));
            case 9:
                return cell.getTcArray(((int) ((Integer) (arg0))));
            case 10:
                return cell.insertNewTc(((int) ((Integer) (arg0))));
            case 11:
                return cell.getBookmarkStartArray(((int) ((Integer) (arg0))));
            case 12:
                return cell.insertNewBookmarkStart(((int) ((Integer) (arg0))));
            case 13:
                return cell.getCustomXmlInsRangeStartArray(((int) ((Integer) (arg0))));
            case 14:
                return cell.insertNewCustomXmlInsRangeStart(((int) ((Integer) (arg0))));
            case 15:
                return cell.getMoveFromRangeEndArray(((int) ((Integer) (arg0))));
            case 16:
                return cell.insertNewMoveFromRangeEnd(((int) ((Integer) (arg0))));
            case 17:
                // Inserting at index i puts the new element before the one that was at i. With two
                // such elements, argument 1 returns a new second element, and the old second
                // becomes the third.
                return cell.insertNewMoveFromRangeStart(((int) ((Integer) (arg0))));
            case 18:
                return cell.getCustomXmlMoveFromRangeStartArray(((int) ((Integer) (arg0))));
            case 19:
                return cell.insertNewCustomXmlMoveFromRangeStart(((int) ((Integer) (arg0))));
            case 20:
                return cell.getInsArray(((int) ((Integer) (arg0))));
            case 21:
                return cell.insertNewIns(((int) ((Integer) (arg0))));
            case 22:
                return cell.getOMathParaArray(((int) ((Integer) (arg0))));
            case 23:
                return cell.insertNewOMathPara(((int) ((Integer) (arg0))));
            case 24:
                return cell.getPermStartArray(((int) ((Integer) (arg0))));
            default:
                return cell.insertNewPermStart(((int) ((Integer) (arg0))));
        }
    }
}
