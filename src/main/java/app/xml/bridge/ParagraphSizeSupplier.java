package app.xml.bridge;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTPImpl;

/**
 * Method-reference bridge of the form {@code () -> int} over a paragraph.
 * The {@code selector} value selects which size is read.
 */
public final class ParagraphSizeSupplier implements Supplier {
    /**
     * Selector 3 and every other unmatched value count CustomXmlMoveFromRangeEnd. The remover puts
     * that element at 1, so numbers do not carry between the classes.
     */
    public final int selector;

    public final CTPImpl paragraph;

    public ParagraphSizeSupplier(CTPImpl paragraph, int selector) {
        this.selector = selector;
        this.paragraph = paragraph;
    }

    @Override
    public Object get() {
        switch (selector) {
            case 0:
                return paragraph.sizeOfDelArray();
            case 1:
                return paragraph.sizeOfProofErrArray();
            case 2:
                return paragraph.sizeOfRArray();
            default:
                return paragraph.sizeOfCustomXmlMoveFromRangeEndArray();
        }
    }
}
