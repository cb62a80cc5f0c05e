/*
 * Keeps one game's saved progress and running statistics in a single mutable record. reset starts
 * a new target word and, only when round counting is requested, folds the previous status into
 * lastPlayResult and the streak; winRate and getWinRate derive a percentage from the totals.
 */
package com.easy.all.language.translate.ui.wordle

import androidx.annotation.Keep

@Keep
data class WordleData(
    var targetWord: String = "",
    var currentRow: Int = 0,
    var currentCol: Int = 0,
    var currentWords: List<String> = listOf(),
    var guessedWords: List<String> = listOf(),
    var date: String = "",
    var status: Int = 0,
    var showFailResult: Boolean = false,
    var isNeedRoundCount: Boolean = false,
    var playRoundsTotal: Int = 0,
    var playWinTotal: Int = 0,
    var winningStreak: Int = 0,
    var maxWinningStreak: Int = 0,
    var isHardMode: Boolean = false,
    var targetWordYesterday: String = "",
    var submitTotal: Int = 0,
    var lastPlayResult: Int = 1,
    var lastStatus: Int = 0,
    var lastCurrentRow: Int = 0,
    var lastCurrentCol: Int = 0,
    var total1: Int = 0,
    var total2: Int = 0,
    var total3: Int = 0,
    var total4: Int = 0,
    var total5: Int = 0,
    var total6: Int = 0,
) {
    /** A first record: its first round counts in the statistics. */
    constructor(targetWord: String, firstPlay: Boolean, targetWordYesterday: String) :
        this(targetWord = targetWord, isNeedRoundCount = firstPlay, targetWordYesterday = targetWordYesterday)

    /** The win rate in percent (see [getWinRate]). */
    val winRate: Int
        /**
         * The JVM name differs because this getter would otherwise clash with the getWinRate()
         * method's signature.
         */
        @JvmName("winRateValue") get() = getWinRate()

    // 保存昨天的数据
    fun setTargetWordYesterday() {
        targetWordYesterday = targetWord
    }

    fun getWinRate(): Int {
        // Float division avoids integer truncation: 3 wins of 4 rounds gives 0.75 * 100 = 75, and
        // zero rounds gives NaN, which converts to 0.
        return ((playWinTotal.toFloat() / playRoundsTotal) * 100).toInt()
    }

    // 进度初始化
    fun reset(word: String, isNeedRoundCount: Boolean = false) {
        targetWord = word
        currentRow = 0
        currentCol = 0
        submitTotal = 0
        currentWords = listOf()
        guessedWords = currentWords
        this.isNeedRoundCount = isNeedRoundCount
        isHardMode = false
        if (isNeedRoundCount) {
            showFailResult = false
            // Status 2 maps to a result of 1 and status 3 or 4 to 0; any other status keeps the
            // previous result.
            if (status == 2) {
                lastPlayResult = 1
            }
            if(status == 3 || status == 4){
                lastPlayResult = 0
            }
            if(lastPlayResult == 0){
                winningStreak = 0
            }
        }
        // Cleared only after the checks above, which read the previous status.
        status = 0
    }
}
