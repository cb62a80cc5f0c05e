package ui.layout;

import android.view.View;

import ui.layout.B0_2;

/// Callback for [View.addOnLayoutChangeListener] that handles only the first layout change.
///
/// The arguments for the [Y9.H_2.k] call are kept in fields.
/// The class waits for a first layout change and triggers the callback.
public final class OneShotLayoutListener implements View.OnLayoutChangeListener {
    /**
     * host.j_3 is read when the layout change arrives, not when this listener is built.
     */
    public final B0_2 host;
    public final Y9.s_2 descriptor;
    public final Qa.i_2 context;
    public final View layoutView;
    public final db.q0_2 callback;

    /// Creates new callback.
    ///
    /// @param host        Host with [Y9.H_2] instance in [B0_2.j_3].
    /// @param descriptor  Passed on to [Y9.H_2.k].
    /// @param context     Passed on to [Y9.H_2.k].
    /// @param layoutView  Layout view to use.
    /// @param callback    Passed on to [Y9.H_2.k].
    public OneShotLayoutListener(
            final B0_2 host,
            final Y9.s_2 descriptor,
            final Qa.i_2 context,
            final View layoutView,
            final db.q0_2 callback
    ) {
        this.host = host;
        this.descriptor = descriptor;
        this.context = context;
        this.layoutView = layoutView;
        this.callback = callback;
    }

    /**
     * Removes itself from v, the reporting view, before making the call, so a layout caused by the
     * call cannot run it a second time. The position arguments are ignored.
     */
    @Override public void onLayoutChange(
            View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom
    ) {
        // Only the first layout change is handled.
        v.removeOnLayoutChangeListener(this);
        // Run the call with the stored arguments.
        Y9.H_2.k(host.j_3, descriptor, context, layoutView, callback);
    }
}
