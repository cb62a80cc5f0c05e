package app.diff

/** NewsCallbacks' typed side. */
interface DiffItem : app.list.ContentItem
