/*
 * Removes one child element, by index, from one of thirty repeated-element lists spread over
 * spreadsheet and word-processing schema classes. The target is held as the common
 * XmlComplexContentImpl type, and each case casts it to the concrete class that owns the list, so
 * the kind and the target's runtime class must agree. The kinds are numbered exactly as in
 * ComplexContentSizeSupplier, which lets a caller read the size of a list there and then remove
 * from that same list with one shared kind.
 */
package app.xlsx.bridge;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotCachesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTProtectedRangeImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTProtectedRangesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRowFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRowImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetDataImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetViewsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSingleXmlCellsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSortStateImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSstImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableColumnsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTablePartsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableStyleImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableStylesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTWorkbookImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTAbstractNumImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTColumnsImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCommentsImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCustomXmlPrImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTEndnotesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTFootnotesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTLatentStylesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTNumImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtComboBoxImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtDropDownListImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtEndPrImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSmartTagPrImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTStyleImpl;

/** Removes the element at the given index from the list that the kind selects on the target. */
public final class ComplexContentRemover2 implements Consumer {
    /**
     * Kinds 0 to 16 select spreadsheet lists; 17 to 28 and every other value select
     * word-processing lists, the last of these through the default case.
     */
    public final int kind;
    /**
     * Must be an instance of the class that the kind casts to; a mismatch only shows when accept
     * runs, as ClassCastException.
     */
    public final XmlComplexContentImpl target;

    public ComplexContentRemover2(XmlComplexContentImpl target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public void accept(Object index) {
        // The index arrives boxed, so a null or non-Integer index fails here, before any element
        // is removed.
        final int idx = ((Integer) index).intValue();
        switch (kind) {
            // Removing an element moves every later element down one place. To clear a list of
            // size 3, remove index 0 three times or remove 2, 1, 0. Removing 0, 1, 2 skips the
            // middle element and then asks for an index that no longer exists.
            case 0: ((CTPivotCachesImpl) target).removePivotCache(idx); break;
            case 1: ((CTPivotFieldsImpl) target).removePivotField(idx); break;
            case 2: ((CTProtectedRangeImpl) target).removeSecurityDescriptor(idx); break;
            case 3: ((CTProtectedRangesImpl) target).removeProtectedRange(idx); break;
            case 4: ((CTRowFieldsImpl) target).removeField(idx); break;
            case 5: ((CTRowImpl) target).removeC(idx); break;
            case 6: ((CTSheetDataImpl) target).removeRow(idx); break;
            case 7: ((CTSheetViewsImpl) target).removeSheetView(idx); break;
            case 8: ((CTSheetsImpl) target).removeSheet(idx); break;
            case 9: ((CTSingleXmlCellsImpl) target).removeSingleXmlCell(idx); break;
            case 10: ((CTSortStateImpl) target).removeSortCondition(idx); break;
            case 11: ((CTSstImpl) target).removeSi(idx); break;
            case 12: ((CTTableColumnsImpl) target).removeTableColumn(idx); break;
            case 13: ((CTTablePartsImpl) target).removeTablePart(idx); break;
            case 14: ((CTTableStyleImpl) target).removeTableStyleElement(idx); break;
            case 15: ((CTTableStylesImpl) target).removeTableStyle(idx); break;
            case 16: ((CTWorkbookImpl) target).removeFileRecoveryPr(idx); break;
            case 17: ((CTAbstractNumImpl) target).removeLvl(idx); break;
            case 18: ((CTColumnsImpl) target).removeCol(idx); break;
            case 19: ((CTCommentsImpl) target).removeComment(idx); break;
            case 20: ((CTCustomXmlPrImpl) target).removeAttr(idx); break;
            case 21: ((CTEndnotesImpl) target).removeEndnote(idx); break;
            case 22: ((CTFootnotesImpl) target).removeFootnote(idx); break;
            case 23: ((CTLatentStylesImpl) target).removeLsdException(idx); break;
            case 24: ((CTNumImpl) target).removeLvlOverride(idx); break;
            // Kinds 25 and 26 call methods of the same name on different classes, as do 20 and 28,
            // so the kind, not the method name, decides which cast must succeed.
            case 25: ((CTSdtComboBoxImpl) target).removeListItem(idx); break;
            case 26: ((CTSdtDropDownListImpl) target).removeListItem(idx); break;
            case 27: ((CTSdtEndPrImpl) target).removeRPr(idx); break;
            case 28: ((CTSmartTagPrImpl) target).removeAttr(idx); break;
            // Any kind outside 0 to 28 reaches this cast, so an unknown kind paired with a
            // non-style target fails as ClassCastException rather than being ignored.
            default: ((CTStyleImpl) target).removeTblStylePr(idx); break;
        }
    }
}
