/*
 * Reports how many elements one of thirty repeated-element lists holds, across spreadsheet and
 * word-processing schema classes, with the kind choosing both the list and the cast. Each call
 * reads the live count from the target, so a value it returned earlier goes stale as soon as
 * elements are added or removed. Its kind numbering matches ComplexContentRemover2 case for case,
 * so a size read here bounds the indexes that are valid for removal through the same kind and
 * target.
 */
package app.xlsx.bridge;

import java.util.function.Supplier;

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

/** Supplies the size of the list that the kind selects on the target. */
public final class ComplexContentSizeSupplier implements Supplier {
    /**
     * Case numbers follow the remover's numbering: 0 to 16 are spreadsheet lists, and 17 to 28 and
     * all other values are word-processing ones.
     */
    public final int kind;
    /**
     * Its runtime class must match the cast that the kind performs; nothing checks this until get
     * is called.
     */
    public final XmlComplexContentImpl target;

    public ComplexContentSizeSupplier(XmlComplexContentImpl target, int kind) { this.kind = kind; this.target = target; }

    /**
     * Each size method returns an int, which is boxed to Integer because get returns Object;
     * callers unbox it before use.
     */
    @Override
    public Object get() {
        switch (kind) {
            // An empty list yields 0, and the valid indexes for the same list run from 0 to the
            // returned size minus 1.
            case 0: return ((CTPivotCachesImpl) target).sizeOfPivotCacheArray();
            case 1: return ((CTPivotFieldsImpl) target).sizeOfPivotFieldArray();
            case 2: return ((CTProtectedRangeImpl) target).sizeOfSecurityDescriptorArray();
            case 3: return ((CTProtectedRangesImpl) target).sizeOfProtectedRangeArray();
            case 4: return ((CTRowFieldsImpl) target).sizeOfFieldArray();
            // Example: a row target holding four cells with kind 5 returns 4, so indexes 0 to 3
            // are valid for the remover with kind 5, and after one removal a fresh call returns 3.
            case 5: return ((CTRowImpl) target).sizeOfCArray();
            case 6: return ((CTSheetDataImpl) target).sizeOfRowArray();
            case 7: return ((CTSheetViewsImpl) target).sizeOfSheetViewArray();
            case 8: return ((CTSheetsImpl) target).sizeOfSheetArray();
            case 9: return ((CTSingleXmlCellsImpl) target).sizeOfSingleXmlCellArray();
            case 10: return ((CTSortStateImpl) target).sizeOfSortConditionArray();
            case 11: return ((CTSstImpl) target).sizeOfSiArray();
            case 12: return ((CTTableColumnsImpl) target).sizeOfTableColumnArray();
            case 13: return ((CTTablePartsImpl) target).sizeOfTablePartArray();
            case 14: return ((CTTableStyleImpl) target).sizeOfTableStyleElementArray();
            case 15: return ((CTTableStylesImpl) target).sizeOfTableStyleArray();
            case 16: return ((CTWorkbookImpl) target).sizeOfFileRecoveryPrArray();
            case 17: return ((CTAbstractNumImpl) target).sizeOfLvlArray();
            case 18: return ((CTColumnsImpl) target).sizeOfColArray();
            case 19: return ((CTCommentsImpl) target).sizeOfCommentArray();
            case 20: return ((CTCustomXmlPrImpl) target).sizeOfAttrArray();
            case 21: return ((CTEndnotesImpl) target).sizeOfEndnoteArray();
            case 22: return ((CTFootnotesImpl) target).sizeOfFootnoteArray();
            case 23: return ((CTLatentStylesImpl) target).sizeOfLsdExceptionArray();
            case 24: return ((CTNumImpl) target).sizeOfLvlOverrideArray();
            case 25: return ((CTSdtComboBoxImpl) target).sizeOfListItemArray();
            case 26: return ((CTSdtDropDownListImpl) target).sizeOfListItemArray();
            case 27: return ((CTSdtEndPrImpl) target).sizeOfRPrArray();
            // Like kind 20, kind 28 calls a method of the same name on another class, and 25 and
            // 26 do the same, so only the kind tells which class the target must be.
            case 28: return ((CTSmartTagPrImpl) target).sizeOfAttrArray();
            // Every kind outside 0 to 28 lands here, so a wrong kind used with a non-style target
            // throws ClassCastException instead of returning a count.
            default: return ((CTStyleImpl) target).sizeOfTblStylePrArray();
        }
    }
}
