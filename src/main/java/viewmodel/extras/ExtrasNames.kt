package viewmodel.extras

/** A key of the extras (the lifecycle library's key type). */
typealias Key = androidx.lifecycle.viewmodel.CreationExtras.Key<*>

/** The container with no entries: the default start of [MutableCreationExtras]. */
object Empty : CreationExtras()
