package app.adapter

/** An adapter that shows a load state (LoadStateFooterAdapter). */
interface StateContainer
