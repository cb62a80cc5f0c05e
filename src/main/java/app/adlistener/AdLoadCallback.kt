package app.adlistener

/** The weather screen's native-ad listener is ValueHolder kind 4 (AdLoadCallback(activity, 4)). */
typealias AdLoadCallback = app.holder.ValueHolder
