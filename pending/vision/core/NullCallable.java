/*
 * A shared callable whose call reads the MobileVisionBase logger and returns null;
 * MobileVisionBase queues it after model load.
 */
package vision.core;

import com.google.android.gms.common.internal.GmsLogger;

import java.util.concurrent.Callable;

public final class NullCallable implements Callable {
    public static final NullCallable INSTANCE = new NullCallable();

    @Override
    public final Object call() {
        GmsLogger logger = MobileVisionBase.logger;
        return null;
    }
}
