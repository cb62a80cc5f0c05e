package app.initializers

import app.support.KvStore

/** Lazily read values; [kind] picks one. Kind 21: how many news articles go between two ad rows ("News_Step"). */
class Initializer(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        else -> KvStore.getInt("News_Step", 2).coerceAtLeast(1)
    }
}
