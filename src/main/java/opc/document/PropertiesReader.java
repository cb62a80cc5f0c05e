package opc.document;

import java.io.IOException;

import org.apache.poi.ooxml.POIXMLDocumentPart;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.apache.xmlbeans.XmlException;

/**
 * Reads a document from a package part.
 */
public interface PropertiesReader {
    /**
     * Parse failures surface as checked IOException or XmlException, not OpenXmlException.
     */
    POIXMLDocumentPart read(PackagePart part) throws IOException, XmlException;
}
