/*
 * Exposes one indexed read or insert on a single spreadsheet font element as a plain Function, so
 * callers can hold one object per child-element list. The operation code fixed at construction
 * picks the font call. apply unboxes its argument as the index and returns whatever that call
 * returns, which is either an existing child or a newly inserted one. Codes belong to this class
 * alone: underline is 0 here, but the sibling remover, setter and size supplier number the same
 * lists differently.
 */
package app.xlsx.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFontImpl;

public final class FontPropertyFunction implements Function {
    // Selects which indexed accessor of the font is called.
    public final int operation;
    /**
     * Font that every call reads from or inserts into; it is fixed at construction.
     */
    public final CTFontImpl font;

    /**
     * The code is stored unchecked, so any value outside 0 to 28 takes the default branch.
     */
    public FontPropertyFunction(CTFontImpl font, int operation) {
        this.operation = operation;
        this.font = font;
    }

    @Override
    public final Object apply(Object o) {
        int operation = this.operation;
        // A null argument fails on unboxing with NullPointerException, and a non-Integer fails
        // with ClassCastException, both before the font is touched.
        int i = (Integer) o;
        // Most lists use two adjacent codes, read then insert; for example, 3 reads a size and 4
        // inserts one. Underline instead reads at 0 and inserts at 9, and extend reads at 22 while
        // its insert is the default branch.
        switch (operation) {
            case 0:
                return font.getUArray(i);
            case 1:
                return font.getIArray(i);
            case 2:
                return font.insertNewI(i);
            case 3:
                return font.getSzArray(i);
            case 4:
                return font.insertNewSz(i);
            case 5:
                return font.getCondenseArray(i);
            case 6:
                return font.insertNewCondense(i);
            case 7:
                return font.getNameArray(i);
            case 8:
                return font.insertNewName(i);
            case 9:
                return font.insertNewU(i);
            case 10:
                return font.getBArray(i);
            case 11:
                return font.insertNewB(i);
            case 12:
                return font.getColorArray(i);
            case 13:
                return font.insertNewColor(i);
            case 14:
                return font.getSchemeArray(i);
            case 15:
                return font.insertNewScheme(i);
            case 16:
                return font.getFamilyArray(i);
            case 17:
                return font.insertNewFamily(i);
            case 18:
                return font.getStrikeArray(i);
            case 19:
                return font.insertNewStrike(i);
            case 20:
                return font.getVertAlignArray(i);
            case 21:
                return font.insertNewVertAlign(i);
            case 22:
                return font.getExtendArray(i);
            case 23:
                return font.getCharsetArray(i);
            case 24:
                return font.insertNewCharset(i);
            case 25:
                return font.getOutlineArray(i);
            case 26:
                return font.insertNewOutline(i);
            case 27:
                return font.getShadowArray(i);
            case 28:
                return font.insertNewShadow(i);
            // Every code not matched above, including 29 and negatives, inserts a new extend
            // element, so an unlisted code still adds an element to the font.
            default:
                return font.insertNewExtend(i);
        }
    }
}
