/*
 * Single-method callback whose implementations receive a Payload through onResult.
 */
package app.callback;

public interface Callback {
   void onResult(Payload payload);
}
