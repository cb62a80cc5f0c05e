package opc.document;

import java.io.IOException;

import org.apache.xmlbeans.XmlException;

/**
 * Reads a document from a package part.
 */
public interface PropertiesReader {
    /**
     * Parse failures surface as checked IOException or XmlException, not OpenXmlException.
     */
    bd.c_2 read(ed.b_2 part) throws IOException, XmlException;
}
