package app.history

/** A typed, comparable row (SeparatorItem: the news list's ad slot). */
interface LetterState : app.adapter.DiffItem, app.adapter.MultiTypeItem
