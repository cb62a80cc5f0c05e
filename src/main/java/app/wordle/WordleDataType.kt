/*
 * Gson type token so WordleData can be read back by type.
 */
package app.wordle

import com.easy.all.language.translate.ui.wordle.WordleData
import com.google.gson.reflect.TypeToken

class WordleDataType : TypeToken<WordleData>()
