/*
 * Returns the current length of one list in an original run properties object, with the list
 * picked by a selector set at construction. The length is read again on each get call and boxed as
 * an Integer.
 */
package app.xml.bridge;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRPrOriginalImpl;

/**
 * Method-reference bridge of the form {@code () -> int} over original run
 * properties. The {@code selector} value selects which size is read.
 */
public final class RunPropertiesSizeSupplier implements Supplier {
    /**
     * Values 0 to 7 pick outline, bCs, rFonts, rtl, shd, snapToGrid, em and color. Any other value
     * reads the strike count.
     */
    public final int selector;

    public final CTRPrOriginalImpl properties;

    public RunPropertiesSizeSupplier(CTRPrOriginalImpl properties, int selector) {
        this.selector = selector;
        this.properties = properties;
    }

    @Override
    public Object get() {
        switch (selector) {
            case 0:
                return properties.sizeOfOutlineArray();
            case 1:
                return properties.sizeOfBCsArray();
            case 2:
                return properties.sizeOfRFontsArray();
            case 3:
                return properties.sizeOfRtlArray();
            case 4:
                return properties.sizeOfShdArray();
            case 5:
                return properties.sizeOfSnapToGridArray();
            case 6:
                return properties.sizeOfEmArray();
            case 7:
                return properties.sizeOfColorArray();
            default:
                return properties.sizeOfStrikeArray();
        }
    }
}
