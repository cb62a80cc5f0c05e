/*
 * Callback with one hook for an integer code and one for a success string.
 */
package app.billing;

public interface ResultCallback {
   void onCode(Integer code);

   void onSuccess(String value);
}
