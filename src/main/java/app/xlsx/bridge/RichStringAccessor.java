/*
 * Reads or inserts, by index, the entries of either of the two run lists of one rich string
 * element: rPh for opcodes 0 and 1, r for 2 and above.
 */
package app.xlsx.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRstImpl;

public final class RichStringAccessor implements Function {
    // 0/1 read or insert phonetic runs, 2/others read or insert rich text runs
    public final int opcode;
    public final CTRstImpl target;

    public RichStringAccessor(CTRstImpl objectRef, int i) {
        this.opcode = i;
        this.target = objectRef;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.opcode) {
            case 0:
                // Both lists are indexed separately, so index 0 here is the first rPh entry
                // whatever r entries exist.
                return this.target.getRPhArray(((Integer) obj).intValue());
            case 1:
                return this.target.insertNewRPh(((Integer) obj).intValue());
            case 2:
                return this.target.getRArray(((Integer) obj).intValue());
            default:
                // Every opcode other than 0, 1 and 2, including negatives, inserts into the r
                // list; the returned run is the newly created one.
                return this.target.insertNewR(((Integer) obj).intValue());
        }
    }
}
