package app.list

/** A row that carries its view type (news list: 0 news, 1 header or ad, 2 news, 3 ad). */
interface ContentItem {
    val itemType: Int
}
