package opc.document;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.xmlbeans.impl.common.SystemCache;
import org.openxmlformats.schemas.officeDocument.x2006.extendedProperties.PropertiesDocument;

/**
 * Base for a document backed by an ed.k package. The core document part is resolved at
 * construction, and the extended and custom properties are loaded on first use.
 */
public abstract class PropertiesPackage extends bd.c_2 implements Closeable {
    public ed.k zipPackage;
    public DocumentProperties properties;


    public PropertiesPackage(ed.k pkg) {
        // openCorePart must be static because it runs before the superclass constructor. It throws
        // OpenXmlException instead of returning null.
        super(null, openCorePart(pkg));
        n = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument";
        this.zipPackage = pkg;

        // SystemCache is process-wide, so this reset reaches every XMLBeans user, not only this
        // package.
        SystemCache.get().setSaxLoader(null);
    }

    /**
     * Only the transitional relationship is accepted. The strict one is checked only to choose the
     * error message. Every failure path calls pkg.I() before throwing.
     */
    private static ed.b_2 openCorePart(ed.k pkg) {
        try {
            //get core document part
            ed.e_2 coreDocumentRelationship = pkg.v("http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument").c();

            if(coreDocumentRelationship == null) {
                //check if a strict openxml document
                if(pkg.v("http://purl.oclc.org/ooxml/officeDocument/relationships/officeDocument").c() != null) {
                    pkg.I();
                    throw new OpenXmlException("Strict OOXML isn't currently supported, please see bug #57699");
                } else {
                    pkg.I();
                    throw new OpenXmlException("OOXML file structure broken/invalid - no core document found!");
                }
            }

            //ensure it's there
            ed.b_2 documentPart = pkg.n(coreDocumentRelationship);
            if(documentPart == null) {
                pkg.I();
                throw new OpenXmlException("OOXML file structure broken/invalid - core document '" + coreDocumentRelationship.a() + "' not found.");
            }
            return documentPart;
        } catch(OpenXmlException e) {
            //rethrow exceptions as they are
            throw e;
        } catch(RuntimeException e) {
            // OpenXmlException extends RuntimeException. The catch above keeps it from landing
            // here, where it would be wrapped twice and pkg.I() would be called again.
            pkg.I();
            throw new OpenXmlException("OOXML file structure broken/invalid", e);
        }
    }

    /**
     * Lazy and unsynchronized. Checked exceptions are wrapped unchecked. After a failure,
     * properties stays null, so the next call tries again.
     */
    public final DocumentProperties getDocumentProperties() {
        if(properties == null) {
            try {
                properties = new DocumentProperties(zipPackage);
            } catch(Exception e) {
                throw new OpenXmlException(e);
            }
        }
        return properties;
    }

    @Override
    public void close() {
        // zipPackage is then set to null, so a second close does nothing and a later write throws
        // IOException.
        if(zipPackage != null) {
            if(zipPackage.n == 1) {
                zipPackage.I();
            } else {
                zipPackage.close();
            }
            zipPackage = null;
        }
    }

    /**
     * A dd.e_2 from Y is rethrown unchecked, and v() is then skipped.
     */
    public final void load(PartLoader reader) throws IOException {
        final HashMap map = new HashMap<>();
        try {
            Y(reader, map);
        } catch(dd.e_2 e) {
            throw new OpenXmlException(e);
        }
        v();
        map.clear();
    }

    /**
     * Order matters here. Missing app.xml and custom.xml parts are created before their XML is
     * saved into them, and the zip is written last so it holds both.
     */
    public final void write(OutputStream stream) throws IOException {
        if(zipPackage == null) {
            throw new IOException("Cannot write data, document seems to have been closed already");
        }

        final HashSet set = new HashSet<>();
        w(set);
        set.clear();

        DocumentProperties properties = getDocumentProperties();

        // create the extended properties part if it is missing and not empty
        {
            ed.b_2 extendedPart = properties.extendedPart;
            ed.k pkg = properties.pkg;
            H1.d_2 extendedProperties =
                    properties.extendedProps;
            if(extendedPart == null && extendedProperties != null) {
                PropertiesDocument ext = (PropertiesDocument) extendedProperties.n;
                // Compared by XML text. A document equal to the empty default gets no app.xml, so
                // unchanged properties add no part.
                if(ext != null
                        && !DocumentProperties.defaultExtendedProperties.toString().equals(ext.toString())) {
                    // Create app.xml
                    try {
                        // first we need to establish the relationship with the main document part
                        ed.d_2 partName = ed.g_2.b("/docProps/app.xml");
                        pkg.b(partName,
                                "http://schemas.openxmlformats.org/officeDocument/2006/relationships/extended-properties");
                        properties.extendedPart = pkg.e(partName,
                                "application/vnd.openxmlformats-officedocument.extended-properties+xml", true);
                    } catch(dd.a_2 e) {
                        throw new OpenXmlException(e);
                    }
                }
            }
        }

        // create the custom properties part if it is missing and not empty
        {
            ed.b_2 customPart = properties.customPart;
            ed.k pkg = properties.pkg;
            H1.c_2 customProperties = properties.customProps;
            if(customPart == null && customProperties != null) {
                org.openxmlformats.schemas.officeDocument.x2006.customProperties.PropertiesDocument ext =
                        (org.openxmlformats.schemas.officeDocument.x2006.customProperties.PropertiesDocument) customProperties.u;
                if(ext != null && !DocumentProperties.defaultCustomProperties.toString().equals(ext.toString())) {
                    // Create custom.xml
                    try {
                        // first we need to establish the relationship with the main document part
                        ed.d_2 partName = ed.g_2.b("/docProps/custom.xml");
                        pkg.b(partName,
                                "http://schemas.openxmlformats.org/officeDocument/2006/relationships/custom-properties");
                        properties.customPart = pkg.e(partName,
                                "application/vnd.openxmlformats-officedocument.custom-properties+xml", true);
                    } catch(dd.a_2 e) {
                        throw new OpenXmlException(e);
                    }
                }
            }
        }

        // Save XMLBeans objects
        ed.b_2 extendedPart = properties.extendedPart;
        if(extendedPart != null) {
            H1.d_2 extendedProperties =
                    properties.extendedProps;
            if(extendedProperties != null) {
                PropertiesDocument extendedPropertiesDocument = (PropertiesDocument) extendedProperties.n;
                if(extendedPropertiesDocument != null) {
                    try (OutputStream outputStream = extendedPart.e()) {
                        if(properties.extendedPart.i() > 0L) {
                            properties.extendedPart.b();
                        }
                        extendedPropertiesDocument
                                .save(outputStream, bd.k.a);
                    }
                }
            }
        }

        // Save XMLBeans objects
        ed.b_2 customPart = properties.customPart;
        if(customPart != null) {
            H1.c_2 customProperties = properties.customProps;
            if(customProperties != null) {
                org.openxmlformats.schemas.officeDocument.x2006.customProperties.PropertiesDocument customPropertiesDocument =
                        (org.openxmlformats.schemas.officeDocument.x2006.customProperties.PropertiesDocument) customProperties.u;
                if(customPropertiesDocument != null) {
                    customPart.b();
                    try (OutputStream outputStream = properties.customPart.e()) {
                        customPropertiesDocument
                                .save(outputStream, bd.k.a);
                    }
                }
            }
        }

        // finally write the whole zip package to the output stream.
        zipPackage.Y(stream);
    }
}
