/*
 * Describes one kind of package part: its name, content type and relationship type, plus the
 * factory, reader and merger used to create, parse or combine the matching document. Every field
 * is final and set once by the constructor, and PartLoader.getPart maps a relationship URI to an
 * instance.
 */
package opc.document;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class PartType {
    public static final Logger LOGGER = LogManager.getLogger(PartType.class);

    public final String contentType;

    public final String relationType;

    public final String name;
    public final PropertiesMerger merger;
    public final PropertiesReader reader;
    public final PropertiesFactory factory;


    public PartType(String name, String contentType, String relationType,
                    PropertiesFactory factory, PropertiesReader reader, PropertiesMerger merger) {
        this.name = name;
        this.contentType = contentType;
        this.relationType = relationType;
        this.factory = factory;
        this.reader = reader;
        this.merger = merger;
    }
}
