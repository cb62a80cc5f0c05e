/*
 * Keeps process-wide state for ML Kit on-device translation: which languages can be translated,
 * which models are on the device, and whether offline translation is allowed for the user. Every
 * language ID passes through normalizeLanguageTag before lookup, so the downloaded list and
 * pendingDownloads keys share one form. The downloaded list is LiveData, filled asynchronously
 * from RemoteModelManager at init and after each delete. Download requests go into
 * pendingDownloads so repeat calls do not start a second download. A final block exposes the same
 * state and checks under other names, and LanguageSupport is a typealias for the object.
 */
package app.language

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.nl.languageid.LanguageIdentification
import com.google.mlkit.nl.languageid.LanguageIdentificationOptions
import com.google.mlkit.nl.languageid.LanguageIdentifier
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.TranslateRemoteModel
import app.config.AiConstants
import app.support.KvStore

object LanguageModels {

    val modelManager: RemoteModelManager = synchronized(RemoteModelManager::class.java) {
        RemoteModelManager.getInstance()
    }
    /**
     * Keyed by normalized tag. Holds the download task so downloadLanguageModel can skip repeat
     * requests, and deleteLanguageModel removes the entry.
     */
    val pendingDownloads = HashMap<String, Task<Void>>()

    val Languagethreashold = mapOf(
        "af" to 44.2f,
        "ar" to 44.8f,
        "be" to 39.5f,
        "bg" to 42.7f,
        "bn" to 48f,
        "ca" to 43.4f,
        "cs" to 41.5f,
        "cy" to 40.9f,
        "da" to 44.7f,
        "de" to 46.6f,
        "el" to 43.4f,
        "eo" to 41.9f,
        "es" to 45.3f,
        "et" to 41.3f,
        "fa" to 39.9f,
        "fi" to 43.4f,
        "fr" to 45.2f,
        "ga" to 41.8f,
        "gl" to 43.3f,
        "gu" to 45.6f,
        "hi" to 47.2f,
        "hr" to 42.4f,
        "ht" to 45.1f,
        "hu" to 43.4f,
        "id" to 48.4f,
        "is" to 42.3f,
        "it" to 43.8f,
        "iw" to 41.1f,
        "he" to 41.1f,
        "ja" to 63.4f,
        "ka" to 40.1f,
        "kn" to 45.8f,
        "ko" to 52.7f,
        "lt" to 41.9f,
        "lv" to 40.7f,
        "mk" to 40.9f,
        "mr" to 44.8f,
        "ms" to 44.8f,
        "mt" to 43.7f,
        "nl" to 45.7f,
        "no" to 46.3f,
        "pl" to 42.8f,
        "pt" to 48f,
        "ro" to 42.5f,
        "ru" to 42.2f,
        "sk" to 43.5f,
        "sl" to 40.7f,
        "sq" to 42.9f,
        "sv" to 45.7f,
        "sw" to 42.1f,
        "ta" to 45f,
        "te" to 45.8f,
        "th" to 46.4f,
        "tl" to 45.2f,
        "tr" to 45.2f,
        "uk" to 40.5f,
        "ur" to 52.9f,
        "vi" to 45.7f,
        "zh" to 45.1f,
    )

    /**
     * Both offlineStatus and offlineEnabled return this same LiveData.
     */
    val userFeatureEnabled = MutableLiveData(false)
    val availableLanguages = MutableLiveData<List<String>>()

    /**
     * Runs after the properties above are set and before supportedLanguages and
     * languageIdentifier. refreshDownloadedModels needs modelManager, so this block must stay
     * below it.
     */
    init {
        // LiveData.setValue only works on the main thread, so the first access to LanguageModels
        // must happen there.
        userFeatureEnabled.setValue(
            KvStore.getInt("USER_LEVEL", 0) == 1 && KvStore.getBoolean(AiConstants.USER_AI_ALLOWED, false)
        )
        refreshDownloadedModels()
    }

    val supportedLanguages = HashSet<String>(TranslateLanguage.getAllLanguages())

    // Language identification client created with a confidence threshold of 0.4
    val languageIdentifier: LanguageIdentifier = run {
        val threshold = 0.4f
        Preconditions.checkArgument(true, "Threshold value %f should be between 0 and 1", threshold)
        val options = LanguageIdentificationOptions.Builder().setConfidenceThreshold(threshold).build()
        Preconditions.checkNotNull(options, "LanguageIdentificationOptions can not be null")
        val identifier = LanguageIdentification.getClient(options)
        identifier
    }

    /* ---------- SUPPORT HELPERS ---------- */

    fun isSupported(id: String): Boolean = normalizeLanguageTag(id) in supportedLanguages

    /**
     * Before the first refresh completes, the value is null and orEmpty makes every check false.
     */
    fun isDownloaded(id: String): Boolean = normalizeLanguageTag(id) in availableLanguages.value.orEmpty()

    /**
     * Both the stored level and the LiveData flag must agree, and both sides must be downloaded.
     * For example, "en" to "pt-BR" needs "en" and "pt" in the list.
     */
    fun canTranslate(fromLanguage: String, toLanguage: String): Boolean =
        KvStore.getInt("USER_LEVEL", 0) == 1 && userFeatureEnabled.value == true &&
            isDownloaded(fromLanguage) && isDownloaded(toLanguage)

    /**
     * Asynchronous; on failure the previous list stays. Throws if no provider is registered for
     * TranslateRemoteModel.
     */
    fun refreshDownloadedModels() {
        // Model manager registered for translate models
        val task = modelManager.getDownloadedModels(TranslateRemoteModel::class.java)
        // Replaces the whole list with each model's language. postValue lets this work from any
        // thread.
        task.addOnSuccessListener { models ->
            availableLanguages.postValue(models.map { it.language })
        }
    }

    fun deleteLanguageModel(id: String) {
        val tag = normalizeLanguageTag(id)
        // Tags that TranslateLanguage does not know make this return quietly.
        val model = TranslateLanguage.fromLanguageTag(tag) ?: return
        val remoteModel = TranslateRemoteModel.Builder(model).build()

        Preconditions.checkNotNull(remoteModel, "RemoteModel cannot be null")
        modelManager.deleteDownloadedModel(remoteModel)
            .addOnFailureListener {
            }
            .addOnCompleteListener {
                // Runs whether the delete succeeded or failed, so the list matches what the device
                // reports.
                refreshDownloadedModels()
            }
        // Removed right away, not when the delete finishes, so a later download call is not
        // blocked.
        pendingDownloads.remove(tag)
    }

    fun downloadLanguageModel(name: String, id: String) {

        val tag = normalizeLanguageTag(id)
        val model = TranslateLanguage.fromLanguageTag(tag) ?: return
        val remoteModel = TranslateRemoteModel.Builder(model).build()

        val existing = pendingDownloads[tag]
        // Any stored task that is not canceled, still running or already finished, makes this
        // return. In this object, only deleteLanguageModel clears the entry.
        if (existing != null && !existing.isCanceled) return

        // When the stored preference is true, the download waits for Wi-Fi. Otherwise there are no
        // conditions.
        val conditions =
            if (KvStore.getBoolean(AiConstants.PREFER_UNMETERED_DOWNLOAD, false)) DownloadConditions.Builder().requireWifi().build()
            else DownloadConditions.Builder().build()

        Preconditions.checkNotNull(remoteModel, "RemoteModel cannot be null")
        Preconditions.checkNotNull(conditions, "DownloadConditions cannot be null")
        val task = (
                modelManager.download(remoteModel, conditions)
            )
            .addOnCanceledListener {
            }
            .addOnFailureListener(DownloadResultListener(tag, name))
            .addOnCompleteListener(DownloadResultListener(tag, name))

        // addOn* methods return the same Task, so this is the download task itself.
        pendingDownloads[tag] = task
    }


    /* ---------- UTILITY ---------- */

    fun normalizeLanguageTag(id: String): String =
        when {
            // "zh-CN" becomes "zh", but other Chinese tags such as "zh-TW" stay whole. Other tags
            // keep only the part before the first hyphen, so "pt-BR" becomes "pt".
            id.startsWith("zh") -> if (id == "zh-CN") "zh" else id
            else -> id.split("-")[0]
        }

    /* ---------- NAMES OTHER CALLERS USE ---------- */

    val downloadedModels: MutableLiveData<List<String>> get() = availableLanguages
    /**
     * Returns the live map, not a copy, so callers' changes affect the repeat-download check.
     */
    val downloadingModels: HashMap<String, Task<Void>> get() = pendingDownloads
    val offlineStatus: MutableLiveData<Boolean> get() = userFeatureEnabled
    val offlineEnabled: MutableLiveData<Boolean> get() = userFeatureEnabled
    val languageThresholds: Map<String, Float> get() = Languagethreashold
    val defaultModel: String get() = TranslateLanguage.ENGLISH

    fun deleteModel(id: String) = deleteLanguageModel(id)
    fun isOfflineSupported(id: String): Boolean = isSupported(id)
    fun isOfflinePairReady(fromLanguage: String, toLanguage: String): Boolean = canTranslate(fromLanguage, toLanguage)
    /** canTranslate for the gallery pick's offline prompt (DialogUtils.showDialog goes on directly when true). */
    fun promptText(fromLanguage: String, toLanguage: String): Boolean = canTranslate(fromLanguage, toLanguage)
    fun isOfflineModelReady(id: String): Boolean = isDownloaded(id)
    fun toLanguageTag(id: String): String = normalizeLanguageTag(id)
}

/** LanguageModels under the name the translation engines use for it. */
typealias LanguageSupport = LanguageModels
