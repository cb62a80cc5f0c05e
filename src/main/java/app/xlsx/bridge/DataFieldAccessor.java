/*
 * Reads or inserts, by index, the data field entries of one data fields element, as a plain
 * Function.
 */
package app.xlsx.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDataFieldsImpl;

public final class DataFieldAccessor implements Function {
    // 0 reads an element, anything else inserts a new one
    public final int opcode;
    public final CTDataFieldsImpl target;

    public DataFieldAccessor(CTDataFieldsImpl objectRef, int i) {
        this.opcode = i;
        this.target = objectRef;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.opcode) {
            case 0:
                // Returns the existing data field at that index; the argument must be a non-null
                // Integer.
                return this.target.getDataFieldArray(((Integer) obj).intValue());
            default:
                // Any nonzero opcode inserts a new data field at the index and returns it,
                // shifting the later entries by one.
                return this.target.insertNewDataField(((Integer) obj).intValue());
        }
    }
}
