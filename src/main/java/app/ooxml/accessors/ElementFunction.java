/*
 * Reads or inserts e children of a CTDImpl element by position: mode 0 reads, and every other mode
 * inserts a new child at that position and returns it.
 */
package app.ooxml.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTDImpl;

public final class ElementFunction implements Function {

    public final int mode;
    public final CTDImpl target;

    public ElementFunction(CTDImpl target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    public final Object apply(Object value) {
        // A null argument fails here on unboxing and a non-Integer one on the cast, both before
        // target is touched.
        int index = (Integer)value;
        switch (mode) {
            case 0: return target.getEArray(index);
            default: return target.insertNewE(index);
        }
    }
    
}
