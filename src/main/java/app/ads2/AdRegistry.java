/*
 * Shared ad display state: flags, a load counter, a weakly held activity, two stacks and a state
 * map. Construction enables it and registers it with ActivityHolder.
 */
package app.ads2;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Stack;

public final class AdRegistry {
    public boolean enabled;
    public int loadCount;
    public WeakReference activityRef;
    public final Stack pendingStack = new Stack<>();
    public final Stack shownStack = new Stack<>();
    public final HashMap adStates = new HashMap<>();
    public boolean paused = false;

    public AdRegistry() {
        enabled = true;
        ActivityHolder.attach(this);
    }
}
