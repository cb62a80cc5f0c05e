/*
 * Holds the constant ZERO, assigned 0 in the static initializer.
 */
package app.ads2;

import android.os.Handler;
import android.os.Looper;

public abstract class MainHandlerHolder {
    public static final int ZERO;

    static {
        ZERO = 0;
        new Handler(Looper.getMainLooper());
    }
}
