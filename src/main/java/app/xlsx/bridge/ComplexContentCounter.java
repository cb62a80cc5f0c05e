/*
 * Reports how many entries one repeating child list of a SpreadsheetML XMLBeans element holds, and
 * hands that count around as a plain Supplier. The constructor fixes the element and an opcode
 * that names its type. Each get() call casts the element to that type, asks its generated
 * sizeOf...Array method for the current count and boxes it as an Integer. Nothing is cached, so
 * each call sees the list as it is then, including removals made through a ComplexContentRemover
 * built with the same element and opcode.
 */
package app.xlsx.bridge;

import java.util.function.Supplier;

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
 * Raw Supplier, so callers receive an Object that is always an Integer and must cast it
 * themselves.
 */
public final class ComplexContentCounter implements Supplier {
    // Selects the concrete element type of target and its list
    public final int opcode;
    /**
     * Held as the common XMLBeans base type, so its real class must match the opcode. get() casts
     * it without a check, and a mismatch throws ClassCastException on each call, not at
     * construction.
     */
    public final XmlComplexContentImpl target;

    /**
     * Neither argument is checked here, so a wrong pairing of element and opcode only shows up
     * when get() runs.
     */
    public ComplexContentCounter(XmlComplexContentImpl objectRef, int i) {
        this.opcode = i;
        this.target = objectRef;
    }

    @Override
    public final Object get() {
        // Opcodes 0 to 28 each pick one element type. ComplexContentRemover uses the same
        // numbering, so a counter and a remover built with equal arguments work on one list.
        switch (this.opcode) {
            case 0:
                // An empty list gives 0, not null.
                return ((CTCustomSheetViewsImpl) this.target).sizeOfCustomSheetViewArray();
            case 1:
                return ((CTCustomWorkbookViewsImpl) this.target).sizeOfCustomWorkbookViewArray();
            case 2:
                // Data bar here and icon set at 18 both count cfvo entries, but they are different
                // types, so each has its own opcode.
                return ((CTDataBarImpl) this.target).sizeOfCfvoArray();
            case 3:
                return ((CTDataFieldsImpl) this.target).sizeOfDataFieldArray();
            case 4:
                return ((CTDataValidationsImpl) this.target).sizeOfDataValidationArray();
            case 5:
                return ((CTDefinedNamesImpl) this.target).sizeOfDefinedNameArray();
            case 6:
                return ((CTDxfsImpl) this.target).sizeOfDxfArray();
            case 7:
                return ((CTExtensionListImpl) this.target).sizeOfExtArray();
            case 8:
                // External defined names use 8, apart from workbook defined names at 5, even
                // though the method name is the same.
                return ((CTExternalDefinedNamesImpl) this.target).sizeOfDefinedNameArray();
            case 9:
                return ((CTExternalReferencesImpl) this.target).sizeOfExternalReferenceArray();
            case 10:
                // Opcodes 10, 11 and 12 count cells in a cached external row, rows in one cached
                // sheet, and sheet data blocks in the set.
                return ((CTExternalRowImpl) this.target).sizeOfCellArray();
            case 11:
                return ((CTExternalSheetDataImpl) this.target).sizeOfRowArray();
            case 12:
                return ((CTExternalSheetDataSetImpl) this.target).sizeOfSheetDataArray();
            case 13:
                return ((CTExternalSheetNamesImpl) this.target).sizeOfSheetNameArray();
            case 14:
                return ((CTFillsImpl) this.target).sizeOfFillArray();
            case 15:
                return ((CTFontsImpl) this.target).sizeOfFontArray();
            case 16:
                return ((CTFunctionGroupsImpl) this.target).sizeOfFunctionGroupArray();
            case 17:
                return ((CTHyperlinksImpl) this.target).sizeOfHyperlinkArray();
            case 18:
                return ((CTIconSetImpl) this.target).sizeOfCfvoArray();
            case 19:
                return ((CTIgnoredErrorsImpl) this.target).sizeOfIgnoredErrorArray();
            case 20:
                return ((CTIndexedColorsImpl) this.target).sizeOfRgbColorArray();
            case 21:
                return ((CTItemsImpl) this.target).sizeOfItemArray();
            case 22:
                return ((CTMergeCellsImpl) this.target).sizeOfMergeCellArray();
            case 23:
                return ((CTNumFmtsImpl) this.target).sizeOfNumFmtArray();
            case 24:
                return ((CTOleObjectsImpl) this.target).sizeOfOleObjectArray();
            case 25:
                return ((CTPageBreakImpl) this.target).sizeOfBrkArray();
            case 26:
                return ((CTPageFieldsImpl) this.target).sizeOfPageFieldArray();
            case 27:
                return ((CTPivotAreaReferenceImpl) this.target).sizeOfXArray();
            case 28:
                return ((CTPivotAreaReferencesImpl) this.target).sizeOfReferenceArray();
            // Any opcode outside 0 to 28, negatives included, lands here and is read as pivot
            // cache records. It then fails with ClassCastException unless target really is that
            // type.
            default:
                return ((CTPivotCacheRecordsImpl) this.target).sizeOfRArray();
        }
    }
}
