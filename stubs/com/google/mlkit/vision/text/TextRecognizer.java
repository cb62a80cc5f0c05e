/*
 * Stand-in for ML Kit's text recognizer (com.google.mlkit; ML Kit is not served by the registry). See
 * TextRecognition.java for what it recognizes.
 */
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

public interface TextRecognizer {

    Task<Text> process(InputImage image);

    /** Releases the recognizer; this stand-in holds nothing to release. */
    default void close() {
    }
}
