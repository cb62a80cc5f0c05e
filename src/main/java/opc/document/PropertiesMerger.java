package opc.document;

import org.apache.poi.ooxml.POIXMLDocumentPart;
import org.apache.poi.openxml4j.opc.PackagePart;
/**
 * Creates a document from another document and a package part.
 */
public interface PropertiesMerger {
    /**
     * Declares no checked exceptions, unlike PropertiesReader.read.
     */
    POIXMLDocumentPart merge(POIXMLDocumentPart properties, PackagePart part);
}
