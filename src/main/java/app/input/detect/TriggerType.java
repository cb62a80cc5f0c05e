/*
 * Three constants naming the user interaction that triggers an event.
 */
package app.input.detect;

public enum TriggerType {
    CLICK,
    SELECTED,
    TEXT_CHANGED;
}
