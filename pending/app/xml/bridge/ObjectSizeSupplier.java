/*
 * Wraps one fixed target and, on each get call, returns one value chosen by an integer selector.
 * Most branches return a count: either the current length of a repeated child list in an XMLBeans
 * object, or a public count field of a model holder. The selector and target are never checked
 * against each other, so a mismatched pair fails only when get runs, with a ClassCastException.
 * Integer results are autoboxed into the returned Object.
 */
package app.xml.bridge;

import com.microsoft.schemas.compatibility.impl.AlternateContentDocumentImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.CellTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.ConnectsTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.PagesTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.ShapesTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.StyleSheetsTypeImpl;
import com.microsoft.schemas.vml.impl.CTFormulasImpl;
import com.microsoft.schemas.vml.impl.CTHandlesImpl;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.Supplier;

import org.apache.commons.compress.archivers.zip.ZipFile;
import org.apache.xmlbeans.impl.xb.ltgfmt.impl.TestCaseImpl;
import org.apache.xmlbeans.impl.xb.ltgfmt.impl.TestsDocumentImpl;
import org.apache.xmlbeans.impl.xb.xmlconfig.impl.ExtensionconfigImpl;
import org.apache.xmlbeans.impl.xb.xsdownload.impl.DownloadedSchemaEntryImpl;
import org.apache.xmlbeans.impl.xb.xsdownload.impl.DownloadedSchemasDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.KeybaseImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.UnionDocumentImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTCustSplitImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTDLblsImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTDoughnutChartImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTStylesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTabsImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTblGridBaseImpl;

import model.IndexedValueHolderA;
import model.IndexedValueHolderB;
import model.IndexedValueHolderC;
import model.IndexedValueHolderD;
import model.IndexedValueHolderE;
import model.IndexedValueHolderG;
import model.IndexedValueHolderH;
import model.ScreenTransBinding;

/**
 * Method-reference bridge of the form {@code () -> Object} over an arbitrary
 * target. The {@code selector} value selects which size or count is read, or
 * whether a zip file is built from a builder.
 */
public final class ObjectSizeSupplier implements Supplier {
    /**
     * Chooses the branch in get. Every value outside 0 to 28, negatives included, falls to the
     * default branch, so 29 and -1 both read the doughnut chart series count.
     */
    public final int selector;

    /**
     * Must be an instance of the type that the selected branch casts to. It is typed Object so
     * that one class can cover every branch, and the constructor does not check it.
     */
    public final Object target;

    public ObjectSizeSupplier(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public Object get() {
        // Nothing is cached: every branch reads its source again on each call, so one supplier
        // shows later additions to or removals from the target.
        switch (selector) {
            case 0:
                return ((CTStylesImpl) target).sizeOfStyleArray();
            case 1:
                return ((CTTabsImpl) target).sizeOfTabArray();
            case 2:
                return ((CTTblGridBaseImpl) target).sizeOfGridColArray();
            case 3:
                return ((TestCaseImpl.FilesImpl) target).sizeOfFileArray();
            case 4:
                return ((TestsDocumentImpl.TestsImpl) target).sizeOfTestArray();
            case 5:
                return ((ExtensionconfigImpl) target).sizeOfInterfaceArray();
            case 6:
                return ((DownloadedSchemaEntryImpl) target).sizeOfSchemaLocationArray();
            case 7:
                return ((DownloadedSchemasDocumentImpl.DownloadedSchemasImpl) target).sizeOfEntryArray();
            case 8:
                {
                    // Unlike the other branches, this one returns a ZipFile built by the
                    // commons-compress builder rather than a number, and the caller is left
                    // holding an open archive that it must close.
                    ZipFile.Builder builder = (ZipFile.Builder) target;
                    try {
                        return builder.get();
                    } catch (IOException ex) {
                        // Supplier.get cannot throw checked exceptions, so an IOException from
                        // building the archive is rethrown unchecked, with the original exception
                        // as its cause.
                        throw new UncheckedIOException(ex);
                    }
                }
            case 9:
                return ((KeybaseImpl) target).sizeOfFieldArray();
            case 10:
                return ((UnionDocumentImpl.UnionImpl) target).sizeOfSimpleTypeArray();
            case 11:
                return ((AlternateContentDocumentImpl.AlternateContentImpl) target).sizeOfChoiceArray();
            case 12:
                return ((CellTypeImpl) target).sizeOfRefByArray();
            case 13:
                return ((ConnectsTypeImpl) target).sizeOfConnectArray();
            case 14:
                return ((PagesTypeImpl) target).sizeOfPageArray();
            case 15:
                return ((ShapesTypeImpl) target).sizeOfShapeArray();
            case 16:
                return ((StyleSheetsTypeImpl) target).sizeOfStyleSheetArray();
            case 17:
                return ((CTFormulasImpl) target).sizeOfFArray();
            case 18:
                return ((CTHandlesImpl) target).sizeOfHArray();
            case 19:
                // Branches 19 through 26 read a public count field directly instead of calling a
                // size method, so they return whatever the holder last stored there.
                return ((IndexedValueHolderA) target).count;
            case 20:
                return ((IndexedValueHolderB) target).count;
            case 21:
                return ((IndexedValueHolderC) target).count;
            case 22:
                return ((IndexedValueHolderD) target).count;
            case 23:
                return ((IndexedValueHolderE) target).count;
            case 24:
                // This is the only branch that adjusts its value: a count of 5 returns 4, and a
                // count of 0 returns -1.
                return ((ScreenTransBinding) target).count - 1;
            case 25:
                return ((IndexedValueHolderG) target).count;
            case 26:
                return ((IndexedValueHolderH) target).count;
            case 27:
                return ((CTCustSplitImpl) target).sizeOfSecondPiePtArray();
            case 28:
                return ((CTDLblsImpl) target).sizeOfDLblArray();
            default:
                // Every unlisted selector also lands here, so a target of the wrong type fails
                // with ClassCastException instead of an out-of-range error.
                return ((CTDoughnutChartImpl) target).sizeOfSerArray();
        }
    }
}
