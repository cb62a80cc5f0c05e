/*
 * Removes the element at a given index from one of a paragraph's lists, with the list picked by a
 * selector set at construction. Later elements shift down by one, so removing index 0 twice
 * deletes the first two.
 */
package app.xml.bridge;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTPImpl;

/**
 * Method-reference bridge of the form {@code int -> void} over a paragraph.
 * The {@code selector} value selects which element is removed.
 */
public final class ParagraphElementRemover implements Consumer {
    /**
     * The numbering differs from ParagraphSizeSupplier. Here 1 removes a customXmlMoveFromRangeEnd
     * and 3 or more removes an r. There, 2 reads the r count and 3 reads the
     * customXmlMoveFromRangeEnd count.
     */
    public final int selector;

    public final CTPImpl paragraph;

    public ParagraphElementRemover(CTPImpl paragraph, int selector) {
        this.selector = selector;
        this.paragraph = paragraph;
    }

    @Override
    public void accept(Object arg0) {
        switch (selector) {
            case 0:
                paragraph.removeDel(((int) ((Integer) (arg0))));
                return;
            case 1:
                paragraph.removeCustomXmlMoveFromRangeEnd(((int) ((Integer) (arg0))));
                return;
            case 2:
                paragraph.removeProofErr(((int) ((Integer) (arg0))));
                return;
            default:
                paragraph.removeR(((int) ((Integer) (arg0))));
                return;
        }
    }
}
