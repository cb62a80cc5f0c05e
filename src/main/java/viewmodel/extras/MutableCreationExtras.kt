package viewmodel.extras

/**
 * Mutable container for extra data.
 *
 * Keys are instances of the [Key] class. The values can be any objects, including null.
 * It starts with a copy of the entries of [initialExtras].
 */
class MutableCreationExtras(initialExtras: CreationExtras = Empty) : CreationExtras() {
    init {
        // Entries are copied once here; later changes to initialExtras do not reach this map.
        extras.putAll(initialExtras.extras)
    }

    /** Returns the value associated with the [key] as type [T]. */
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: Key): T? = extras[key] as? T

    /**
     * Associates the specified key with the specified value in the mutable map.
     * If the map previously contained a mapping for the key, the old value is replaced.
     */
    operator fun <T> set(key: Key, value: T) {
        // Null values are stored as entries, so get cannot tell them from absent keys.
        extras[key] = value
    }
}
