package opc.document;

/**
 * Creates a new document.
 */
public interface PropertiesFactory {
    /**
     * Used as PartType.factory. It takes no part, unlike PropertiesReader.read.
     */
    bd.c_2 init();
}
