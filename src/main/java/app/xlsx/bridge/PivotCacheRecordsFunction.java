package app.xlsx.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotCacheRecordsImpl;

/** Reads or inserts a pivot cache record at the given index, chosen by kind. */
public final class PivotCacheRecordsFunction implements Function {
    public final int kind;
    public final CTPivotCacheRecordsImpl target;

    public PivotCacheRecordsFunction(CTPivotCacheRecordsImpl target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public Object apply(Object index) {
        final int idx = ((Integer) index).intValue();
        // Only kind 0 reads an existing r element; every other kind, negatives included, inserts a
        // new one at idx.
        switch (kind) {
            case 0: return target.getRArray(idx);
            default: return target.insertNewR(idx);
        }
    }
}
