package app.language

import com.google.mlkit.nl.translate.TranslateRemoteModel

/** Orders downloaded translate models by language code. */
class LanguageComparator : Comparator<TranslateRemoteModel> {
    override fun compare(a: TranslateRemoteModel, b: TranslateRemoteModel): Int = a.language.compareTo(b.language)
}
