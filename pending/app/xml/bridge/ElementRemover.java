/*
 * Adapts one fixed target object to a Consumer, where the integer kind chosen at construction
 * picks the single operation that accept applies to each argument. Most kinds remove the element
 * at an index from a list property of a schema-generated XML object. Kind 18 instead adds the
 * argument to a raw Collection, and kind 19 records it in a CountingSink and raises its counter.
 * The target is cast only inside accept, so a target that does not match its kind is not rejected
 * at construction but fails with ClassCastException on the first call.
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

import java.util.Collection;
import java.util.function.Consumer;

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
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTExtensionListImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLegendImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTNumDataImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPie3DChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPieChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPieSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTRadarSerImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTStylesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTabsImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTblGridBaseImpl;

import sink.CountingSink;

/**
 * Kind codes are never checked, so any value outside 0 to 28, negatives included, falls through to
 * the default branch and treats the target as a CTRadarSerImpl.
 */
public final class ElementRemover implements Consumer<Object> {
    /**
     * Stores the pair as given; kind selects the cast applied to target on every accept call, so
     * the two must be chosen together.
     */
    public ElementRemover(Object target, int kind) { this.target = target; this.kind = kind; }

    /**
     * The unchecked warning comes from kind 18, which adds to a raw Collection.
     */
    @Override @SuppressWarnings("unchecked")
    public void accept(Object arg) {
        // For each index-based kind, arg must be a boxed Integer: (int) arg unboxes it, so a null
        // arg throws NullPointerException and a Long or String throws ClassCastException before
        // any removal runs.
        switch (kind) {
        // Example: new ElementRemover(styles, 0).accept(2) removes the style at zero-based index
        // 2, the third one, from that CTStylesImpl.
        case 0: ((CTStylesImpl) target).removeStyle((int) arg); break;
        case 1: ((CTTabsImpl) target).removeTab((int) arg); break;
        case 2: ((CTTblGridBaseImpl) target).removeGridCol((int) arg); break;
        case 3: ((TestCaseImpl.FilesImpl) target).removeFile((int) arg); break;
        case 4: ((TestsDocumentImpl.TestsImpl) target).removeTest((int) arg); break;
        case 5: ((ExtensionconfigImpl) target).removeInterface((int) arg); break;
        case 6: ((DownloadedSchemaEntryImpl) target).removeSchemaLocation((int) arg); break;
        case 7: ((DownloadedSchemasDocumentImpl.DownloadedSchemasImpl) target).removeEntry((int) arg); break;
        case 8: ((KeybaseImpl) target).removeField((int) arg); break;
        case 9: ((UnionDocumentImpl.UnionImpl) target).removeSimpleType((int) arg); break;
        case 10: ((AlternateContentDocumentImpl.AlternateContentImpl) target).removeChoice((int) arg); break;
        case 11: ((CellTypeImpl) target).removeRefBy((int) arg); break;
        case 12: ((ConnectsTypeImpl) target).removeConnect((int) arg); break;
        case 13: ((PagesTypeImpl) target).removePage((int) arg); break;
        case 14: ((ShapesTypeImpl) target).removeShape((int) arg); break;
        case 15: ((StyleSheetsTypeImpl) target).removeStyleSheet((int) arg); break;
        case 16: ((CTFormulasImpl) target).removeF((int) arg); break;
        case 17: ((CTHandlesImpl) target).removeH((int) arg); break;
        // This is the one branch that does not unbox arg; it casts arg to the collection's element
        // type before the add, so a wrongly typed arg fails here rather than entering the
        // collection.
        case 18: ((Collection) target).add((org.apache.logging.log4j.spi.g_2) arg); break;
        case 19: {
            // Records arg as a key with a null value, then increments the sink's public count
            // field; the increment is unconditional, so count tallies calls whatever put does with
            // a repeated key.
            CountingSink sink = (CountingSink) target;
            sink.put(arg, null);
            sink.count++;
            break;
        }
        case 20: ((CTCustSplitImpl) target).removeSecondPiePt((int) arg); break;
        case 21: ((CTDLblsImpl) target).removeDLbl((int) arg); break;
        // Kinds 22, 26 and 27 all call removeSer but on different chart types, so the kind must
        // match the chart class the target actually is.
        case 22: ((CTDoughnutChartImpl) target).removeSer((int) arg); break;
        case 23: ((CTExtensionListImpl) target).removeExt((int) arg); break;
        case 24: ((CTLegendImpl) target).removeLegendEntry((int) arg); break;
        case 25: ((CTNumDataImpl) target).removePt((int) arg); break;
        case 26: ((CTPie3DChartImpl) target).removeSer((int) arg); break;
        case 27: ((CTPieChartImpl) target).removeSer((int) arg); break;
        case 28: ((CTPieSerImpl) target).removeDPt((int) arg); break;
        default: ((CTRadarSerImpl) target).removeDPt((int) arg); break;
        }
    }

    /**
     * Public and final, so callers can read back which object and operation a remover was built
     * for but cannot retarget it.
     */
    public final Object target;
    public final int kind;
}
