package app.toast

/** The app's toasts under the name the rating dialog uses. */
typealias Toasts = app.support.ToastUtils
