/*
 * Handles clicks on a PageLayoutState's buttons. Each click first switches the layout to its
 * LOADING state and then notifies the owner's listener: type 0 as a primary click and any other
 * type as a secondary one.
 */
package app.history;

import android.view.View;
import app.pagestate.PageStateListener;
import app.paging.LoadStateError;

public final class TabClickListener implements View.OnClickListener {

    public final int type;

    public final PageLayoutState owner;

    public TabClickListener(PageLayoutState pageStateLayout, int i) {
        this.type = i;
        this.owner = pageStateLayout;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                LoadStateError state = LoadStateError.LOADING;
                PageLayoutState owner = this.owner;
                // The state switches before the listener runs, so the listener can still move the
                // layout to another state.
                owner.switchViewState(state);
                PageStateListener listener = owner.listener;
                // With no listener set, the click still leaves the layout in LOADING.
                if (listener != null) {
                    listener.onPrimaryClick();
                }
                return;
            }
            default: {
                PageLayoutState owner = this.owner;
                owner.switchViewState(LoadStateError.LOADING);
                PageStateListener listener = owner.listener;
                if (listener != null) {
                    listener.onSecondaryClick();
                }
                return;
            }
        }
    }
}
