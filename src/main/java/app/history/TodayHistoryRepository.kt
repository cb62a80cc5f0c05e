package app.history

import app.api.NewsArticle

/** Today's article (tih/now), as the news list's card shows it. */
object TodayHistoryRepository {
    val historyData: NewsArticle?
        get() = SharedLiveDataHolder.sharedLiveData.value as NewsArticle?
}
