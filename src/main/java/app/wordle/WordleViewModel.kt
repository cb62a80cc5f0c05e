/*
 * Holds the day's Wordle round for the screen: initialized starts one background load, and
 * loadWordleData posts the saved round through wordleLiveData after fitting it to today. With no
 * saved round, a new one is created. A round from another date gets a new word and is reset, and a
 * same-day round with an empty word gets one picked. Each changed round is saved before posting.
 */
package app.wordle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.easy.all.language.translate.ui.wordle.WordleData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WordleViewModel : ViewModel() {
    private val TAG = WordleViewModel::class.java.simpleName

    val wordleLiveData = MutableLiveData<WordleData>()
    var targetWord = ""
    @JvmField
    val todayDate = WordleDates.today()
    var showFailResult = false

    suspend fun loadWordleData() {
        var data = WordleState.getWordedProgress2()
        if (data != null) {
            // A new day starts a new puzzle
            if (todayDate != data.date) {
                targetWord = WordleState.pickWord()
                // Called while data still holds the previous date and word, before reset replaces
                // the word.
                data.setTargetWordYesterday()
                data.date = todayDate
                data.reset(targetWord, true)
                WordleState.setWordedProgress(data)
                data.toString()
                wordleLiveData.postValue(data)
                return
            }
            targetWord = data.targetWord
            if (targetWord.isEmpty()) {
                data.targetWord = WordleState.pickWord().also {
                    targetWord = it
                }
                WordleState.setWordedProgress(data)
                data.toString()
                wordleLiveData.postValue(data)
                return
            }
            data.toString()
            wordleLiveData.postValue(data)
        } else {
            // Two separate pickWord calls: one becomes today's word, and the other is stored as
            // targetWordYesterday for the first play.
            targetWord = WordleState.pickWord()
            val newWord = WordleState.pickWord()
            data = WordleData(targetWord, firstPlay = true, targetWordYesterday = newWord).apply {
                date = todayDate
            }
            WordleState.setWordedProgress(data)
            data.toString()
            wordleLiveData.postValue(data)
            return
        }
    }

    /** The answer was revealed on the result screen: the fail result, which the result page reads. */
    var answerShown: Boolean
        get() = showFailResult
        set(value) { showFailResult = value }

    /** The day's word, under the name the end-of-row check reads. */
    val answer: String
        get() = targetWord

    private var loadStarted = false

    /** Loads the day's round (once; later calls do nothing). */
    fun initialized() {
        // The flag is set before launching, so repeated calls start no second load.
        if (loadStarted) return
        loadStarted = true
        // Runs on the IO dispatcher, which is why loadWordleData posts with postValue instead of
        // setting the value on the main thread.
        viewModelScope.launch(Dispatchers.IO) { loadWordleData() }
    }
}
