package opc.document;

import java.io.IOException;
import java.io.InputStream;

import org.apache.xmlbeans.XmlException;
import org.openxmlformats.schemas.officeDocument.x2006.extendedProperties.PropertiesDocument;

/**
 * Extended and custom properties read from a package.
 * Missing parts are replaced by copies of empty property documents.
 */
public final class DocumentProperties {
    /**
     * Shared templates. The constructor hands out only copies, and PropertiesPackage.write
     * compares against their text, so changing them changes which parts get written.
     */
    public static final PropertiesDocument defaultExtendedProperties = PropertiesDocument.Factory.newInstance();
    public static final org.openxmlformats.schemas.officeDocument.x2006.customProperties.PropertiesDocument defaultCustomProperties = org.openxmlformats.schemas.officeDocument.x2006.customProperties.PropertiesDocument.Factory.newInstance();

    public final ed.k pkg;
    public final H1.d_2 extendedProps;
    public final H1.c_2 customProps;
    public ed.b_2 extendedPart;
    public ed.b_2 customPart;

    static {
        // Each template holds one empty properties element, so every copy starts with it too.
        defaultExtendedProperties.addNewProperties();
        defaultCustomProperties.addNewProperties();

    }

    public DocumentProperties(ed.k pkg) throws IOException, XmlException {
        this.pkg = pkg;
        pkg.k();


        // Extended Properties: docProps/app.xml
        ed.f_2 extendedRelationships = pkg.v("http://schemas.openxmlformats.org/officeDocument/2006/relationships/extended-properties");
        // Only exactly one relationship is read. With none or two, extendedPart is null and a copy
        // of the empty template is used.
        if(extendedRelationships.n.size() == 1) {
            extendedPart = pkg.n(extendedRelationships.c());
            // A dangling relationship also gives a null part and an empty copy. write adds app.xml
            // only if that copy no longer matches the template.
            if(extendedPart == null)
                extendedProps = new H1.d_2((PropertiesDocument) DocumentProperties.defaultExtendedProperties.copy());
            else {
                // Parse failures propagate as XmlException or IOException, and the stream is
                // closed either way.
                try (InputStream inputStream = extendedPart.c()) {
                    extendedProps = new H1.d_2(
                            PropertiesDocument.Factory.parse(inputStream, bd.k.a));
                }
            }
        } else {
            extendedPart = null;
            extendedProps = new H1.d_2((PropertiesDocument) DocumentProperties.defaultExtendedProperties.copy());
        }

        // Custom Properties: docProps/custom.xml
        ed.f_2 customRelationships = pkg.v("http://schemas.openxmlformats.org/officeDocument/2006/relationships/custom-properties");
        if(customRelationships.n.size() == 1) {
            customPart = pkg.n(customRelationships.c());
            if(customPart == null)
                customProps = new H1.c_2((org.openxmlformats.schemas.officeDocument.x2006.customProperties.PropertiesDocument) DocumentProperties.defaultCustomProperties.copy(), 21);
            else {
                try (InputStream inputStream = customPart.c()) {
                    customProps = new H1.c_2(
                            org.openxmlformats.schemas.officeDocument.x2006.customProperties.PropertiesDocument.Factory.parse(inputStream, bd.k.a), 21);
                }
            }
        } else {
            customPart = null;
            customProps = new H1.c_2((org.openxmlformats.schemas.officeDocument.x2006.customProperties.PropertiesDocument) DocumentProperties.defaultCustomProperties.copy(), 21);
        }
    }
}
