/*
 * Stand-in for ML Kit's text recognizer options type (com.google.mlkit; ML Kit is not served by the registry): the
 * script-specific options classes all are one.
 */
package com.google.mlkit.vision.text;

public interface TextRecognizerOptionsInterface {
}
