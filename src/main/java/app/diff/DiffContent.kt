package app.diff

/** NewsCallbacks' comparing side. */
interface DiffContent : app.adapter.DiffItem
