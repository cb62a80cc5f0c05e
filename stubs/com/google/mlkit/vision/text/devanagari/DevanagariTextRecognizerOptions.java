/*
 * Stand-in for ML Kit's Devanagari text recognizer options (com.google.mlkit; ML Kit is not served by the registry).
 * See ../TextRecognition.java.
 */
package com.google.mlkit.vision.text.devanagari;

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;

public class DevanagariTextRecognizerOptions implements TextRecognizerOptionsInterface {

    private DevanagariTextRecognizerOptions() {
    }

    public static class Builder {

        public DevanagariTextRecognizerOptions build() {
            return new DevanagariTextRecognizerOptions();
        }
    }
}
