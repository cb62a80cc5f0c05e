/*
 * Keeps the user's source and target languages in memory and in KvStore, keeps a recent list of up
 * to five entries for each side, and chooses a translation engine for each request. On first load
 * the init block seeds the stored languages and both recent lists. The change functions then
 * persist a new choice, may switch offline mode off, and post a TokenUpdateEvent. translateSuspend
 * first looks for a matching history row and reuses its stored text when it fits; otherwise it
 * picks among GoogleWebTranslator, MlKitTranslator, ServerTranslator and CachedTranslator from
 * serverFlag, text length and connectivity, and records each successful result in history. The
 * aliases and overloads near the end only forward to these members.
 */
package app.language

import android.os.Environment
import app.analytics.TokenUpdateEvent
import app.api.ServerUrls
import app.config.AiConstants
import app.core.HistoryEntity
import app.json.JsonCodec
import app.random.RandomSource2
import app.support.KvStore
import app.support.PromoController
import app.translate.CachedTranslator
import app.translate.GoogleWebTranslator
import app.translate.MlKitTranslator
import app.translate.ServerTranslator
import app.util.AppUtils
import com.easy.all.language.translate.BaseApplication
import com.easy.all.language.translate.db.DatabaseDB
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.util.LinkedList
import language.LanguageManager

/**
 * Central language + translation engine.
 * Handles language selection, recent language lists, the translation history cache
 * and selection between the translation engines.
 */
object LanguageSettings {
    /**
     * Handed to ServerUrls in init and sampled by buildTranslateUrl, which draws an index from 0
     * to 2, so the list must keep at least three entries.
     */
    val translateHosts = arrayListOf(
        "https://translate.googleapis.com",
        "https://translate.google.com",
        "https://clients5.google.com"
    )
    /**
     * buildTranslateUrl draws index 0 or 1, so at least two entries are required.
     */
    val clientNames = arrayListOf("dict-chrome-ex", "gtx")

    /**
     * The JvmName renames keep the generated accessors from clashing with the explicit
     * getSourceLanguage and setSourceLanguage functions below, which have the same JVM signatures;
     * the target property needs the same for its pair.
     */
    @get:JvmName("sourceLanguageValue") @set:JvmName("assignSourceLanguage")
    var sourceLanguage: String = "en"
    @get:JvmName("targetLanguageValue") @set:JvmName("assignTargetLanguage")
    var targetLanguage: String = "en"

    /**
     * Set once in init to the public Downloads directory plus a fixed subfolder name.
     */
    val downloadPath: String
    val cachePath: String

    // ================= Init =================

    init {
        ServerUrls.applyTranslateHost(translateHosts)
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
        downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + File.separator + "DeepTranslate"
        val extCache = BaseApplication.appContext().externalCacheDir
        // Falls back to the internal cache directory when externalCacheDir is null, for example
        // when external storage is unavailable.
        cachePath = extCache?.absolutePath ?: BaseApplication.appContext().cacheDir.absolutePath

        val langs = LanguageManager.SUPPORTED_LANGUAGES
        // The default comes from the saved UI language's translateId, or "en" when that key is
        // missing from SUPPORTED_LANGUAGES.
        val defaultLang = langs[LanguageManager.getSavedLanguageKey()]?.translateId ?: "en"
        // Read before anything is written, so it reports whether a source language was ever
        // stored; the first-run block below depends on it.
        val exists = KvStore.containsKey(AiConstants.KEY_SOURCE_LANGUAGE)
        var srcSaved = KvStore.getString(AiConstants.KEY_SOURCE_LANGUAGE, defaultLang) ?: defaultLang
        // A stored id that is no longer a key of PreferenceUtils.languages is replaced by the
        // default rather than kept.
        sourceLanguage = if (PreferenceUtils.languages[srcSaved] != null) srcSaved else defaultLang
        val tgtSaved = KvStore.getString(AiConstants.KEY_TARGET_LANGUAGE, "en") ?: "en"
        targetLanguage = if (PreferenceUtils.languages[tgtSaved] != null) tgtSaved else "en"

        if (!exists) {
            // Prevents an identical pair on first run: with an English UI and nothing stored, both
            // sides are "en", so the target becomes "es".
            if (sourceLanguage == targetLanguage && sourceLanguage == "en") targetLanguage = "es"
            // Each recent list is seeded as a one-element bracketed string, which
            // addRecentLanguage later parses. putValue takes the value first and the key second.
            KvStore.putValue("[$sourceLanguage]", AiConstants.KEY_RECENT_SOURCE_LANGUAGES)
            KvStore.putValue("[$targetLanguage]", AiConstants.KEY_RECENT_TARGET_LANGUAGES)
            KvStore.putValue(sourceLanguage, AiConstants.KEY_SOURCE_LANGUAGE)
            KvStore.putValue(targetLanguage, AiConstants.KEY_TARGET_LANGUAGE)
        }
    }

    // ================= Recent list =================

    fun addRecentLanguage(id: String, isSource: Boolean) {
        if (isSource) {
            // When no list is stored, parsing starts from a list holding only id. addToRecentList
            // then moves id to the end, so the list stays at that one entry.
            val json = KvStore.getString(AiConstants.KEY_RECENT_SOURCE_LANGUAGES, null)
                ?: "[$id]"
            try {
                // A parse failure, or a null result that trips the !!, is caught and printed, and
                // the stored list stays unchanged.
                val sublangList = JsonCodec.instance().fromJson(json, LinkedStringListAdapter().type) as LinkedList<String>?
                addToRecentList(sublangList!!, id, true)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            val json = KvStore.getString(AiConstants.KEY_RECENT_TARGET_LANGUAGES, null)
                ?: "[$id]"
            try {
                val targetList = JsonCodec.instance().fromJson(json, LinkedStringListAdapterAlt().type) as LinkedList<String>?
                addToRecentList(targetList!!, id, false)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Keeps the most recent id last and caps the list at five. For example, adding f to
     * [a,b,c,d,e] gives [b,c,d,e,f], while adding c to it gives [a,b,d,e,c].
     */
    fun addToRecentList(recentList: LinkedList<String>, id: String, isSource: Boolean) {
        if (!recentList.contains(id)) {
            if (recentList.size == 5) {
                recentList.removeAt(0)
                recentList.addLast(id)
            } else {
                recentList.addLast(id)
            }
        } else {
            recentList.remove(id)
            recentList.addLast(id)
        }

        // The whole list is serialized again and overwrites the stored value for that side.
        if (isSource) KvStore.putValue(JsonCodec.instance().toJson(recentList), AiConstants.KEY_RECENT_SOURCE_LANGUAGES)
        else KvStore.putValue(JsonCodec.instance().toJson(recentList), AiConstants.KEY_RECENT_TARGET_LANGUAGES)
    }

    fun getLanguageName(id: String): String {
        // Returns the entry's chatHint, or a fixed string resource when the id is unknown or
        // chatHint is null.
        return PreferenceUtils.languages[id]?.chatHint ?: BaseApplication.localizedContext().getString(2131952186)
    }

    // ================= Translation engine selection =================

    suspend fun translateSuspend(limitLength: Int, allowCached: Int, serverFlag: Int,
                                 text: String, fromLang: String, toLang: String,
                                 isSource: Boolean, isClipboard: Boolean, supportsDoubleTranslate: Boolean): TranslationResult {
        // Any call whose allowCached is not 1 marks translation as used; the argument has no other
        // effect.
        if (allowCached != 1) KvStore.putValue(true, AiConstants.KEY_TRANSLATE_USED)
        // When both languages are the same, the input comes back with code 0 and history is
        // neither read nor written.
        if (fromLang == toLang) {
            return TranslationResult(0, text)
        }
        // Server-backed engines are considered only when serverFlag is positive and either the
        // text is longer than limitLength or a stored counter is below 10. For example, with limit
        // 20, flag 2 and a 25-character text, ServerTranslator is chosen.
        val useServer = serverFlag > 0 && (text.length > limitLength || KvStore.getInt("jorighqy3w5t", 0) < 10)
        var engineProvider: Translator = GoogleWebTranslator
        // Lookup matches the exact text and language pair.
        val battConfig = DatabaseDB.getInstance().historyDao().findHistory(text, fromLang, toLang)
        if (battConfig != null) {
            var showTxt = battConfig.aiResult
            val showTxtLight = battConfig.webResult
            // When a server engine is wanted, only a non-empty aiResult is reused. Otherwise the
            // engine is chosen by flag, and showTxt is cleared so that a fresh translation runs.
            if (useServer) {
                if (showTxt == null || showTxt.isEmpty()) {
                    if (serverFlag == 1) {
                        engineProvider = MlKitTranslator
                    } else if (serverFlag == 2) {
                        engineProvider = ServerTranslator
                    }
                    showTxt = null
                }
            } else if (showTxtLight != null) {
                showTxt = showTxtLight
            }
            if (showTxt != null) {
                var isSave = false
                // The row is saved only when something changed: a different resultText, or a
                // hidden row that a source-side request now unhides with a new updateTime.
                if (showTxt != battConfig.resultText) {
                    battConfig.resultText = showTxt
                    isSave = true
                }
                if (isSource && battConfig.hidden == 1) {
                    battConfig.hidden = 0
                    battConfig.updateTime = System.currentTimeMillis()
                    isSave = true
                }
                if (isSave) {
                    val historyDao = DatabaseDB.getInstance().historyDao()
                    historyDao.addHistory(battConfig)
                }
                // An empty cached text falls through to a fresh translation instead of being
                // returned.
                if (showTxt.isNotEmpty()) {
                    return TranslationResult(0, showTxt, battConfig.detectedLang ?: "")
                }
            }
        } else if (useServer) {
            if (serverFlag == 1) {
                engineProvider = MlKitTranslator
            } else if (serverFlag == 2) {
                engineProvider = ServerTranslator
            }
        }
        try {
            // Without network the downloaded models are used when they cover both languages
            if (!PromoController.isOnline(BaseApplication.appContext())
                && LanguageSupport.isOfflinePairReady(fromLang, toLang)) {
                engineProvider = CachedTranslator
            }
        } catch (e : Throwable) {
        }

        var translationResult: TranslationResult
        if (PromoController.isOnline(BaseApplication.appContext())) {
            // The auto-detect pass always runs first. Its result is returned as-is whenever the
            // chosen engine is GoogleWebTranslator.
            if (supportsDoubleTranslate) {
                translationResult = GoogleWebTranslator.translate(text, "auto", toLang)
                val detected = translationResult.detectedLang
                if (detected.isNotEmpty() && fromLang != detected) {
                    if (engineProvider !is GoogleWebTranslator) {
                        // The text is translated again from the detected language. detectedLang is
                        // copied onto the new result because the engine's result is not relied on
                        // to carry it.
                        translationResult = engineProvider.translate(text, detected, toLang)
                        translationResult.detectedLang = detected
                        // A failure from MlKitTranslator or ServerTranslator falls back to
                        // GoogleWebTranslator with the same languages; failures from other engines
                        // are returned as they are.
                        if (translationResult.code != 0
                            && (engineProvider is MlKitTranslator || engineProvider is ServerTranslator)) {
                            translationResult = GoogleWebTranslator.translate(text, detected, toLang)
                        }
                    }
                } else if (engineProvider !is GoogleWebTranslator) {
                    translationResult = engineProvider.translate(text, fromLang, toLang)
                    if (translationResult.code != 0
                        && (engineProvider is MlKitTranslator || engineProvider is ServerTranslator)) {
                        translationResult = GoogleWebTranslator.translate(text, fromLang, toLang)
                    }
                }
            } else {
                translationResult = engineProvider.translate(text, fromLang, toLang)
                if (translationResult.code != 0
                    && (engineProvider is MlKitTranslator || engineProvider is ServerTranslator)) {
                    translationResult = GoogleWebTranslator.translate(text, fromLang, toLang)
                }
            }
        } else if (supportsDoubleTranslate) {
            if (engineProvider !is CachedTranslator) {
                // Offline, double translation works only through CachedTranslator; every other
                // engine yields code -1 with empty text.
                translationResult = TranslationResult(-1, "", "")
            } else {
                val identifyTask = LanguageSupport.languageIdentifier.identifyLanguage(text)
                    .addOnSuccessListener { }
                    .addOnFailureListener { it.printStackTrace() }
                // Tasks.await blocks the calling thread and throws on the main thread. Any
                // exception becomes null here, which falls back to fromLang.
                val detectedComplete: String? = try { Tasks.await(identifyTask) } catch (e: Exception) { null }
                // "und" means the identifier could not decide, so fromLang is used. Bare "zh" and
                // "pt" are mapped to the regional ids "zh-CN" and "pt-BR" before translation.
                val detectedLang = if (detectedComplete == "und" || detectedComplete == null) fromLang
                else if (detectedComplete == "zh") "zh-CN"
                else if (detectedComplete == "pt") "pt-BR"
                else detectedComplete
                translationResult = CachedTranslator.translate(text, detectedLang, toLang).apply {
                    // detectedLang is set only when it differs from the requested source language.
                    if (detectedLang != fromLang) this.detectedLang = detectedLang
                }
            }
        } else {
            translationResult = engineProvider.translate(text, fromLang, toLang)
        }
        // Only successful results (code 0) are written to history.
        if (translationResult.code == 0) {
            val entities = ArrayList<HistoryEntity>()
            val historyEntity = HistoryEntity().apply {
                clipboardFlag = if (isClipboard) 1 else 0
                // Requests that are not source-side are stored hidden.
                hidden = if (isSource) 0 else 1
                sourceLang = fromLang
                // The detected language is kept only when it differs from fromLang; otherwise it
                // is stored as empty.
                detectedLang = if (translationResult.detectedLang.isEmpty()) "" else {
                    if (fromLang == translationResult.detectedLang) "" else translationResult.detectedLang
                }
                targetLang = toLang
                sourceText = text
                // The text goes into the web or the AI column depending on the engine, and the
                // other column is copied from the earlier row. This lets later lookups still reuse
                // both.
                if (engineProvider is GoogleWebTranslator || engineProvider is CachedTranslator) {
                    webResult = translationResult.text
                    aiResult = battConfig?.aiResult
                }
                if (engineProvider is MlKitTranslator || engineProvider is ServerTranslator) {
                    aiResult = translationResult.text
                    webResult = battConfig?.webResult
                }
                resultText = translationResult.text
            }
            entities.add(historyEntity)
            // When detection differed, a second row keyed by the detected language is added so
            // that a later request from that language finds it in history. The first row's
            // clipboardFlag is then forced to 1.
            if (!historyEntity.detectedLang.isNullOrEmpty()) {
                entities[0].clipboardFlag = 1
                val entity = HistoryEntity().apply {
                    clipboardFlag = if (isClipboard) 1 else 0
                    hidden = historyEntity.hidden
                    sourceLang = historyEntity.detectedLang
                    targetLang = toLang
                    sourceText = text
                }
                if (engineProvider is GoogleWebTranslator || engineProvider is CachedTranslator) {
                    entity.webResult = translationResult.text
                    entity.aiResult = battConfig?.aiResult
                }
                if (engineProvider is MlKitTranslator || engineProvider is ServerTranslator) {
                    entity.aiResult = translationResult.text
                    entity.webResult = battConfig?.webResult
                }
                entity.resultText = translationResult.text
                entities.add(entity)
            }
            val historyDao = DatabaseDB.getInstance().historyDao()
            // Both rows are inserted in a single call.
            historyDao.insert(entities)
        }
        return translationResult
    }

    // ================= Language setters =================

    fun changeSourceLanguage(selectLanguage: String) {
        // Persisted before the in-memory value changes. The previous value is captured so the
        // event can carry it.
        KvStore.putValue(selectLanguage, AiConstants.KEY_SOURCE_LANGUAGE)

        val ll = sourceLanguage
        sourceLanguage = selectLanguage

        val selected = LanguageSupport.offlineEnabled
        // Offline mode is switched off when the new language has no downloaded model.
        if (selected.value == true && !LanguageSupport.isOfflineModelReady(sourceLanguage)) {
            selected.value = false
        }
        // The event carries the old source, a null target and 2; the target setter sends null, the
        // old target and 1.
        val tokenUpdateEvent = TokenUpdateEvent(ll, null, 2)
        AppUtils.channel(TokenUpdateEvent::class.java.getName()).post(tokenUpdateEvent)

    }

    fun changeTargetLanguage(selectLanguage: String) {
        KvStore.putValue(selectLanguage, AiConstants.KEY_TARGET_LANGUAGE)

        val ll = targetLanguage
        targetLanguage = selectLanguage

        val selected = LanguageSupport.offlineEnabled
        if (selected.value == true && !LanguageSupport.isOfflineModelReady(targetLanguage)) {
            selected.value = false
        }
        val tokenUpdateEvent = TokenUpdateEvent(null, ll, 1)
        AppUtils.channel(TokenUpdateEvent::class.java.getName()).post(tokenUpdateEvent)
    }

    // ================= Names other callers use =================

    fun getSourceLanguage(): String = sourceLanguage
    fun getTargetLanguage(): String = targetLanguage

    /** Saves the choice and announces it, as changeSourceLanguage does. */
    fun setSourceLanguage(id: String) = changeSourceLanguage(id)
    fun setTargetLanguage(id: String) = changeTargetLanguage(id)

    /**
     * These getters are recomputed on each read, so they always reflect the latest change.
     */
    val source: String get() = sourceLanguage
    val fromLanguage: String get() = sourceLanguage
    val startLanguage: String get() = sourceLanguage
    val toLanguage: String get() = targetLanguage
    val endLanguage: String get() = targetLanguage

    /**
     * Uses the resource label, unlike getLanguageName, which uses chatHint.
     */
    fun getName(id: String): String = getLanguageLabel(id)

    /**
     * Forwards unchanged; defaultsMask decides which arguments are replaced by defaults.
     */
    suspend fun translate(allowCached: Int, serverFlag: Int, defaultsMask: Int, text: String, fromLang: String, toLang: String,
                          isSource: Boolean, isClipboard: Boolean, supportsDoubleTranslate: Boolean): TranslationResult =
        translateWithDefaults(allowCached, serverFlag, defaultsMask, text, fromLang, toLang, isSource, isClipboard, supportsDoubleTranslate)

    // ================= Helpers =================

    // Bits of defaultsMask select the default values of the optional arguments
    suspend fun translateWithDefaults(allowCached: Int, serverFlag: Int, defaultsMask: Int, text: String, fromLang: String, toLang: String,
                                      isSource: Boolean, isClipboard: Boolean, supportsDoubleTranslate: Boolean): TranslationResult {
        // limitLength is fixed at 20. Mask bit 32 zeroes allowCached, 64 zeroes serverFlag, and 8,
        // 128 and 256 clear isSource, isClipboard and supportsDoubleTranslate. For example, 0x1E8
        // is 256+128+64+32+8, which sets every default.
        return translateSuspend(20, if ((defaultsMask and 32) != 0) 0 else allowCached,
            if ((defaultsMask and 64) != 0) 0 else serverFlag,
                        text, fromLang, toLang, if ((defaultsMask and 8) != 0) false else isSource,
            if ((defaultsMask and 128) != 0) false else isClipboard,
            if ((defaultsMask and 256) != 0) false else supportsDoubleTranslate)
    }

    /** [text] from [fromLang] into [toLang] with every other argument at its default. */
    suspend fun translateWithDefaults(text: String, fromLang: String, toLang: String): TranslationResult =
        translateWithDefaults(0, 0, 0x1E8, text, fromLang, toLang, false, false, false)

    /**
     * Falls back to a fixed string resource when the id is unknown.
     */
    fun getLanguageLabel(id: String): String {
        val context = BaseApplication.localizedContext()
        return context.getString(PreferenceUtils.languages[id]?.index ?: 2131951957)
    }

    fun getLocalizedLanguageName(lang: String): String? {
        // Returns null when the id is unknown or no localized context is available.
        return (PreferenceUtils.languages[lang]?.index)?.let { LanguageManager.getLocalizedContext()?.getString(it) }
    }

    /**
     * The text is appended exactly as passed; this method does no encoding.
     */
    fun buildTranslateUrl(fromLang: String, toLang: String, text: String): String {
        return StringBuilder().apply {
            // Each call picks the host and the client name independently at random.
            append(translateHosts[RandomSource2.generator.nextInt(3)])
            append("/translate_a/t?v=2.0&client=")
            append(clientNames[RandomSource2.generator.nextInt(2)])
            append("&sl=")
            append(fromLang)
            append("&tl=")
            append(toLang)
            append("&ie=UTF-8&oe=UTF-8&q=")
            append(text)
        }.toString()
    }
}
