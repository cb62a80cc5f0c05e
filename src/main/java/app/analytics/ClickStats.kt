package app.analytics

import app.reporting.PopupActivityRef

/** Banner and native ad clicks, per scene (EventReporter.clickStats). */
class ClickStats {
    val bannerClicks = PopupActivityRef()
    val nativeClicks = PopupActivityRef()
}

/** Insert and open ad clicks, per placement (EventReporter.signingConfig). */
class FullScreenClickStats {
    val insertViewModel = AppViewModel("insert")
    val openViewModel = AppViewModel("open")
}
