package app.xlsx.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTColFieldsImpl;

/** Reads or inserts a column field at the given index, chosen by kind. */
public final class ColFieldsFunction implements Function {
    public final int kind;
    public final CTColFieldsImpl target;

    public ColFieldsFunction(CTColFieldsImpl target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public Object apply(Object index) {
        final int idx = ((Integer) index).intValue();
        // Kind 0 reads the field at idx; any other kind inserts a new field there and returns it.
        switch (kind) {
            case 0: return target.getFieldArray(idx);
            default: return target.insertNewField(idx);
        }
    }
}
