/*
 * Stand-in for ML Kit's translation languages (com.google.mlkit; ML Kit is not served by the registry): the codes the
 * app keeps per-language settings for, plus English.
 */
package com.google.mlkit.nl.translate;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class TranslateLanguage {
    public static final String ENGLISH = "en";

    private static final List<String> ALL = Collections.unmodifiableList(Arrays.asList(
            "af", "ar", "be", "bg", "bn", "ca", "cs", "cy", "da", "de", "el", "en", "eo", "es", "et", "fa", "fi", "fr",
            "ga", "gl", "gu", "he", "hi", "hr", "ht", "hu", "id", "is", "it", "ja", "ka", "kn", "ko", "lt", "lv", "mk",
            "mr", "ms", "mt", "nl", "no", "pl", "pt", "ro", "ru", "sk", "sl", "sq", "sv", "sw", "ta", "te", "th", "tl",
            "tr", "uk", "ur", "vi", "zh"));

    private TranslateLanguage() {
    }

    public static List<String> getAllLanguages() {
        return ALL;
    }

    /** The supported code for a BCP-47 tag ("pt-BR" gives "pt", "iw" gives "he"), or null. */
    public static String fromLanguageTag(String languageTag) {
        if (languageTag == null) {
            return null;
        }
        String language = languageTag.split("[-_]")[0].toLowerCase(Locale.ROOT);
        if ("iw".equals(language)) {
            language = "he";
        }
        return ALL.contains(language) ? language : null;
    }
}
