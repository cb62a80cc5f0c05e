package app.floating

/** The phrase row's speak click (DetailViewHolder) names CallbackDispatcher's last case by this name. */
typealias BindingClickAction = CallbackDispatcher
