/*
 * Only constructs a GmsLogger tagged StreamingFormatChecker during class initialization.
 */
package vision.core;

import com.google.android.gms.common.internal.GmsLogger;

public final class StreamingFormatChecker {
    static {
        new GmsLogger("StreamingFormatChecker", "");
    }
}
