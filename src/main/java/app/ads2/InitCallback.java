/*
 * Callback pair for the outcome of an initialization: success, or failure with a message.
 */
package app.ads2;

public interface InitCallback {
    void onInitFailed(String str);

    void onInitSuccess();
}
