package app.util

/** The update dialogs' button actions, by kind, under the names those dialogs use. */
typealias DualTargetClickAction = app.floating.CallbackDispatcher

typealias TargetClickAction = app.floating.LambdaDispatcher
