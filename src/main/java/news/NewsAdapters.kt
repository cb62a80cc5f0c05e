package news

/* ItemHolder's names for the news and today-in-history adapters. */
typealias NewsAdapter = app.history.NewsListAdapter
typealias TabAdapter = app.history.TabListAdapter
typealias HistoryDetailAdapter = app.history.HistoryAdapter
