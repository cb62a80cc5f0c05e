/*
 * The serialized form of EnumEntriesList. It stores only the enum class and rebuilds the list from
 * that class's constants when read back.
 */
package util.enums

import java.io.Serializable

internal class SerializedEnumEntries<E : Enum<E>>(
    entries: Array<E>,
) : Serializable {
    @Suppress("UNCHECKED_CAST")
    val enumClass: Class<E> = entries.javaClass.componentType!! as Class<E>

    private fun readResolve(): Any = EnumEntriesList(enumClass.enumConstants)

    private companion object {
        private const val serialVersionUID: Long = 0
    }
}
