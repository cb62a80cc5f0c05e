package app.base

/** Any fragment on the common base fragment, where the binding type does not matter. */
typealias BaseFragment = app.dialog2.BindingFragment<*>
