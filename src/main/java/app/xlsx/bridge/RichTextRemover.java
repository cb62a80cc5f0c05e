/*
 * Removes the element at (int) i from one of the two lists of a CTRstImpl. Kind 0 removes from the
 * RPh list, and any other kind removes from the R list.
 */
package app.xlsx.bridge;

import java.util.function.Consumer;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRstImpl;

public final class RichTextRemover implements Consumer<Object> {

    public final int kind;
    public final CTRstImpl target;

    public RichTextRemover(CTRstImpl t, int k) {
        kind = k;
        target = t;
    }

    @Override
    public final void accept(Object i) {

        switch (kind) {
            case 0:
                target.removeRPh((int) i);
                break;
            default:
                target.removeR((int) i);
        }
    }
}
