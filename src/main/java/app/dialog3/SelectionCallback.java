/*
 * Receives a raw result string, a cancellation or a dismissal from a selection.
 */
package app.dialog3;

public interface SelectionCallback
{
    void onResult(String resultRaw);
    void onCancel();
    void onDismiss();
}
