package opc.document;

/**
 * Creates a document from another document and a package part.
 */
public interface PropertiesMerger {
    /**
     * Declares no checked exceptions, unlike PropertiesReader.read.
     */
    bd.c_2 merge(bd.c_2 properties, ed.b_2 part);
}
