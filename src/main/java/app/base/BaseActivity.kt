package app.base

/** Any screen on the common base activity, as callers name it where the binding type does not matter. */
typealias BaseActivity = app.dialog2.BindingActivity<*>
