/*
 * PlacementHolder whose logEvent passes its first value, cast to String, together with the event
 * and 1 to CompatUtils.logShouldShow.
 */
package app.ads2;

import app.util2.CompatUtils;

public final class LogEventAdapter extends PlacementHolder {
    @Override
    public final void logEvent(String str) {
        CompatUtils.logShouldShow((String) this.first, str, 1);
    }

    public LogEventAdapter(Object first, Object second, Object third) {
        super(first, second, third);
    }
}
