/*
 * Reads or inserts, by index, the cell entries of one row element, as a plain Function.
 */
package app.xlsx.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRowImpl;

public final class RowCellAccessor implements Function {
    // 0 reads an element, anything else inserts a new one
    public final int opcode;
    public final CTRowImpl target;

    public RowCellAccessor(CTRowImpl objectRef, int i) {
        this.opcode = i;
        this.target = objectRef;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.opcode) {
            case 0:
                // Returns the cell already at that index; the argument must be a non-null Integer.
                return this.target.getCArray(((Integer) obj).intValue());
            default:
                // Any nonzero opcode inserts a new cell at the index, shifting the cells after it
                // one place along.
                return this.target.insertNewC(((Integer) obj).intValue());
        }
    }
}
