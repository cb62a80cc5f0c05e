/*
 * PlacementHolder whose onLog sends its tag, cast to String, and the message to
 * CompatUtils.logShouldShow with argument 2.
 */
package app.ads2;

import app.util2.CompatUtils;

public final class LoggingTask extends PlacementHolder {
    @Override
    public final void onLog(String str) {
        CompatUtils.logShouldShow((String) super.tag, str, 2);
    }

    public LoggingTask(Object obj, Object obj2, Object obj3) {
        super(obj, obj2, obj3);
    }
}
