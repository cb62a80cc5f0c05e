/*
 * Placement holder whose logMessage sends each message to CompatUtils.logShouldShow with the
 * inherited tag and the constant 5.
 */
package app.ads2;

import app.util2.CompatUtils;

public final class ErrorLogCallback extends PlacementHolder {
    public ErrorLogCallback(Object first, Object second, Object third) {
        super(first, second, third);
    }

    @Override
    public final void logMessage(String s) {
        CompatUtils.logShouldShow((String) tag, s, 5);
    }
}
