package app.binding

/* Other names the news and today-in-history code uses for these bindings. */
typealias ReportCallback = ItemHistoryAdBinding
typealias FragmentListBinding = TranslationListBinding
typealias ActivityTodayHistoryBinding = databinding.PopupActivityRef
