package app.adapter

/** A list row that a diffing adapter can compare with the row it replaces. */
interface DiffItem {
    fun isSameItem(other: Any?): Boolean

    fun isSameContent(other: Any?): Boolean
}
