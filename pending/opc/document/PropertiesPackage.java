/*
 * Base for a document backed by an OPC package. The constructor locates the main officeDocument
 * part, load reads the part tree through a PartLoader, and write stores the property parts and
 * then saves the whole package to a stream. Extended and custom properties are read lazily into a
 * DocumentProperties that is cached on the first getDocumentProperties call. close sets zipPackage
 * to null, so it must come last: a later write throws IOException. Failures from the OPC layer are
 * wrapped in the unchecked OpenXmlException.
 */
package opc.document;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.poi.ooxml.POIXMLDocumentPart;
import org.apache.poi.ooxml.POIXMLProperties;
import org.apache.poi.ooxml.POIXMLTypeLoader;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.openxml4j.exceptions.OpenXML4JException;
import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.openxml4j.opc.PackageAccess;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.apache.poi.openxml4j.opc.PackagePartName;
import org.apache.poi.openxml4j.opc.PackageRelationship;
import org.apache.poi.openxml4j.opc.PackagingURIHelper;
import org.apache.poi.openxml4j.opc.TargetMode;
import org.apache.xmlbeans.impl.common.SystemCache;
import org.openxmlformats.schemas.officeDocument.x2006.extendedProperties.PropertiesDocument;

public abstract class PropertiesPackage extends POIXMLDocumentPart implements Closeable {
    public OPCPackage zipPackage;
    public DocumentProperties properties;


    public PropertiesPackage(OPCPackage pkg) {
        // openCorePart runs before super. When no usable main part exists, it reverts the package
        // and throws instead of building the object.
        super(null, openCorePart(pkg));
        n = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument";
        this.zipPackage = pkg;

        // Clears the SAX loader held by the XMLBeans SystemCache.
        SystemCache.get().setSaxLoader(null);
    }

    private static PackagePart openCorePart(OPCPackage pkg) {
        try {
            //get core document part
            PackageRelationship coreDocumentRelationship = pkg.getRelationshipsByType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument").getRelationship(0);

            // A null relationship means no transitional officeDocument relationship was found. The
            // strict namespace is then probed only to choose the error message.
            if(coreDocumentRelationship == null) {
                //check if a strict openxml document
                if(pkg.getRelationshipsByType("http://purl.oclc.org/ooxml/officeDocument/relationships/officeDocument").getRelationship(0) != null) {
                    // Each failure path reverts the package before throwing, so it is closed
                    // without saving any changes.
                    pkg.revert();
                    throw new OpenXmlException("Strict OOXML isn't currently supported, please see bug #57699");
                } else {
                    pkg.revert();
                    throw new OpenXmlException("OOXML file structure broken/invalid - no core document found!");
                }
            }

            //ensure it's there
            PackagePart documentPart = pkg.getPart(coreDocumentRelationship);
            if(documentPart == null) {
                pkg.revert();
                throw new OpenXmlException("OOXML file structure broken/invalid - core document '" + coreDocumentRelationship.getTargetURI() + "' not found.");
            }
            return documentPart;
        } catch(OpenXmlException e) {
            //rethrow exceptions as they are
            throw e;
        } catch(RuntimeException e) {
            // Any other runtime failure while resolving relationships is wrapped after the package
            // is reverted. The earlier catch rethrows OpenXmlException unchanged, so those
            // messages are not wrapped a second time.
            pkg.revert();
            throw new OpenXmlException("OOXML file structure broken/invalid", e);
        }
    }

    public final DocumentProperties getDocumentProperties() {
        // Built on first use and cached. Checked exceptions from reading become OpenXmlException,
        // and a failed attempt leaves properties null, so the next call tries again.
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
        if(zipPackage != null) {
            // A read-only package is reverted, which closes it without writing. A writable package
            // is closed through OPCPackage.close, which saves pending changes back to its source.
            if(zipPackage.getPackageAccess() == PackageAccess.READ) {
                zipPackage.revert();
            } else {
                zipPackage.close();
            }
            // Nulling the field makes a repeated close do nothing and makes any later write fail
            // at once.
            zipPackage = null;
        }
    }

    public final void load(PartLoader reader) throws IOException {
        // Scratch map handed to read together with the loader. It is cleared only after
        // onDocumentRead, so its entries live for the whole load.
        final HashMap map = new HashMap<>();
        try {
            read(reader, map);
        } catch(OpenXML4JException e) {
            throw new OpenXmlException(e);
        }
        // Runs only after the whole tree was read; an OPC exception from read skips it.
        onDocumentRead();
        map.clear();
    }

    public final void write(OutputStream stream) throws IOException {
        if(zipPackage == null) {
            throw new IOException("Cannot write data, document seems to have been closed already");
        }

        final HashSet set = new HashSet<>();
        // onSave lets the parts commit their content into the package before the properties and
        // the package itself are written; the set is scratch state for that pass.
        onSave(set);
        set.clear();

        // Forces the properties to load if they were never read, so they are always written out.
        DocumentProperties properties = getDocumentProperties();

        // create the extended properties part if it is missing and not empty
        {
            PackagePart extendedPart = properties.extendedPart;
            OPCPackage pkg = properties.pkg;
            POIXMLProperties.ExtendedProperties extendedProperties =
                    properties.extendedProps;
            // A part is created only when none was found at load time and the properties differ
            // from the empty template. The toString comparison stops untouched defaults from
            // adding an empty app.xml.
            if(extendedPart == null && extendedProperties != null) {
                PropertiesDocument ext = (PropertiesDocument) extendedProperties.n;
                if(ext != null
                        && !DocumentProperties.defaultExtendedProperties.toString().equals(ext.toString())) {
                    // Create app.xml
                    try {
                        // first we need to establish the relationship with the main document part
                        PackagePartName partName = PackagingURIHelper.createPartName("/docProps/app.xml");
                        // The relationship is added at package level, which is where
                        // DocumentProperties looks for it. The new part is stored back on
                        // properties, so the save step below writes into it.
                        pkg.addRelationship(partName, TargetMode.INTERNAL,
                                "http://schemas.openxmlformats.org/officeDocument/2006/relationships/extended-properties");
                        properties.extendedPart = pkg.createPart(partName,
                                "application/vnd.openxmlformats-officedocument.extended-properties+xml");
                    } catch(InvalidFormatException e) {
                        // An InvalidFormatException from naming or creating the part is rethrown
                        // unchecked.
                        throw new OpenXmlException(e);
                    }
                }
            }
        }

        // create the custom properties part if it is missing and not empty
        {
            PackagePart customPart = properties.customPart;
            OPCPackage pkg = properties.pkg;
            POIXMLProperties.CustomProperties customProperties = properties.customProps;
            if(customPart == null && customProperties != null) {
                org.openxmlformats.schemas.officeDocument.x2006.customProperties.PropertiesDocument ext =
                        (org.openxmlformats.schemas.officeDocument.x2006.customProperties.PropertiesDocument) customProperties.u;
                // Same template comparison as above, here for custom.xml.
                if(ext != null && !DocumentProperties.defaultCustomProperties.toString().equals(ext.toString())) {
                    // Create custom.xml
                    try {
                        // first we need to establish the relationship with the main document part
                        PackagePartName partName = PackagingURIHelper.createPartName("/docProps/custom.xml");
                        pkg.addRelationship(partName, TargetMode.INTERNAL,
                                "http://schemas.openxmlformats.org/officeDocument/2006/relationships/custom-properties");
                        // Storing the part back means a second write finds it and does not add a
                        // second relationship or part.
                        properties.customPart = pkg.createPart(partName,
                                "application/vnd.openxmlformats-officedocument.custom-properties+xml");
                    } catch(InvalidFormatException e) {
                        throw new OpenXmlException(e);
                    }
                }
            }
        }

        // Save XMLBeans objects
        PackagePart extendedPart = properties.extendedPart;
        if(extendedPart != null) {
            POIXMLProperties.ExtendedProperties extendedProperties =
                    properties.extendedProps;
            if(extendedProperties != null) {
                PropertiesDocument extendedPropertiesDocument = (PropertiesDocument) extendedProperties.n;
                if(extendedPropertiesDocument != null) {
                    // try-with-resources closes the stream, which commits the bytes to the part
                    // before zipPackage.save runs.
                    try (OutputStream outputStream = extendedPart.getOutputStream()) {
                        // Existing content is cleared after the output stream is opened. A part
                        // created just above has size 0 and skips this step.
                        if(properties.extendedPart.getSize() > 0L) {
                            properties.extendedPart.clear();
                        }
                        extendedPropertiesDocument
                                .save(outputStream, POIXMLTypeLoader.DEFAULT_XML_OPTIONS);
                    }
                }
            }
        }

        // Save XMLBeans objects
        PackagePart customPart = properties.customPart;
        if(customPart != null) {
            POIXMLProperties.CustomProperties customProperties = properties.customProps;
            if(customProperties != null) {
                org.openxmlformats.schemas.officeDocument.x2006.customProperties.PropertiesDocument customPropertiesDocument =
                        (org.openxmlformats.schemas.officeDocument.x2006.customProperties.PropertiesDocument) customProperties.u;
                if(customPropertiesDocument != null) {
                    // Here the part is cleared before its output stream is opened, whatever its
                    // size.
                    customPart.clear();
                    try (OutputStream outputStream = properties.customPart.getOutputStream()) {
                        customPropertiesDocument
                                .save(outputStream, POIXMLTypeLoader.DEFAULT_XML_OPTIONS);
                    }
                }
            }
        }

        // finally write the whole zip package to the output stream.
        zipPackage.save(stream);
    }
}
