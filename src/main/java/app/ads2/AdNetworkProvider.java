package app.ads2;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The app's AdNetworkFactory (SdkManager), which reads creative info out of the networks' ad objects. */
public final class AdNetworkProvider {
    public static final Lazy<AdNetworkFactory> factory = LazyKt.lazy(() -> SdkManager.INSTANCE);

    private AdNetworkProvider() {
    }
}
