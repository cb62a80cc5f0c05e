package opc.document;

import org.apache.poi.ooxml.POIXMLDocumentPart;
import org.apache.poi.openxml4j.opc.PackageRelationship;
/// Pair of a package relationship and the document it leads to
public final class PartPair {
    /// Relationship leading to the document
    public final PackageRelationship part;

    /// Document reached through the relationship
    public final POIXMLDocumentPart document;



    /**
     * Neither argument is checked, so either may be null.
     */
    public PartPair(PackageRelationship part, POIXMLDocumentPart doc) {
        this.part = part;
        this.document = doc;
    }
}
