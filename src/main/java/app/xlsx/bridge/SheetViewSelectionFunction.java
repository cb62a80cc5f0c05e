/*
 * Reads or inserts either a selection or a pivot selection of one sheet view at an index. Codes 0
 * and 1 read and insert selections, and 2 reads pivot selections. Note that the sibling remover
 * and size supplier use 0 and 1 instead, for selection and pivot selection.
 */
package app.xlsx.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetViewImpl;

public final class SheetViewSelectionFunction implements Function {
    // Selects which indexed accessor of the sheet view is called.
    public final int operation;
    public final CTSheetViewImpl sheetView;

    public SheetViewSelectionFunction(CTSheetViewImpl sheetView, int operation) {
        this.operation = operation;
        this.sheetView = sheetView;
    }

    @Override
    public final Object apply(Object o) {
        int operation = this.operation;
        // A null argument fails on unboxing before the view is touched.
        int i = (Integer) o;
        switch (operation) {
            case 0:
                return sheetView.getSelectionArray(i);
            case 1:
                return sheetView.insertNewSelection(i);
            case 2:
                return sheetView.getPivotSelectionArray(i);
            // Codes 3 and above, and negatives, insert a pivot selection.
            default:
                return sheetView.insertNewPivotSelection(i);
        }
    }
}
