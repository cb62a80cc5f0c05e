package app.pool

/** The item type [ObjectPool.push] takes: any pooled object, as acquire and release handle it. */
typealias ImageAvailableListener = Any
