/*
 * A fixed-size LIFO store: release() appends after an identity check against every held instance,
 * push() appends without that check, and acquire() takes back the last one added. All three share
 * size, which is the index of the first free slot.
 */
package app.pool

import androidx.core.util.Pools

class ObjectPool : Pools.Pool<Any> {
    private val pool: Array<Any?>
    private var size = 0

    constructor(maxSize: Int) {
        require(maxSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls(maxSize)
    }

    constructor() {
        pool = arrayOfNulls(256)
    }

    override fun acquire() = if (size > 0) {
        val lastIndex = size - 1
        val instance = pool[lastIndex] as Any
        pool[lastIndex] = null
        size--
        instance
    } else null

    override fun release(instance: Any): Boolean {
        for (i in 0 until size) {
            if (pool[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        // When full, the instance is dropped and false is returned.
        return if (size < pool.size) {
            pool[size++] = instance
            true
        } else false
    }

    // Adds without the duplicate check done by release()
    fun push(item: ImageAvailableListener) {
        if (size < pool.size) {
            pool[size++] = item
        }
    }
}
