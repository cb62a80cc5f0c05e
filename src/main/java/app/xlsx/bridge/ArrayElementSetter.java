/*
 * Writes one element into an indexed child list of an XMLBeans spreadsheet object, behind a plain
 * BiConsumer so that callers can pass the index and value as untyped Objects. Each instance is
 * bound at construction to one target and one kind number. accept then casts the target to the
 * list-holding type that the kind names, casts the index to int and the value to that list's
 * element type, and calls the matching set...Array method. Nothing checks that kind and target
 * agree before accept runs.
 */
package app.xlsx.bridge;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTBreak;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCell;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCfvo;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDefinedName;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDxf;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExtension;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExternalCell;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExternalDefinedName;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExternalReference;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExternalRow;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExternalSheetData;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExternalSheetName;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTField;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFill;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFont;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTHyperlink;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTIgnoredError;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTIndex;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTItem;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTMergeCell;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTNumFmt;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTOleObject;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPageField;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPivotAreaReference;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPivotCache;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPivotField;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTProtectedRange;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRgbColor;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRow;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSelection;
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
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotCachesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTProtectedRangesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRowFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRowImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetDataImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetViewImpl;

/**
 * Holds no state besides its two final fields, so one instance can be reused for any number of
 * writes into the same list.
 */
public final class ArrayElementSetter
    implements BiConsumer<Object, Object> {

    // Selects the concrete list type that target is cast to.
    public final int kind;
    /**
     * Typed as the shared XMLBeans base so one field can serve thirty list-holding types. Its
     * runtime class must be the one that kind selects in accept, or the cast there throws
     * ClassCastException.
     */
    public final XmlComplexContentImpl target;

    /**
     * Stores the pair without checking it. A target whose class does not match k, or a k outside 0
     * to 28 with a target that is not a CTSheetViewImpl, only fails on the first accept.
     */
    public ArrayElementSetter(XmlComplexContentImpl t, int k) {
        kind = k;
        target = t;
    }

    /**
     * i must be an Integer because (int) i unboxes it: a null i throws NullPointerException, and a
     * Long or String throws ClassCastException. o is cast to the chosen list's element type, so a
     * wrong element type also throws ClassCastException. This method never grows a list; it only
     * passes i to the generated setter, so i must already address an existing slot.
     */
    @Override
    public final void accept(Object i, Object o) {

        // Kinds 0 to 28 follow the alphabetical order of the implementation class names, and any
        // other value, negative or above 28, goes to default. For example, kind 16 with i = 2
        // writes o, which must be a CTMergeCell, into position 2 of a CTMergeCellsImpl.
        switch (kind) {
            // Cases 0 and 3 call methods with the same name, setDefinedNameArray, on different
            // types. Case 0 needs a CTDefinedName for a CTDefinedNamesImpl, and case 3 needs a
            // CTExternalDefinedName for a CTExternalDefinedNamesImpl, so only the kind decides
            // which element type o must have.
            case 0:
                ((CTDefinedNamesImpl) target)
                    .setDefinedNameArray((int) i, (CTDefinedName) o);
                break;
            case 1:
                ((CTDxfsImpl) target)
                    .setDxfArray((int) i, (CTDxf) o);
                break;
            case 2:
                ((CTExtensionListImpl) target)
                    .setExtArray((int) i, (CTExtension) o);
                break;
            case 3:
                ((CTExternalDefinedNamesImpl) target)
                    .setDefinedNameArray((int) i, (CTExternalDefinedName) o);
                break;
            case 4:
                ((CTExternalReferencesImpl) target)
                    .setExternalReferenceArray((int) i, (CTExternalReference) o);
                break;
            // Kinds 5 and 6 work on nested levels. Kind 6 writes a CTExternalRow into a
            // CTExternalSheetDataImpl, and kind 5 writes a CTExternalCell into one such row, so
            // the same i means a row position in one and a cell position in the other.
            case 5:
                ((CTExternalRowImpl) target)
                    .setCellArray((int) i, (CTExternalCell) o);
                break;
            case 6:
                ((CTExternalSheetDataImpl) target)
                    .setRowArray((int) i, (CTExternalRow) o);
                break;
            case 7:
                ((CTExternalSheetDataSetImpl) target)
                    .setSheetDataArray((int) i, (CTExternalSheetData) o);
                break;
            case 8:
                ((CTExternalSheetNamesImpl) target)
                    .setSheetNameArray((int) i, (CTExternalSheetName) o);
                break;
            case 9:
                ((CTFillsImpl) target)
                    .setFillArray((int) i, (CTFill) o);
                break;
            case 10:
                ((CTFontsImpl) target)
                    .setFontArray((int) i, (CTFont) o);
                break;
            case 11:
                ((CTHyperlinksImpl) target)
                    .setHyperlinkArray((int) i, (CTHyperlink) o);
                break;
            // The list reached here holds CTCfvo elements, so o must be a CTCfvo.
            case 12:
                ((CTIconSetImpl) target)
                    .setCfvoArray((int) i, (CTCfvo) o);
                break;
            case 13:
                ((CTIgnoredErrorsImpl) target)
                    .setIgnoredErrorArray((int) i, (CTIgnoredError) o);
                break;
            case 14:
                ((CTIndexedColorsImpl) target)
                    .setRgbColorArray((int) i, (CTRgbColor) o);
                break;
            case 15:
                ((CTItemsImpl) target)
                    .setItemArray((int) i, (CTItem) o);
                break;
            case 16:
                ((CTMergeCellsImpl) target)
                    .setMergeCellArray((int) i, (CTMergeCell) o);
                break;
            case 17:
                ((CTNumFmtsImpl) target)
                    .setNumFmtArray((int) i, (CTNumFmt) o);
                break;
            case 18:
                ((CTOleObjectsImpl) target)
                    .setOleObjectArray((int) i, (CTOleObject) o);
                break;
            case 19:
                ((CTPageBreakImpl) target)
                    .setBrkArray((int) i, (CTBreak) o);
                break;
            case 20:
                ((CTPageFieldsImpl) target)
                    .setPageFieldArray((int) i, (CTPageField) o);
                break;
            // This list is written through setXArray and holds CTIndex elements, so o must be a
            // CTIndex.
            case 21:
                ((CTPivotAreaReferenceImpl) target)
                    .setXArray((int) i, (CTIndex) o);
                break;
            case 22:
                ((CTPivotAreaReferencesImpl) target)
                    .setReferenceArray((int) i, (CTPivotAreaReference) o);
                break;
            case 23:
                ((CTPivotCachesImpl) target)
                    .setPivotCacheArray((int) i, (CTPivotCache) o);
                break;
            case 24:
                ((CTPivotFieldsImpl) target)
                    .setPivotFieldArray((int) i, (CTPivotField) o);
                break;
            case 25:
                ((CTProtectedRangesImpl) target)
                    .setProtectedRangeArray((int) i, (CTProtectedRange) o);
                break;
            case 26:
                ((CTRowFieldsImpl) target)
                    .setFieldArray((int) i, (CTField) o);
                break;
            // Kind 27 writes a single CTCell into a CTRowImpl, while kind 28 writes a whole CTRow
            // into a CTSheetDataImpl.
            case 27:
                ((CTRowImpl) target)
                    .setCArray((int) i, (CTCell) o);
                break;
            case 28:
                ((CTSheetDataImpl) target)
                    .setRowArray((int) i, (CTRow) o);
                break;
            // Catches every kind not listed above, not only 29, so any unexpected kind ends here
            // and throws ClassCastException unless target is a CTSheetViewImpl.
            default:
                ((CTSheetViewImpl) target)
                    .setSelectionArray((int) i, (CTSelection) o);
        }
    }
}
