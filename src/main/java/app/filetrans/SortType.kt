package app.filetrans

/**
 * The orders of the recent-files list (SortPopup); each sorts by one field of the file record,
 * as SortComparator kinds 19 to 22 (ascending) and 23 to 26 (descending) do, in this order.
 */
enum class SortType {
    TIME,
    SIZE,
    TYPE,
    NAME
}
