package app.xml.bridge;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTDirContentRunImpl;

/**
 * Method-reference bridge of the form {@code int -> void} over directional
 * run content. The {@code selector} value selects which element is removed.
 */
public final class RunElementRemover implements Consumer {
    public final int selector;

    public final CTDirContentRunImpl run;

    public RunElementRemover(CTDirContentRunImpl run, int selector) {
        this.selector = selector;
        this.run = run;
    }

    /**
     * The index must be a non-null Integer. Removing shifts later elements of that kind down one
     * index, so removing several by rising index skips every other one. Remove from the highest
     * index down.
     */
    @Override
    public void accept(Object arg0) {
        switch (selector) {
            case 0:
                run.removeOMath(((int) ((Integer) (arg0))));
                return;
            case 1:
                run.removeIns(((int) ((Integer) (arg0))));
                return;
            case 2:
                run.removeCustomXmlMoveFromRangeEnd(((int) ((Integer) (arg0))));
                return;
            default:
                run.removeCommentRangeEnd(((int) ((Integer) (arg0))));
                return;
        }
    }
}
