/*
 * InitCallback whose success and failure callbacks both do nothing.
 */
package app.ads2;

public final class EmptyInitListener implements InitCallback {
    @Override
    public final void onInitFailed(String msg) {
    }

    @Override
    public final void onInitSuccess() {
    }
}
