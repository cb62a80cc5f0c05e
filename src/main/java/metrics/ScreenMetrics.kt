package metrics

/** Whole-screen size in pixels (screenWidth/screenHeight). */
typealias ScreenMetrics = app.screen.ScreenUtils
