/*
 * Replaces the element at a given index in one of a paragraph's lists (oMath, del, proofErr or r),
 * with the list picked by a selector set at construction. This lets the class stand in for a
 * two-argument consumer that takes an index and a value.
 */
package app.xml.bridge;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMath;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTProofErr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTR;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRunTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTPImpl;

/**
 * Method-reference bridge of the form {@code (int, Object) -> void} over a
 * paragraph. The {@code selector} value selects which array element is set.
 */
public final class ParagraphArraySetter implements BiConsumer {
    /**
     * Values 0 to 2 pick oMath, del and proofErr. Every other value sets an r element.
     */
    public final int selector;

    public final CTPImpl paragraph;

    public ParagraphArraySetter(CTPImpl paragraph, int selector) {
        this.selector = selector;
        this.paragraph = paragraph;
    }

    @Override
    public void accept(Object arg0, Object arg1) {
        // The first argument must be a non-null Integer and the second must match the element type
        // of the chosen list. Otherwise the unboxing or the cast throws before the paragraph is
        // touched.
        switch (selector) {
            case 0:
                paragraph.setOMathArray(((int) ((Integer) (arg0))), ((CTOMath) (arg1)));
                return;
            case 1:
                paragraph.setDelArray(((int) ((Integer) (arg0))), ((CTRunTrackChange) (arg1)));
                return;
            case 2:
                paragraph.setProofErrArray(((int) ((Integer) (arg0))), ((CTProofErr) (arg1)));
                return;
            default:
                paragraph.setRArray(((int) ((Integer) (arg0))), ((CTR) (arg1)));
                return;
        }
    }
}
