/*
 * Index-based read or insert on the dxf list of a CTDxfsImpl. Kind 0 returns the element at (int)
 * i, and any other kind inserts a fresh one there.
 */
package app.xlsx.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDxfsImpl;

public final class DxfAccessor implements Function<Object, Object> {

    public final int kind;
    public final CTDxfsImpl target;

    public DxfAccessor(CTDxfsImpl t, int k) {
        kind = k;
        target = t;
    }

    @Override
    public final Object apply(Object i) {

        switch (kind) {
            case 0:
                return target.getDxfArray((int) i);
            default:
                return target.insertNewDxf((int) i);
        }
    }
}
