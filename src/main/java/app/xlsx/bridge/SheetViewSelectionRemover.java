/*
 * Removes a selection or a pivot selection from one sheet view at an index. Code 0 picks
 * selections and any other code picks pivot selections, matching the size supplier but not the
 * function, which uses 2 and 3 for pivot selections.
 */
package app.xlsx.bridge;

import java.util.function.Consumer;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetViewImpl;

public final class SheetViewSelectionRemover implements Consumer {
    // Selects which indexed remover of the sheet view is called.
    public final int operation;
    public final CTSheetViewImpl sheetView;

    public SheetViewSelectionRemover(CTSheetViewImpl sheetView, int operation) {
        this.operation = operation;
        this.sheetView = sheetView;
    }

    @Override
    public final void accept(Object o) {
        int operation = this.operation;
        // A null or non-Integer argument fails here, so nothing is removed.
        int i = (Integer) o;
        switch (operation) {
            case 0:
                sheetView.removeSelection(i);
                return;
            // Every nonzero code removes from the pivot selections.
            default:
                sheetView.removePivotSelection(i);
                return;
        }
    }
}
