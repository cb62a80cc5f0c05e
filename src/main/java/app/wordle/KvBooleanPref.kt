package app.wordle

import app.support.KvStore
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A Boolean setting kept in KvStore under [key]; [default] until one is stored. */
class KvBooleanPref(val key: String, private val default: Boolean) : ReadWriteProperty<Any?, Boolean> {
    fun getValue(property: KProperty<*>): Boolean = KvStore.getBoolean(key, default)

    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = getValue(property)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) = KvStore.putValue(value, key)
}
