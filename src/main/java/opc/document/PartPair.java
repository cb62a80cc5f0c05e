package opc.document;

/// Pair of a package relationship and the document it leads to
public final class PartPair {
    /// Relationship leading to the document
    public final ed.e_2 part;

    /// Document reached through the relationship
    public final bd.c_2 document;



    /**
     * Neither argument is checked, so either may be null.
     */
    public PartPair(ed.e_2 part, bd.c_2 doc) {
        this.part = part;
        this.document = doc;
    }
}
