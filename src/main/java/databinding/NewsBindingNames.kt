package databinding

/* ItemHolder's names for the news row, tab and history-ad bindings. */
typealias ItemNewsBinding = app.binding.NewsItemBinding
typealias ItemTabBinding = app.binding.SplashAdHolder
typealias ItemHistoryAdBinding = app.binding.ItemHistoryAdBinding
