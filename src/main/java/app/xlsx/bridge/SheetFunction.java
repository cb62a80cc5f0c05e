/*
 * Reads or inserts a sheet entry in a sheets container at an index. The construction-time code
 * chooses between the two, and apply unboxes its argument as the index.
 */
package app.xlsx.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetsImpl;

public final class SheetFunction implements Function {
    // 0 reads the sheet at an index, anything else inserts a new one there.
    public final int operation;
    public final CTSheetsImpl sheets;

    public SheetFunction(CTSheetsImpl sheets, int operation) {
        this.operation = operation;
        this.sheets = sheets;
    }

    @Override
    public final Object apply(Object o) {
        int operation = this.operation;
        // Unboxing happens first, so a null argument fails before the sheets are touched.
        int i = (Integer) o;
        switch (operation) {
            case 0:
                return sheets.getSheetArray(i);
            // Any code other than 0 inserts, so passing 1 or -1 both add a sheet entry.
            default:
                return sheets.insertNewSheet(i);
        }
    }
}
