package app.ads2;

/**
 * Receives the outcome of a placement's load round (the strategy reports OM_SUCCESS once an ad is cached,
 * OM_FAILED when a task failed). Set on the placement's AdLoadOptions by whoever waits for the load.
 */
public interface OmSession {
    void onOmResult(OmState state);

    default void updateState(OmState state) {
        onOmResult(state);
    }

    default void reportStatus(OmState state) {
        onOmResult(state);
    }
}
