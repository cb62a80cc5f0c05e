/*
 * Stand-in for ML Kit's text recognition (com.google.mlkit; ML Kit is not served by the registry). No served package
 * does OCR here, so the stand-in answers plainly: every image yields an empty Text (no text, no blocks), as a
 * completed play-services Task, whatever the script options.
 */
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

public final class TextRecognition {

    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return image -> Tasks.forResult(new Text("", Collections.emptyList()));
    }
}
