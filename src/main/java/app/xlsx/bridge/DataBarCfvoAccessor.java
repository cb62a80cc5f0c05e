/*
 * Reads or inserts, by index, the cfvo entries of one data bar element, as a plain Function.
 */
package app.xlsx.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDataBarImpl;

public final class DataBarCfvoAccessor implements Function {
    // 0 reads an element, anything else inserts a new one
    public final int opcode;
    public final CTDataBarImpl target;

    public DataBarCfvoAccessor(CTDataBarImpl objectRef, int i) {
        this.opcode = i;
        this.target = objectRef;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.opcode) {
            case 0:
                // Returns the existing cfvo at that index; the argument must be a non-null
                // Integer.
                return this.target.getCfvoArray(((Integer) obj).intValue());
            default:
                // Any nonzero opcode inserts a new cfvo at the index and returns it, moving the
                // one that was there to index plus one.
                return this.target.insertNewCfvo(((Integer) obj).intValue());
        }
    }
}
