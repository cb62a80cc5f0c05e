/*
 * Retrofit suspend call that POSTs an AdConfigResponse body to /shell/ga/dinit and resumes with a
 * RemoteConfig.
 */
package app.ads2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import kotlin.coroutines.Continuation;

public interface AdInitApi {
    @Nullable
    @POST("/shell/ga/dinit")
    Object init(@Body @NotNull AdConfigResponse request, @NotNull Continuation<? super RemoteConfig> completion);
}
