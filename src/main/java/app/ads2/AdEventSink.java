package app.ads2;

import com.google.gson.JsonObject;

/** Where the ad layer's event reports go (AdConfigStore.reporter; set by the app's analytics). */
public interface AdEventSink {
    void report(JsonObject json);
}
