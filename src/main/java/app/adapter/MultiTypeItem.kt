package app.adapter

/** A row that picks its own view type (the tih detail rows: 0 title, 1 image, 2 text, 3 ad). */
interface MultiTypeItem {
    fun getItemType(): Int
}
