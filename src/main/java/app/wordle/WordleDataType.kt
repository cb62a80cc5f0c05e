package app.wordle

import com.easy.all.language.translate.ui.wordle.WordleData

/**
 * This subclass fixes the type argument to WordleData.
 */
class WordleDataType : a7.a_2<WordleData>()
