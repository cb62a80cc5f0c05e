/*
 * Stand-in for ML Kit's language identification (com.google.mlkit; ML Kit is not served by the registry). No served
 * package identifies languages here, so the stand-in answers plainly: "und" (undetermined) for every text, as a
 * completed play-services Task.
 */
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Tasks;

public final class LanguageIdentification {
    private static final String UNDETERMINED = "und";

    private LanguageIdentification() {
    }

    public static LanguageIdentifier getClient(LanguageIdentificationOptions options) {
        return text -> Tasks.forResult(UNDETERMINED);
    }
}
