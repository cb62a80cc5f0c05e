/*
 * Stand-in for ML Kit's language identifier (com.google.mlkit; ML Kit is not served by the registry). See
 * LanguageIdentification.java for what it answers.
 */
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;

public interface LanguageIdentifier {

    /** A language code, or "und" when the language is not determined. */
    Task<String> identifyLanguage(String text);
}
