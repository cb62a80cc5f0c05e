/*
 * Reads Android system properties through reflection on the hidden SystemProperties.get(String)
 * method, resolved once when the object is initialized. Lookups never throw: a missing class or
 * method, or a failing call, yields an empty string. isMiui uses this to test whether a MIUI
 * version property is set.
 */
package app.adid

import android.text.TextUtils
import java.lang.reflect.Method

object SystemProperties {
    /**
     * Null when the class or its get method cannot be found; every lookup then returns "".
     */
    @JvmField
    val getMethod: Method? = getGetMethod("android.os.SystemProperties")

    @Suppress("SameParameterValue")
    private fun getGetMethod(systemPropertiesClassName: String): Method? {
        var systemProperties: Class<*>? = null

        try {
            systemProperties = Class.forName(systemPropertiesClassName)
        } catch (e: ClassNotFoundException) {
            try {
                systemProperties = ClassLoader.getSystemClassLoader().loadClass(systemPropertiesClassName)
            } catch (ignored: ClassNotFoundException) {
            }
        }

        var method: Method? = null
        if (systemProperties != null) {
            try {
                method = systemProperties.getMethod("get", String::class.java)
            } catch (ignored: Exception) {
            }
        }
        return method
    }

    @JvmStatic
    fun getProperty(name: String?): String {
        val value = try {
            getMethod?.invoke(null, name)?.toString()
        } catch (e: Exception) {
            null
        }

        // The trim predicate removes spaces and control characters from both ends, and a null
        // result becomes "".
        return value?.trim { it <= ' ' }.orEmpty()
    }

    /** getProperty under the name AppStartupTask uses. */
    @JvmStatic
    fun get(name: String?): String = getProperty(name)

    @JvmStatic
    fun isMiui(): Boolean = !TextUtils.isEmpty(getProperty("ro.miui.ui.version.name"))
}
