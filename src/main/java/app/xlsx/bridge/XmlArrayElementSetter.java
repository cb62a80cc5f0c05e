/*
 * Writes a caller-supplied element to a chosen position of an indexed child list, and each of the
 * thirty cases targets a different container type from the spreadsheet, word-processing or
 * XMLBeans schema models. The container is held as the shared complex-content base type, and the
 * operation code fixed at construction decides both which concrete type it is cast to and which
 * setter runs. accept unboxes the index, casts the value to the list's element type, then casts
 * the container. The caller must pair code and container correctly, because a mismatch only
 * surfaces as a ClassCastException when accept runs.
 */
package app.xlsx.bridge;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.apache.xmlbeans.impl.xb.ltgfmt.FileDesc;
import org.apache.xmlbeans.impl.xb.ltgfmt.TestCase;
import org.apache.xmlbeans.impl.xb.ltgfmt.impl.TestCaseImpl;
import org.apache.xmlbeans.impl.xb.ltgfmt.impl.TestsDocumentImpl;
import org.apache.xmlbeans.impl.xb.xmlconfig.Extensionconfig;
import org.apache.xmlbeans.impl.xb.xmlconfig.impl.ExtensionconfigImpl;
import org.apache.xmlbeans.impl.xb.xsdownload.DownloadedSchemaEntry;
import org.apache.xmlbeans.impl.xb.xsdownload.impl.DownloadedSchemasDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.FieldDocument;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.KeybaseImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFileRecoveryPr;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRst;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSheet;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSheetView;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSingleXmlCell;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSortCondition;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableColumn;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTablePart;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableStyle;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableStyleElement;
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
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTAttr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTComment;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFtnEdn;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTLsdException;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTLvl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTNumLvl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRPr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtListItem;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTString;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTStyle;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTabStop;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblGridCol;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTAbstractNumImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCommentsImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCustomXmlPrImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTEndnotesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTFootnotesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTLatentStylesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTNumImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtComboBoxImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtDropDownListImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtEndPrImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSettingsImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSmartTagPrImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTStylesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTabsImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTblGridBaseImpl;

public final class XmlArrayElementSetter implements BiConsumer {
    // Selects which container type the content is and which indexed setter is called.
    public final int operation;
    /**
     * Container whose list is written. It is declared as the common base so that one class can
     * serve every case, and it is cast to its real type only inside the chosen case.
     */
    public final XmlComplexContentImpl content;

    /**
     * Neither argument is checked here, so a code that does not match the container's real type is
     * found only when accept runs.
     */
    public XmlArrayElementSetter(XmlComplexContentImpl content, int operation) {
        this.operation = operation;
        this.content = content;
    }

    @Override
    public final void accept(Object o, Object o1) {
        int operation = this.operation;
        // The index is unboxed before either cast, so a null index fails with NullPointerException
        // first.
        int index = (Integer) o;
        switch (operation) {
            // Codes 0 to 9 address spreadsheet containers, 10 to 24 address word-processing
            // containers, and 25 onward address XMLBeans' own schema-related types.
            case 0:
                {
                    // The value is cast before the container, so a wrong value type throws before
                    // the container cast is tried; either failure leaves the content unmodified.
                    CTSheetView view = (CTSheetView) o1;
                    ((CTSheetViewsImpl) content).setSheetViewArray(index, view);
                    return;
                }
            case 1:
                {
                    // For example, a setter built with a sheets container and code 1, called with
                    // index 2 and a sheet, writes that sheet to position 2 of the sheet list.
                    CTSheet sheet = (CTSheet) o1;
                    ((CTSheetsImpl) content).setSheetArray(index, sheet);
                    return;
                }
            case 2:
                {
                    // The value must be a single XML cell and the container the matching
                    // single-cells type, or one of the two casts throws.
                    CTSingleXmlCell cell = (CTSingleXmlCell) o1;
                    ((CTSingleXmlCellsImpl) content).setSingleXmlCellArray(index, cell);
                    return;
                }
            case 3:
                {
                    // Sort conditions are written into a sort-state container, which is the only
                    // container here that takes that element type.
                    CTSortCondition condition = (CTSortCondition) o1;
                    ((CTSortStateImpl) content).setSortConditionArray(index, condition);
                    return;
                }
            case 4:
                {
                    // The shared-strings case is the one place where the setter name does not
                    // follow its element type: setSiArray receives a CTRst.
                    CTRst rst = (CTRst) o1;
                    ((CTSstImpl) content).setSiArray(index, rst);
                    return;
                }
            case 5:
                {
                    // Table columns go into the table-columns container by position, so index 0 is
                    // the first column entry.
                    CTTableColumn column = (CTTableColumn) o1;
                    ((CTTableColumnsImpl) content).setTableColumnArray(index, column);
                    return;
                }
            case 6:
                {
                    // Table parts go into the table-parts container, and the value cast rejects
                    // anything that is not a table part.
                    CTTablePart part = (CTTablePart) o1;
                    ((CTTablePartsImpl) content).setTablePartArray(index, part);
                    return;
                }
            case 7:
                {
                    // Code 7 writes a single element inside one table style, whereas code 8 writes
                    // a whole style into the styles collection; the two value types differ, so the
                    // casts keep them apart.
                    CTTableStyleElement element = (CTTableStyleElement) o1;
                    ((CTTableStyleImpl) content).setTableStyleElementArray(index, element);
                    return;
                }
            case 8:
                {
                    // A whole table style is written into the table-styles collection here.
                    CTTableStyle style = (CTTableStyle) o1;
                    ((CTTableStylesImpl) content).setTableStyleArray(index, style);
                    return;
                }
            case 9:
                {
                    // The workbook case writes into its list of file recovery properties. Sheets
                    // themselves go through code 1 on the sheets container.
                    CTFileRecoveryPr pr = (CTFileRecoveryPr) o1;
                    ((CTWorkbookImpl) content).setFileRecoveryPrArray(index, pr);
                    return;
                }
            case 10:
                {
                    // Abstract numbering takes CTLvl levels, whereas code 16 writes CTNumLvl
                    // overrides on a numbering instance; the element types differ, so the two
                    // codes cannot be swapped.
                    CTLvl lvl = (CTLvl) o1;
                    ((CTAbstractNumImpl) content).setLvlArray(index, lvl);
                    return;
                }
            case 11:
                {
                    // Comments are written into the comments container, with the comment as the
                    // value.
                    CTComment comment = (CTComment) o1;
                    ((CTCommentsImpl) content).setCommentArray(index, comment);
                    return;
                }
            case 12:
                {
                    // Codes 12 and 21 both take CTAttr, so the value cast cannot tell them apart;
                    // only the container cast catches a swapped code.
                    CTAttr attr = (CTAttr) o1;
                    ((CTCustomXmlPrImpl) content).setAttrArray(index, attr);
                    return;
                }
            case 13:
                {
                    // Codes 13 and 14 both take CTFtnEdn, for endnotes and footnotes respectively,
                    // so a swapped code passes the value cast and fails only on the container
                    // cast.
                    CTFtnEdn edn = (CTFtnEdn) o1;
                    ((CTEndnotesImpl) content).setEndnoteArray(index, edn);
                    return;
                }
            case 14:
                {
                    CTFtnEdn edn = (CTFtnEdn) o1;
                    ((CTFootnotesImpl) content).setFootnoteArray(index, edn);
                    return;
                }
            case 15:
                {
                    // Latent style exceptions are written into the latent-styles container.
                    CTLsdException e = (CTLsdException) o1;
                    ((CTLatentStylesImpl) content).setLsdExceptionArray(index, e);
                    return;
                }
            case 16:
                {
                    // The level override takes CTNumLvl, not the CTLvl used by code 10.
                    CTNumLvl lvl = (CTNumLvl) o1;
                    ((CTNumImpl) content).setLvlOverrideArray(index, lvl);
                    return;
                }
            case 17:
                {
                    // Codes 17 and 18 share the list-item type and differ only in whether the
                    // container is a combo box or a drop-down list.
                    CTSdtListItem item = (CTSdtListItem) o1;
                    ((CTSdtComboBoxImpl) content).setListItemArray(index, item);
                    return;
                }
            case 18:
                {
                    // A drop-down list container is cast here; a combo box given with this code
                    // fails at that cast.
                    CTSdtListItem item = (CTSdtListItem) o1;
                    ((CTSdtDropDownListImpl) content).setListItemArray(index, item);
                    return;
                }
            case 19:
                {
                    // Run properties are written into the run-property list of the CTSdtEndPrImpl
                    // container.
                    CTRPr pr = (CTRPr) o1;
                    ((CTSdtEndPrImpl) content).setRPrArray(index, pr);
                    return;
                }
            case 20:
                {
                    // The settings case writes an attached schema given as a CTString element.
                    CTString string = (CTString) o1;
                    ((CTSettingsImpl) content).setAttachedSchemaArray(index, string);
                    return;
                }
            case 21:
                {
                    CTAttr attr = (CTAttr) o1;
                    ((CTSmartTagPrImpl) content).setAttrArray(index, attr);
                    return;
                }
            case 22:
                {
                    // Styles are written into the styles collection, with each element being a
                    // whole style.
                    CTStyle style = (CTStyle) o1;
                    ((CTStylesImpl) content).setStyleArray(index, style);
                    return;
                }
            case 23:
                {
                    // Tab stops are written into a tabs container by position.
                    CTTabStop stop = (CTTabStop) o1;
                    ((CTTabsImpl) content).setTabArray(index, stop);
                    return;
                }
            case 24:
                {
                    // Grid columns are written into a table grid container, with the value being
                    // one grid column.
                    CTTblGridCol col = (CTTblGridCol) o1;
                    ((CTTblGridBaseImpl) content).setGridColArray(index, col);
                    return;
                }
            case 25:
                {
                    // The container for this case is a nested type inside a test case, which holds
                    // its file descriptions.
                    FileDesc desc = (FileDesc) o1;
                    ((TestCaseImpl.FilesImpl) content).setFileArray(index, desc);
                    return;
                }
            case 26:
                {
                    // Test cases are written into the nested tests type of the tests document.
                    TestCase tc = (TestCase) o1;
                    ((TestsDocumentImpl.TestsImpl) content).setTestArray(index, tc);
                    return;
                }
            case 27:
                {
                    // Here the local i is the interface element being written, not the index,
                    // which stays in index.
                    Extensionconfig.Interface i = (Extensionconfig.Interface) o1;
                    ((ExtensionconfigImpl) content).setInterfaceArray(index, i);
                    return;
                }
            case 28:
                {
                    // Downloaded schema entries go into the nested list type of the
                    // downloaded-schemas document.
                    DownloadedSchemaEntry entry = (DownloadedSchemaEntry) o1;
                    ((DownloadedSchemasDocumentImpl.DownloadedSchemasImpl) content).setEntryArray(index, entry);
                    return;
                }
            default:
                {
                    // Code 29 and every unlisted code, negatives included, write a field into
                    // KeybaseImpl, so any other container with such a code fails at one of the two
                    // casts.
                    FieldDocument.Field field = (FieldDocument.Field) o1;
                    ((KeybaseImpl) content).setFieldArray(index, field);
                    return;
                }
        }
    }
}
