package opc.document;

import org.apache.poi.ooxml.POIXMLDocumentPart;
/**
 * Creates a new document.
 */
public interface PropertiesFactory {
    /**
     * Used as PartType.factory. It takes no part, unlike PropertiesReader.read.
     */
    POIXMLDocumentPart init();
}
