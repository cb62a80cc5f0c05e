/*
 * PlacementHolder that writes each message through CompatUtils.logShouldShow, using its tag field
 * cast to a String and the constant 3.
 */
package app.ads2;

import app.util2.CompatUtils;

public final class LogMessageHandler extends PlacementHolder {
    @Override
    public final void log(String message) {
        CompatUtils.logShouldShow((String) this.tag, message, 3);
    }
    public LogMessageHandler(Object obj, Object obj2, Object obj3) {
        super(obj, obj2, obj3);
    }
}
