package app.adapter

/** TranslationListFragment's name for the news list plus its footer. */
typealias BindingAdapter = app.translate.util.ConcatController
