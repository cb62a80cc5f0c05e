/*
 * Stand-in for ML Kit's translation entry point (com.google.mlkit; ML Kit is not served by the registry). No served
 * package can translate on the device, so the stand-in's translator answers plainly, as the local server's engine
 * does: "[<target language>] <text>", as a completed play-services Task, and fails once closed.
 */
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Translation {

    private Translation() {
    }

    public static Translator getClient(TranslatorOptions options) {
        return new Translator() {
            private volatile boolean closed;

            @Override
            public Task<String> translate(String text) {
                if (closed) {
                    return Tasks.forException(new IllegalStateException("Translator is closed"));
                }
                return Tasks.forResult("[" + options.targetLanguage + "] " + text);
            }

            @Override
            public void close() {
                closed = true;
            }
        };
    }
}
