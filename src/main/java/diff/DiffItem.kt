package diff

/** The list row interface under the name the phrase groups use. */
typealias DiffItem = app.adapter.DiffItem
