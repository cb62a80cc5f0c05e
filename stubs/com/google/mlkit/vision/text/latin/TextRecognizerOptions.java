/*
 * Stand-in for ML Kit's Latin text recognizer options (com.google.mlkit; ML Kit is not served by the registry).
 * See ../TextRecognition.java.
 */
package com.google.mlkit.vision.text.latin;

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;

public class TextRecognizerOptions implements TextRecognizerOptionsInterface {

    private TextRecognizerOptions() {
    }

    public static class Builder {

        public TextRecognizerOptions build() {
            return new TextRecognizerOptions();
        }
    }
}
