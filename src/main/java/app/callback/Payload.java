package app.callback;

/**
 * What a {@link Callback} is handed; its users only pass it on.
 */
public interface Payload {
}
