/*
 * Reads or creates the element at a given index in one of a paragraph's lists, with the operation
 * picked by a kind set at construction. Kinds 0, 2, 4 and 6 get an existing oMath, del, proofErr
 * or r element. Kinds 1, 3 and 5, and any other value, insert a new one at that index.
 */
package app.xml.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTPImpl;

/**
 * Method-reference bridge of the form {@code int -> Object} over a paragraph.
 * The {@code kind} value selects which getter or inserter is called.
 */
public final class ParagraphElementAccessor implements Function {
    public final int kind;

    public final CTPImpl paragraph;

    public ParagraphElementAccessor(CTPImpl paragraph, int kind) {
        this.kind = kind;
        this.paragraph = paragraph;
    }

    @Override
    public Object apply(Object arg0) {
        // Inserting at index i pushes the element that was at i to i + 1. For example, with three
        // runs, kind 7 and argument 1 return a new run at position 1, and the old second run moves
        // to position 2.
        switch (kind) {
            case 0:
                return paragraph.getOMathArray(((int) ((Integer) (arg0))));
            case 1:
                return paragraph.insertNewOMath(((int) ((Integer) (arg0))));
            case 2:
                return paragraph.getDelArray(((int) ((Integer) (arg0))));
            case 3:
                return paragraph.insertNewDel(((int) ((Integer) (arg0))));
            case 4:
                return paragraph.getProofErrArray(((int) ((Integer) (arg0))));
            case 5:
                return paragraph.insertNewProofErr(((int) ((Integer) (arg0))));
            case 6:
                return paragraph.getRArray(((int) ((Integer) (arg0))));
            default:
                return paragraph.insertNewR(((int) ((Integer) (arg0))));
        }
    }
}
