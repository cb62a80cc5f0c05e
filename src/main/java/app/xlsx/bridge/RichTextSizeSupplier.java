/*
 * Returns the current length of one CTRstImpl list as a boxed Integer. Kind 0 counts the RPh list
 * and every other kind counts the R list, the same numbering RichTextRemover and RichTextRunSetter
 * use.
 */
package app.xlsx.bridge;

import java.util.function.Supplier;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRstImpl;

public final class RichTextSizeSupplier implements Supplier<Object> {

    public final int kind;
    public final CTRstImpl target;

    public RichTextSizeSupplier(CTRstImpl t, int k) {
        kind = k;
        target = t;
    }

    @Override
    public final Object get() {

        switch (kind) {
            case 0:
                return target.sizeOfRPhArray();
            default:
                return target.sizeOfRArray();
        }
    }
}
