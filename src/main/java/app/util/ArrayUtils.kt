package app.util

object ArrayUtils {
    /** The index of [key] among the first [count] sorted [keys], or a negative value when absent. */
    @JvmStatic
    fun findIndex(count: Int, key: Int, keys: IntArray): Int = java.util.Arrays.binarySearch(keys, 0, count, key)
}
