package app.api

/** The item type of dailyQuote/fetch (ItemsResponse.items). */
typealias ItemInfo = HomeSaying
