package app.history;

import app.pagestate.PageStateBase;

public final class PageLayoutState extends PageStateBase {

    // layout resource of this page state
    public final int layoutId;

    /**
     * Every instance uses the same layout, and the base is always given true.
     */
    public PageLayoutState() {
        super(true);
        this.layoutId = 2131558908;
    }
}
