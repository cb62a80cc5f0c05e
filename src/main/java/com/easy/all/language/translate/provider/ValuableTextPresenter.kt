package com.easy.all.language.translate.provider

import app.floating.DailyItemManager

/**
 * The home-screen widget's content: a random quote of the daily-quote list (the last fetched list,
 * else the built-in one) and one of the quote pictures.
 */
object ValuableTextPresenter {

    /** A quote as the widget shows it: [caption] the text, [name] its author. */
    class ValuableText(val caption: String?, val name: String?)

    /** The quotes come in one language, so [language] (the app language) is not used. */
    fun loadRandomValuableText(language: String): ValuableText {
        val item = DailyItemManager.pickCachedItem()
        return ValuableText(item?.saying, item?.author)
    }

    /** A drawable resource id, which Glide loads like any model. */
    fun loadRandomValuableImage(): Int = DailyItemManager.iconIdsFirst.random()
}
