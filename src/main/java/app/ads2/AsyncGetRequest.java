/*
 * Sends a GET to a URL without waiting for the reply, using one shared OkHttpClient. The client is
 * built lazily, under synchronization, on the first call with a non-empty URL.
 */
package app.ads2;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public abstract class AsyncGetRequest {
    public static final Object lazyClient = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> new OkHttpClient());

    public static void fetchUrl(String str) {
        // A null or empty URL returns at once, with no request and no client creation.
        if (str != null && str.length() != 0) {
            Request.Builder builder = new Request.Builder();
            builder.url(str);
            builder.method("GET", null);
            Request request = builder.build();
            OkHttpClient client = (OkHttpClient) ((Lazy) lazyClient).getValue();
            // The GET is enqueued asynchronously and traced by Firebase Performance. The response
            // is closed unread (PingCallback).
            FirebasePerfOkHttpClient.enqueue(client.newCall(request), new PingCallback());
        }
    }
}
