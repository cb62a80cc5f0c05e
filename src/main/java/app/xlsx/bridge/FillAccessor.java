/*
 * Wraps the fill list of a CTFillsImpl as an untyped Function. Kind 0 returns the fill at (int) i,
 * and every other kind inserts a new fill there and returns it.
 */
package app.xlsx.bridge;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFillsImpl;

public final class FillAccessor implements Function<Object, Object> {

    public final int kind;
    public final CTFillsImpl target;

    public FillAccessor(CTFillsImpl t, int k) {
        kind = k;
        target = t;
    }

    @Override
    public final Object apply(Object i) {

        switch (kind) {
            case 0:
                return target.getFillArray((int) i);
            default:
                return target.insertNewFill((int) i);
        }
    }
}
