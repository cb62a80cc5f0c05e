/*
 * Writes o into position (int) i of one of the two lists of a CTRstImpl. Kind 0 targets the RPh
 * list and needs a CTPhoneticRun, and any other kind targets the R list and needs a CTRElt. A
 * mismatched o throws ClassCastException.
 */
package app.xlsx.bridge;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPhoneticRun;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRElt;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRstImpl;

public final class RichTextRunSetter implements BiConsumer<Object, Object> {

    public final int kind;
    public final CTRstImpl target;

    public RichTextRunSetter(CTRstImpl t, int k) {
        kind = k;
        target = t;
    }

    @Override
    public final void accept(Object i, Object o) {

        switch (kind) {
            case 0:
                target.setRPhArray((int) i, (CTPhoneticRun) o);
                break;
            default:
                target.setRArray((int) i, (CTRElt) o);
        }
    }
}
