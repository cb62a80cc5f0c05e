package search

object BinarySearch {
    /** The index of [key] among the first [size] sorted [keys], or a negative value when absent. */
    @JvmStatic
    fun indexOf(size: Int, key: Int, keys: IntArray): Int = java.util.Arrays.binarySearch(keys, 0, size, key)
}
