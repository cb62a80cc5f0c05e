/*
 * Reports the current count of selections or pivot selections in one sheet view. Code 0 picks
 * selections and any other code picks pivot selections, and the count is returned boxed as an
 * Integer.
 */
package app.xlsx.bridge;

import java.util.function.Supplier;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetViewImpl;

public final class SheetViewSizeSupplier implements Supplier {
    // Selects which array size of the sheet view is returned.
    public final int operation;
    public final CTSheetViewImpl sheetView;

    public SheetViewSizeSupplier(CTSheetViewImpl sheetView, int operation) {
        this.operation = operation;
        this.sheetView = sheetView;
    }

    @Override
    public final Object get() {
        switch (operation) {
            case 0:
                return sheetView.sizeOfSelectionArray();
            // Any nonzero code, negatives included, reports the pivot selection count.
            default:
                return sheetView.sizeOfPivotSelectionArray();
        }
    }
}
