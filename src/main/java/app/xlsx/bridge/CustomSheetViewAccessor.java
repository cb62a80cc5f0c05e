/*
 * Reads or inserts, by index, the custom sheet view entries of one custom sheet views element, as
 * a plain Function.
 */
package app.xlsx.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCustomSheetViewsImpl;

public final class CustomSheetViewAccessor implements Function {
    // 0 reads an element, anything else inserts a new one
    public final int opcode;
    public final CTCustomSheetViewsImpl target;

    public CustomSheetViewAccessor(CTCustomSheetViewsImpl objectRef, int i) {
        this.opcode = i;
        this.target = objectRef;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.opcode) {
            case 0:
                // Returns the entry already at that index; the argument must be a non-null
                // Integer.
                return this.target.getCustomSheetViewArray(((Integer) obj).intValue());
            default:
                // Any nonzero opcode inserts a new entry at the index and returns it, moving the
                // entry that was there one place later.
                return this.target.insertNewCustomSheetView(((Integer) obj).intValue());
        }
    }
}
