/*
 * Deletes the child element at a given index from one of a font's repeated property lists, with
 * the list chosen by the operation code given at construction. accept unboxes its argument as the
 * index and returns nothing. The numbering differs from the sibling function, setter and size
 * supplier, so a code cannot be carried from one of them to this class.
 */
package app.xlsx.bridge;

import java.util.function.Consumer;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFontImpl;

public final class FontPropertyRemover implements Consumer {
    // Selects which indexed remover of the font is called.
    public final int operation;
    /**
     * Font whose lists are shortened; it is set once by the constructor.
     */
    public final CTFontImpl font;

    public FontPropertyRemover(CTFontImpl font, int operation) {
        this.operation = operation;
        this.font = font;
    }

    @Override
    public final void accept(Object o) {
        int operation = this.operation;
        // A null or non-Integer argument fails here, before any removal, so the font is left
        // unchanged.
        int i = (Integer) o;
        switch (operation) {
            // After a removal, later elements sit one index lower, so callers removing several
            // should go from the highest index down.
            case 0:
                font.removeI(i);
                return;
            case 1:
                font.removeSz(i);
                return;
            case 2:
                font.removeCondense(i);
                return;
            case 3:
                font.removeName(i);
                return;
            case 4:
                font.removeB(i);
                return;
            case 5:
                font.removeColor(i);
                return;
            case 6:
                font.removeU(i);
                return;
            case 7:
                font.removeScheme(i);
                return;
            case 8:
                font.removeFamily(i);
                return;
            case 9:
                font.removeStrike(i);
                return;
            case 10:
                font.removeVertAlign(i);
                return;
            case 11:
                font.removeCharset(i);
                return;
            case 12:
                font.removeOutline(i);
                return;
            case 13:
                font.removeShadow(i);
                return;
            // Codes outside 0 to 13, negatives included, all remove from the extend list.
            default:
                font.removeExtend(i);
                return;
        }
    }
}
