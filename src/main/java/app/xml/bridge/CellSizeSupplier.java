/*
 * Reports, on each get call, how many elements one child list of a fixed structured-document cell
 * content object holds, with the list chosen by a selector set at construction. The count is read
 * from the cell on every call, never cached, and boxed as an Integer.
 */
package app.xml.bridge;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentCellImpl;

/**
 * Method-reference bridge of the form {@code () -> int} over structured
 * document cell content. The {@code selector} value selects which size is read.
 */
public final class CellSizeSupplier implements Supplier {
    /**
     * Values 0 to 26 pick a listed array. Any other value, negative or larger, reads the
     * moveFromRangeStart size in the default branch.
     */
    public final int selector;

    /**
     * Every branch uses this without a null check, so a null cell makes get throw
     * NullPointerException.
     */
    public final CTSdtContentCellImpl cell;

    public CellSizeSupplier(CTSdtContentCellImpl cell, int selector) {
        this.selector = selector;
        this.cell = cell;
    }

    @Override
    public Object get() {
        // These selector numbers do not match the kind numbers in SdtCellAccessor. Here selector
        // 19 reads the tc count, while in SdtCellAccessor kinds 9 and 10 get and insert tc
        // elements.
        switch (selector) {
            case 0:
                return cell.sizeOfMoveToRangeEndArray();
            case 1:
                return cell.sizeOfCustomXmlArray();
            case 2:
                return cell.sizeOfBookmarkEndArray();
            case 3:
                return cell.sizeOfCustomXmlDelRangeEndArray();
            case 4:
                return cell.sizeOfCustomXmlMoveToRangeEndArray();
            case 5:
                return cell.sizeOfProofErrArray();
            case 6:
                return cell.sizeOfCommentRangeStartArray();
            case 7:
                return cell.sizeOfCustomXmlMoveFromRangeEndArray();
            case 8:
                return cell.sizeOfMoveFromArray();
            case 9:
                return cell.sizeOfCustomXmlMoveToRangeStartArray();
            case 10:
                return cell.sizeOfDelArray();
            case 11:
                return cell.sizeOfMoveToArray();
            case 12:
                return cell.sizeOfOMathArray();
            case 13:
                return cell.sizeOfCommentRangeEndArray();
            case 14:
                return cell.sizeOfCustomXmlInsRangeEndArray();
            case 15:
                return cell.sizeOfCustomXmlDelRangeStartArray();
            case 16:
                return cell.sizeOfSdtArray();
            case 17:
                return cell.sizeOfMoveToRangeStartArray();
            case 18:
                return cell.sizeOfPermEndArray();
            case 19:
                return cell.sizeOfTcArray();
            case 20:
                return cell.sizeOfBookmarkStartArray();
            case 21:
                return cell.sizeOfCustomXmlInsRangeStartArray();
            case 22:
                return cell.sizeOfMoveFromRangeEndArray();
            case 23:
                return cell.sizeOfCustomXmlMoveFromRangeStartArray();
            case 24:
                return cell.sizeOfInsArray();
            case 25:
                return cell.sizeOfOMathParaArray();
            case 26:
                return cell.sizeOfPermStartArray();
            default:
                return cell.sizeOfMoveFromRangeStartArray();
        }
    }
}
