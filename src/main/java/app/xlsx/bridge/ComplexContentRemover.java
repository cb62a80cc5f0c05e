/*
 * Deletes one entry, by index, from a repeating child list of a SpreadsheetML XMLBeans element,
 * and hands that deletion around as a plain Consumer. Each accept() call unboxes the Integer
 * argument, casts the stored element to the type the opcode names, and calls that type's generated
 * remove method. The numbering matches ComplexContentCounter case for case. A counter built from
 * the same element and opcode therefore gives the size that bounds valid indexes, from 0 up to
 * size minus one.
 */
package app.xlsx.bridge;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCustomSheetViewsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCustomWorkbookViewsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDataBarImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDataFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDataValidationsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDefinedNamesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDxfsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExtensionListImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalDefinedNamesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalReferencesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalRowImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalSheetDataImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalSheetDataSetImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalSheetNamesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFillsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFontsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFunctionGroupsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTHyperlinksImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTIconSetImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTIgnoredErrorsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTIndexedColorsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTItemsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTMergeCellsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTNumFmtsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTOleObjectsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPageBreakImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPageFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotAreaReferenceImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotAreaReferencesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotCacheRecordsImpl;

/**
 * Raw Consumer, and each branch casts the argument to Integer. A null argument throws
 * NullPointerException on unboxing, and any other type throws ClassCastException.
 */
public final class ComplexContentRemover implements Consumer {
    // Selects the concrete element type of target and its list
    public final int opcode;
    /**
     * Must be an instance of the type the opcode names. The cast runs on every accept call, so a
     * mismatch is only found when a removal is attempted.
     */
    public final XmlComplexContentImpl target;

    /**
     * Stores the element and opcode without checks. Both fields are final, so one instance can be
     * reused for any number of removals on the same list.
     */
    public ComplexContentRemover(XmlComplexContentImpl objectRef, int i) {
        this.opcode = i;
        this.target = objectRef;
    }

    @Override
    public final void accept(Object obj) {
        // Removing an entry closes the gap, so later entries move down one place. With three
        // fonts, removing index 0 moves the former index 1 to 0. To delete several, go from the
        // highest index down, or reread the count with ComplexContentCounter after each call.
        switch (this.opcode) {
            case 0:
                ((CTCustomSheetViewsImpl) this.target).removeCustomSheetView(((Integer) obj).intValue());
                return;
            case 1:
                ((CTCustomWorkbookViewsImpl) this.target).removeCustomWorkbookView(((Integer) obj).intValue());
                return;
            case 2:
                ((CTDataBarImpl) this.target).removeCfvo(((Integer) obj).intValue());
                return;
            case 3:
                ((CTDataFieldsImpl) this.target).removeDataField(((Integer) obj).intValue());
                return;
            case 4:
                ((CTDataValidationsImpl) this.target).removeDataValidation(((Integer) obj).intValue());
                return;
            case 5:
                ((CTDefinedNamesImpl) this.target).removeDefinedName(((Integer) obj).intValue());
                return;
            case 6:
                ((CTDxfsImpl) this.target).removeDxf(((Integer) obj).intValue());
                return;
            case 7:
                ((CTExtensionListImpl) this.target).removeExt(((Integer) obj).intValue());
                return;
            case 8:
                ((CTExternalDefinedNamesImpl) this.target).removeDefinedName(((Integer) obj).intValue());
                return;
            case 9:
                ((CTExternalReferencesImpl) this.target).removeExternalReference(((Integer) obj).intValue());
                return;
            case 10:
                ((CTExternalRowImpl) this.target).removeCell(((Integer) obj).intValue());
                return;
            case 11:
                ((CTExternalSheetDataImpl) this.target).removeRow(((Integer) obj).intValue());
                return;
            case 12:
                ((CTExternalSheetDataSetImpl) this.target).removeSheetData(((Integer) obj).intValue());
                return;
            case 13:
                ((CTExternalSheetNamesImpl) this.target).removeSheetName(((Integer) obj).intValue());
                return;
            case 14:
                ((CTFillsImpl) this.target).removeFill(((Integer) obj).intValue());
                return;
            case 15:
                ((CTFontsImpl) this.target).removeFont(((Integer) obj).intValue());
                return;
            case 16:
                ((CTFunctionGroupsImpl) this.target).removeFunctionGroup(((Integer) obj).intValue());
                return;
            case 17:
                ((CTHyperlinksImpl) this.target).removeHyperlink(((Integer) obj).intValue());
                return;
            case 18:
                ((CTIconSetImpl) this.target).removeCfvo(((Integer) obj).intValue());
                return;
            case 19:
                ((CTIgnoredErrorsImpl) this.target).removeIgnoredError(((Integer) obj).intValue());
                return;
            case 20:
                ((CTIndexedColorsImpl) this.target).removeRgbColor(((Integer) obj).intValue());
                return;
            case 21:
                ((CTItemsImpl) this.target).removeItem(((Integer) obj).intValue());
                return;
            case 22:
                ((CTMergeCellsImpl) this.target).removeMergeCell(((Integer) obj).intValue());
                return;
            case 23:
                ((CTNumFmtsImpl) this.target).removeNumFmt(((Integer) obj).intValue());
                return;
            case 24:
                ((CTOleObjectsImpl) this.target).removeOleObject(((Integer) obj).intValue());
                return;
            case 25:
                ((CTPageBreakImpl) this.target).removeBrk(((Integer) obj).intValue());
                return;
            case 26:
                ((CTPageFieldsImpl) this.target).removePageField(((Integer) obj).intValue());
                return;
            case 27:
                ((CTPivotAreaReferenceImpl) this.target).removeX(((Integer) obj).intValue());
                return;
            case 28:
                ((CTPivotAreaReferencesImpl) this.target).removeReference(((Integer) obj).intValue());
                return;
            default:
                ((CTPivotCacheRecordsImpl) this.target).removeR(((Integer) obj).intValue());
                return;
        }
    }
}
