/*
 * Retrofit service whose suspending initShell sends a POST to the shell init path and yields a
 * nullable ConfigResponse2.
 */
package app.ads2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.POST;
import kotlin.coroutines.Continuation;

public interface ShellInitService {
    @POST("/shell/dinit")
    @Nullable
    Object initShell(@NotNull Continuation<? super ConfigResponse2> continuation);
}
