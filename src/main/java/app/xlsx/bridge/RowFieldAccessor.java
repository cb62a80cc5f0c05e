/*
 * Reads or inserts, by index, the field entries of one row fields element, as a plain Function.
 */
package app.xlsx.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRowFieldsImpl;

public final class RowFieldAccessor implements Function {
    // 0 reads an element, anything else inserts a new one
    public final int opcode;
    public final CTRowFieldsImpl target;

    public RowFieldAccessor(CTRowFieldsImpl objectRef, int i) {
        this.opcode = i;
        this.target = objectRef;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.opcode) {
            case 0:
                // Returns the field already at that index; the argument must be a non-null
                // Integer.
                return this.target.getFieldArray(((Integer) obj).intValue());
            default:
                // Any nonzero opcode inserts a new field at the index and returns it, moving the
                // later fields along by one.
                return this.target.insertNewField(((Integer) obj).intValue());
        }
    }
}
