package opc.document;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Maps relationship URIs to PartType. PropertiesPackage.load hands it to Y.
 */
public abstract class PartLoader {
    public static final Logger LOGGER = LogManager.getLogger(PartLoader.class);

    /**
     * Get the part type for the given string.
     *
     * @param relationshipUri key to look up
     *
     * @return the part type for the given string.
     */
    public abstract PartType getPart(String relationshipUri);
}
