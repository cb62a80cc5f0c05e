/*
 * Loads the extended (app.xml) and custom (custom.xml) property documents of an OPC package by
 * following the package-level relationship of each type. A part is parsed only when exactly one
 * relationship exists and its target part is present. In every other case a copy of a static empty
 * document is used, so extendedProps and customProps are never null after construction.
 * extendedPart and customPart are left mutable and null when no part was found, so
 * PropertiesPackage.write can create the parts later and store them back here.
 */
package opc.document;

import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.ooxml.POIXMLProperties;
import org.apache.poi.ooxml.POIXMLTypeLoader;
import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.apache.poi.openxml4j.opc.PackageRelationshipCollection;
import org.apache.xmlbeans.XmlException;
import org.openxmlformats.schemas.officeDocument.x2006.extendedProperties.PropertiesDocument;

/**
 * Extended and custom properties read from a package.
 * Missing parts are replaced by copies of empty property documents.
 */
public final class DocumentProperties {
    /**
     * Shared empty templates that the static block fills with one empty properties element. They
     * are always copied before use, so edits to one package's properties never reach the template.
     * PropertiesPackage.write also compares against their text to tell untouched properties apart.
     */
    public static final PropertiesDocument defaultExtendedProperties = PropertiesDocument.Factory.newInstance();
    public static final org.openxmlformats.schemas.officeDocument.x2006.customProperties.PropertiesDocument defaultCustomProperties = org.openxmlformats.schemas.officeDocument.x2006.customProperties.PropertiesDocument.Factory.newInstance();

    public final OPCPackage pkg;
    public final POIXMLProperties.ExtendedProperties extendedProps;
    public final POIXMLProperties.CustomProperties customProps;
    public PackagePart extendedPart;
    public PackagePart customPart;

    static {
        defaultExtendedProperties.addNewProperties();
        defaultCustomProperties.addNewProperties();

    }

    public DocumentProperties(OPCPackage pkg) throws IOException, XmlException {
        this.pkg = pkg;
        pkg.getPackageProperties();


        // Extended Properties: docProps/app.xml
        PackageRelationshipCollection extendedRelationships = pkg.getRelationshipsByType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/extended-properties");
        // Exactly one relationship is required; zero or several relationships both fall through to
        // the empty default and leave extendedPart null.
        if(extendedRelationships.size() == 1) {
            extendedPart = pkg.getPart(extendedRelationships.getRelationship(0));
            // A relationship whose target part is absent keeps extendedPart null but still yields
            // the empty default.
            if(extendedPart == null)
                extendedProps = new POIXMLProperties.ExtendedProperties((PropertiesDocument) DocumentProperties.defaultExtendedProperties.copy());
            else {
                // try-with-resources closes the part stream even when parsing throws, and an
                // XmlException or IOException propagates to the caller.
                try (InputStream inputStream = extendedPart.getInputStream()) {
                    extendedProps = new POIXMLProperties.ExtendedProperties(
                            PropertiesDocument.Factory.parse(inputStream, POIXMLTypeLoader.DEFAULT_XML_OPTIONS));
                }
            }
        } else {
            extendedPart = null;
            extendedProps = new POIXMLProperties.ExtendedProperties((PropertiesDocument) DocumentProperties.defaultExtendedProperties.copy());
        }

        // Custom Properties: docProps/custom.xml
        PackageRelationshipCollection customRelationships = pkg.getRelationshipsByType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/custom-properties");
        // Same rule as for extended properties: only a single custom-properties relationship is
        // read.
        if(customRelationships.size() == 1) {
            customPart = pkg.getPart(customRelationships.getRelationship(0));
            if(customPart == null)
                customProps = new POIXMLProperties.CustomProperties((org.openxmlformats.schemas.officeDocument.x2006.customProperties.PropertiesDocument) DocumentProperties.defaultCustomProperties.copy(), 21);
            else {
                try (InputStream inputStream = customPart.getInputStream()) {
                    customProps = new POIXMLProperties.CustomProperties(
                            org.openxmlformats.schemas.officeDocument.x2006.customProperties.PropertiesDocument.Factory.parse(inputStream, POIXMLTypeLoader.DEFAULT_XML_OPTIONS), 21);
                }
            }
        } else {
            customPart = null;
            customProps = new POIXMLProperties.CustomProperties((org.openxmlformats.schemas.officeDocument.x2006.customProperties.PropertiesDocument) DocumentProperties.defaultCustomProperties.copy(), 21);
        }
    }
}
