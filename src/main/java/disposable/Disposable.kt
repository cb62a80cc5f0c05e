package disposable

/** A shown native ad the screen ends (onTimeout) when it is destroyed. */
typealias Disposable = app.ads2.BaseAdTask
