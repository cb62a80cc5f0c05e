/*
 * Reads or inserts a sheet view in a sheet-views container at an index. The code fixed at
 * construction chooses between the two, and apply unboxes its argument as the index.
 */
package app.xlsx.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetViewsImpl;

public final class SheetViewsElementFunction implements Function {
    // 0 reads the sheet view at an index, anything else inserts a new one there.
    public final int operation;
    public final CTSheetViewsImpl sheetViews;

    public SheetViewsElementFunction(CTSheetViewsImpl sheetViews, int operation) {
        this.operation = operation;
        this.sheetViews = sheetViews;
    }

    @Override
    public final Object apply(Object o) {
        int operation = this.operation;
        // A null argument throws on unboxing before the container is touched.
        int i = (Integer) o;
        switch (operation) {
            case 0:
                return sheetViews.getSheetViewArray(i);
            // Any code other than 0 inserts a new sheet view and returns it; only 0 reads an
            // existing one.
            default:
                return sheetViews.insertNewSheetView(i);
        }
    }
}
