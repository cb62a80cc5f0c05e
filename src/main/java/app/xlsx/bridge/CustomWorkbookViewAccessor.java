/*
 * Reads or inserts, by index, the custom workbook view entries of one custom workbook views
 * element, as a plain Function.
 */
package app.xlsx.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCustomWorkbookViewsImpl;

public final class CustomWorkbookViewAccessor implements Function {
    // 0 reads an element, anything else inserts a new one
    public final int opcode;
    public final CTCustomWorkbookViewsImpl target;

    public CustomWorkbookViewAccessor(CTCustomWorkbookViewsImpl objectRef, int i) {
        this.opcode = i;
        this.target = objectRef;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.opcode) {
            case 0:
                // Returns the existing entry at that index; the argument must be a non-null
                // Integer.
                return this.target.getCustomWorkbookViewArray(((Integer) obj).intValue());
            default:
                // Any nonzero opcode inserts a new entry at the index and returns it, shifting the
                // later entries along by one.
                return this.target.insertNewCustomWorkbookView(((Integer) obj).intValue());
        }
    }
}
