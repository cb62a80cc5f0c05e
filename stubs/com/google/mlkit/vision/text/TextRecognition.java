/*
 * Stand-in for ML Kit's text recognition (com.google.mlkit; ML Kit is not served by the registry). No served package
 * does OCR here, so the stand-in answers plainly: every image yields an empty Text (no text, no blocks), as a
 * completed play-services Task, whatever the script options. Only tests may give it what a page reads, with
 * setTextForTests(Text) (a Text built through this package's public types); no app code calls it.
 */
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

public final class TextRecognition {

    private static volatile Text textForTests;

    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return image -> {
            Text text = textForTests;
            return Tasks.forResult(text != null ? text : new Text("", Collections.emptyList()));
        };
    }

    /** For tests only: the Text every recognition answers from now on; null (the default) answers an empty Text. */
    public static void setTextForTests(Text text) {
        textForTests = text;
    }
}
