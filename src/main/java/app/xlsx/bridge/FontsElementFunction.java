/*
 * Reads or inserts a font inside a fonts collection by index. The operation code fixed at
 * construction decides which, and apply unboxes its argument as the index.
 */
package app.xlsx.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFontsImpl;

public final class FontsElementFunction implements Function {
    // 0 reads the font at an index, anything else inserts a new one there.
    public final int operation;
    public final CTFontsImpl fonts;

    public FontsElementFunction(CTFontsImpl fonts, int operation) {
        this.operation = operation;
        this.fonts = fonts;
    }

    @Override
    public final Object apply(Object o) {
        int operation = this.operation;
        // A null argument throws on unboxing before the collection is touched.
        int i = (Integer) o;
        switch (operation) {
            case 0:
                return fonts.getFontArray(i);
            // Any nonzero code, negatives included, inserts; only exactly 0 reads.
            default:
                return fonts.insertNewFont(i);
        }
    }
}
