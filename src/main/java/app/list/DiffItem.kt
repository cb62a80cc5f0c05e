package app.list

typealias DiffItem = app.adapter.DiffItem
