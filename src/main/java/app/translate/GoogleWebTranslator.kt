/*
 * Translates by URL-encoding the text, fetching a URL built by LanguageSettings and decoding the
 * JSON reply into a list of strings. The first item is the translation and the second a detected
 * language. During the first day after first launch, it also logs an event for each attempt and
 * for each failure. A reply with code 300 or more or an empty body returns that code. An empty
 * list or any exception returns -1.
 */
package app.translate

import app.analytics.EventReporter
import app.language.LanguageCodes
import app.language.LanguageSettings
import app.language.TranslationResult
import app.language.Translator
import app.network.HttpFetcher
import com.easy.all.language.translate.BaseApplication
import app.json.JsonCodec
import java.net.URLEncoder

object GoogleWebTranslator : Translator {
    override suspend fun translate(text: String, from: String, to: String): TranslationResult {
        return try {
            // 86,400,000 ms is 24 hours, so events are logged only while the app is less than a
            // day past firstLaunchTime.
            if (System.currentTimeMillis() - BaseApplication.firstLaunchTime < 86_400_000L) {
                EventReporter.logEvent("DT_GG_Translate", null)
            }

            // Encoding as UTF-8 keeps spaces and symbols intact once the text is placed into the
            // query string.
            val encoded = URLEncoder.encode(text, "UTF-8")
            val url = LanguageSettings.buildTranslateUrl(from, to, encoded)

            val response = HttpFetcher.fetch(url)
            if (response.code < 300 && response.result.isNotEmpty()) {
                val json = response.result
                val translations: ArrayList<String> =
                    if (from == "auto") {
                        val nested = JsonCodec.getInstance().d(json, NestedStringListType().type) as ArrayList<ArrayList<String>>
                        if (nested.size > 0) nested[0] else ArrayList()
                    } else {
                        JsonCodec.getInstance().d(json, StringListType().type) as ArrayList<String>
                    }

                if (translations.size > 0) {
                    val first = translations[0]
                    if (translations.size > 1) {
                        val key: String? = translations[1]
                        // The detected language is only reported when it resolves to a known code
                        val language = if (key !in LanguageCodes.knownCodes.keys && key != null && key.contains("-")) {
                            // For example, an unknown "xx-YY" is looked up as "xx" in baseCodes,
                            // but the raw translations[1] is still what gets returned.
                            LanguageCodes.baseCodes[key.split("-")[0]]
                        } else {
                            key
                        }
                        if (language != null) {
                            TranslationResult(0, first, translations[1])
                        } else {
                            TranslationResult(0, first)
                        }
                    } else {
                        TranslationResult(0, first)
                    }
                } else {
                    TranslationResult(-1, "", "")
                }
            } else {
                if (System.currentTimeMillis() - BaseApplication.firstLaunchTime < 86_400_000L) {
                    EventReporter.logEventWithArg("DT_GG_Translate_failed", response.code.toString())
                }
                // The HTTP status itself becomes the result code, so callers can tell this case
                // apart from -1.
                TranslationResult(response.code, "", "")
            }
        } catch (e: Exception) {
            if (System.currentTimeMillis() - BaseApplication.firstLaunchTime < 86_400_000L) {
                EventReporter.logEventWithArg("DT_GG_Translate_failed", "-1")
            }
            e.printStackTrace()
            TranslationResult(-1, "", "")
        }
    }
}
