/*
 * Gets or inserts the element at an index in one list of an original run properties object, with
 * the list and operation set at construction by a kind value. Kinds 1 to 8 and 10 to 17 alternate
 * getter and inserter for outline, bCs, rFonts, rtl, shd, snapToGrid, em and color. Strike is
 * split, with its getter at 0 and its inserter at 9. Any kind below 0 or above 17 inserts a color
 * element.
 */
package app.xml.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRPrOriginalImpl;

/**
 * Method-reference bridge of the form {@code int -> Object} over original run
 * properties. The {@code kind} value selects which getter or inserter is called.
 */
public final class RunPropertiesAccessor2 implements Function {
    public final int kind;

    public final CTRPrOriginalImpl properties;

    public RunPropertiesAccessor2(CTRPrOriginalImpl properties, int kind) {
        this.kind = kind;
        this.properties = properties;
    }

    @Override
    public Object apply(Object arg0) {
        // The argument must be a non-null Integer. A null fails the unboxing with
        // NullPointerException, and any other type fails the cast.
        switch (kind) {
            case 0:
                return properties.getStrikeArray(((int) ((Integer) (arg0))));
            case 1:
                return properties.getOutlineArray(((int) ((Integer) (arg0))));
            case 2:
                return properties.insertNewOutline(((int) ((Integer) (arg0))));
            case 3:
                return properties.getBCsArray(((int) ((Integer) (arg0))));
            case 4:
                return properties.insertNewBCs(((int) ((Integer) (arg0))));
            case 5:
                return properties.getRFontsArray(((int) ((Integer) (arg0))));
            case 6:
                return properties.insertNewRFonts(((int) ((Integer) (arg0))));
            case 7:
                return properties.getRtlArray(((int) ((Integer) (arg0))));
            case 8:
                return properties.insertNewRtl(((int) ((Integer) (arg0))));
            case 9:
                // Inserting at index i places the new strike before the element that was at i, so
                // each later strike's index rises by one.
                return properties.insertNewStrike(((int) ((Integer) (arg0))));
            case 10:
                return properties.getShdArray(((int) ((Integer) (arg0))));
            case 11:
                return properties.insertNewShd(((int) ((Integer) (arg0))));
            case 12:
                return properties.getSnapToGridArray(((int) ((Integer) (arg0))));
            case 13:
                return properties.insertNewSnapToGrid(((int) ((Integer) (arg0))));
            case 14:
                return properties.getEmArray(((int) ((Integer) (arg0))));
            case 15:
                return properties.insertNewEm(((int) ((Integer) (arg0))));
            case 16:
                return properties.getColorArray(((int) ((Integer) (arg0))));
            default:
                return properties.insertNewColor(((int) ((Integer) (arg0))));
        }
    }
}
