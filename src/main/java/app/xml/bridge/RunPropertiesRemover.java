/*
 * Removes the element at an index from one list of an original run properties object, with the
 * list picked by a selector set at construction. The remaining elements close the gap, so every
 * index above the removed one drops by one.
 */
package app.xml.bridge;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRPrOriginalImpl;

/**
 * Method-reference bridge of the form {@code int -> void} over original run
 * properties. The {@code selector} value selects which element is removed.
 */
public final class RunPropertiesRemover implements Consumer {
    /**
     * Numbers differ from RunPropertiesSizeSupplier. Here 6 removes strike, 7 removes em and the
     * default removes color. There, 6 reads em, 7 reads color and the default reads strike. A
     * remover and a size supplier for the same list therefore need different values.
     */
    public final int selector;

    public final CTRPrOriginalImpl properties;

    public RunPropertiesRemover(CTRPrOriginalImpl properties, int selector) {
        this.selector = selector;
        this.properties = properties;
    }

    @Override
    public void accept(Object arg0) {
        switch (selector) {
            case 0:
                properties.removeOutline(((int) ((Integer) (arg0))));
                return;
            case 1:
                properties.removeBCs(((int) ((Integer) (arg0))));
                return;
            case 2:
                properties.removeRFonts(((int) ((Integer) (arg0))));
                return;
            case 3:
                properties.removeRtl(((int) ((Integer) (arg0))));
                return;
            case 4:
                properties.removeShd(((int) ((Integer) (arg0))));
                return;
            case 5:
                properties.removeSnapToGrid(((int) ((Integer) (arg0))));
                return;
            case 6:
                properties.removeStrike(((int) ((Integer) (arg0))));
                return;
            case 7:
                properties.removeEm(((int) ((Integer) (arg0))));
                return;
            default:
                properties.removeColor(((int) ((Integer) (arg0))));
                return;
        }
    }
}
