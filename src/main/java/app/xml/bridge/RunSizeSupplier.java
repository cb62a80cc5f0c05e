package app.xml.bridge;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTDirContentRunImpl;

/**
 * Method-reference bridge of the form {@code () -> int} over directional run
 * content. The {@code selector} value selects which size is read.
 */
public final class RunSizeSupplier implements Supplier {
    /**
     * This does not line up with the remover: 1 here counts CustomXmlMoveFromRangeEnd, while 1 in
     * the remover removes Ins. Unmatched values count Ins.
     */
    public final int selector;

    public final CTDirContentRunImpl run;

    public RunSizeSupplier(CTDirContentRunImpl run, int selector) {
        this.selector = selector;
        this.run = run;
    }

    @Override
    public Object get() {
        switch (selector) {
            case 0:
                return run.sizeOfOMathArray();
            case 1:
                return run.sizeOfCustomXmlMoveFromRangeEndArray();
            case 2:
                return run.sizeOfCommentRangeEndArray();
            default:
                return run.sizeOfInsArray();
        }
    }
}
