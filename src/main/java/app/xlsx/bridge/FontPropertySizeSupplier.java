/*
 * Reports how many elements one of a font's repeated property lists holds, with the list chosen by
 * the operation code fixed at construction. get returns the count boxed as an Integer. Paired with
 * the remover's indexes, it lets callers walk a list, but the two classes number lists
 * differently: underline is 8 here and 6 in the remover.
 */
package app.xlsx.bridge;

import java.util.function.Supplier;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFontImpl;

public final class FontPropertySizeSupplier implements Supplier {
    // Selects which array size of the font is returned.
    public final int operation;
    /**
     * Font whose list sizes are read; each call reads the current size, so results change after
     * inserts or removals.
     */
    public final CTFontImpl font;

    public FontPropertySizeSupplier(CTFontImpl font, int operation) {
        this.operation = operation;
        this.font = font;
    }

    @Override
    public final Object get() {
        switch (operation) {
            case 0:
                return font.sizeOfIArray();
            case 1:
                return font.sizeOfSzArray();
            case 2:
                return font.sizeOfCondenseArray();
            case 3:
                return font.sizeOfNameArray();
            case 4:
                return font.sizeOfBArray();
            case 5:
                return font.sizeOfColorArray();
            case 6:
                return font.sizeOfSchemeArray();
            case 7:
                return font.sizeOfFamilyArray();
            case 8:
                return font.sizeOfUArray();
            case 9:
                return font.sizeOfStrikeArray();
            case 10:
                return font.sizeOfVertAlignArray();
            case 11:
                return font.sizeOfCharsetArray();
            case 12:
                return font.sizeOfOutlineArray();
            case 13:
                return font.sizeOfShadowArray();
            // Any code other than 0 to 13, negatives included, reports the size of the extend
            // list.
            default:
                return font.sizeOfExtendArray();
        }
    }
}
