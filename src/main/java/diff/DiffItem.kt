package diff

/** A list row that can tell whether another row is the same entry, and whether it shows the same content. */
interface DiffItem {
    fun isSameItem(o: Any?): Boolean
    fun isSameContent(o: Any?): Boolean
}
