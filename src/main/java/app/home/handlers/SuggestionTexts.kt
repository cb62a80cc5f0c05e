package app.home.handlers

import com.easy.all.language.translate.R

/** The sample sentences the Home tab's suggestion chips draw from (more than the layout's chips). */
object SuggestionTexts {
    val resIds = listOf(
        R.string.home_suggestion_1,
        R.string.home_suggestion_2,
        R.string.home_suggestion_3,
        R.string.home_suggestion_4,
        R.string.home_suggestion_5,
        R.string.home_suggestion_6,
    )
}
