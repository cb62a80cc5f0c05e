/*
 * Two constants telling apart manual and inference-based detection.
 */
package app.input.detect;

public enum DetectionSource {
    MANUAL,
    INFERENCE;
}
