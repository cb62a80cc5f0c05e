/*
 * Returns the pivot cache at an index for kind 0, or for any other kind inserts a new one at that
 * index, shifting later caches up, and returns it.
 */
package app.xlsx.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotCachesImpl;

/** Reads or inserts a pivot cache at the given index, chosen by kind. */
public final class PivotCachesFunction implements Function {
    public final int kind;
    public final CTPivotCachesImpl target;

    public PivotCachesFunction(CTPivotCachesImpl target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public Object apply(Object index) {
        final int idx = ((Integer) index).intValue();
        // Only kind 0 reads; every other value inserts.
        switch (kind) {
            case 0: return target.getPivotCacheArray(idx);
            default: return target.insertNewPivotCache(idx);
        }
    }
}
