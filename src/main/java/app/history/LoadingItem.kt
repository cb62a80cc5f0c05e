/*
 * List row of type 1 whose content and item checks both use equals.
 */
package app.history

class LoadingItem: NewsCallbacks {
    override val itemType: Int
        get() = 1

    override fun isSameContent(other: Any?) = this == other

    override fun isSameItem(other: Any?) = this == other
}
