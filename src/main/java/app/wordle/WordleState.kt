package app.wordle

import app.floating.SwitchSupplier
import app.support.KvStore
import com.easy.all.language.translate.ui.wordle.WordleData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.reflect.KProperty

/**
 * The Wordle game's stored state: the round in progress with the statistics (WordleData, kept as
 * JSON in KvStore), the two tip flags, and the word list.
 *
 * The word list is hidden in the first commit: the game reads it from [wordBlob], an encrypted
 * string, through CryptoUtil.decrypt (SwitchSupplier case 3). Neither the blob nor the decoder is
 * in the first commit, and the project puts no plain list or decoder in their place, so [words]
 * stays empty: [pickWord] has no word to give and every guess is "not in the word list".
 */
object WordleState {
    private const val PROGRESS_KEY = "wordle_progress"

    /** The encrypted word list; absent from the first commit. */
    const val wordBlob: String = ""

    /** The words of the game (upper case); empty while the word list can't be read. */
    val words = WordList()

    /** The words a guess may be (SwitchSupplier case 4 copies [words]). */
    val extraWords: Set<String>
        @Suppress("UNCHECKED_CAST")
        get() = SwitchSupplier(4).invoke() as Set<String>

    val showHelpPref = KvBooleanPref("wordle_show_help", true)
    val okTipsPref = KvBooleanPref("wordle_ok_tips", true)

    /** The how-to-play sheet has not been shown yet. */
    var showHelp: Boolean by showHelpPref

    /** The OK-key tip has not been shown yet. */
    var isInitialized: Boolean by okTipsPref

    /** The delegated properties, in the order the startup code reads them ([0] help, [1] OK tip). */
    val properties: Array<KProperty<*>> = arrayOf(WordleState::showHelp, WordleState::isInitialized)

    private var cached: WordleData? = null

    /** The stored progress, or null before the first game. */
    fun getWordedProgress2(): WordleData? =
        KvStore.getObjectByType(PROGRESS_KEY, WordleDataType()).also { cached = it }

    @get:JvmName("wordedProgress2Value")
    val wordedProgress2: WordleData?
        get() = getWordedProgress2()

    fun setWordedProgress(data: WordleData) {
        cached = data
        KvStore.putJson(data, PROGRESS_KEY)
    }

    /** The progress last read or written, without reading the store. */
    fun cachedData(): WordleData? = cached

    /** Reads the stored progress into [cachedData] (off the main thread). */
    suspend fun loadToday(): WordleData? = withContext(Dispatchers.IO) { getWordedProgress2() }

    /**
     * A word for a new round: loads the word list on first use, then picks one at random; "" when
     * there is no list (see the class comment).
     */
    suspend fun pickWord(): String {
        if (words.value.isEmpty()) {
            val loaded = withContext(Dispatchers.IO) {
                @Suppress("UNCHECKED_CAST")
                runCatching { SwitchSupplier(3).invoke() as List<String> }.getOrNull()
            }
            if (!loaded.isNullOrEmpty()) words.value = loaded
        }
        return words.value.randomOrNull() ?: ""
    }

    /** The word list as it is now; [value] is replaced once the list has been read. */
    class WordList {
        @Volatile
        var value: List<String> = emptyList()
    }
}
