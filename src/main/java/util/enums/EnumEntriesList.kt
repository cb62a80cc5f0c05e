/*
 * A read-only list over an array of enum constants. It answers contains and indexOf in constant
 * time by checking the slot at the element's ordinal, and it is serialized as
 * SerializedEnumEntries.
 */
package util.enums

import java.io.Serializable

internal class EnumEntriesList<T : Enum<T>>(
    val entries: Array<T>,
) : AbstractList<T>(), EnumEntryCollection<T>, Serializable {
    override val size: Int get() = entries.size

    override fun get(
        index: Int,
    ): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("Index $index is out of bounds for size ${entries.size}")
        }
        return entries[index]
    }

    override fun contains(
        element: T,
    ): Boolean = entries.getOrNull(element.ordinal) == element

    override fun indexOf(
        element: T,
    ): Int = element.ordinal.takeIf { entries.getOrNull(it) == element } ?: -1

    /**
     * The ordinal gives a single slot, so the last index is the same as the first.
     */
    override fun lastIndexOf(
        element: T,
    ): Int = indexOf(element)

    private fun writeReplace(): Any = SerializedEnumEntries(entries)
}
