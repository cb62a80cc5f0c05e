/*
 * Collects standalone helpers: a wall-clock reading corrected by the server offset kept in
 * ServerTimeInterceptor, reflective Glide module loading, view measurement and ancestor-tag
 * lookup, and header validation ahead of building OkHttp Headers. The AppUtils companion
 * re-exposes a few of them as JVM statics. headersOf trims every entry, then checks each
 * name/value pair with checkHeaderName and checkHeaderValue. readAllBytes fills an in-memory
 * buffer through the copyTo below, which reads 4096-byte chunks until read returns -1.
 */
package app.util5

import app.support.DisplayUtils
import app.network.ServerTimeInterceptor
import com.bumptech.glide.module.GlideModule
import com.easy.all.language.translate.R
import androidx.core.os.LocaleListCompat
import okhttp3.Headers
import okhttp3.internal.format
import okhttp3.internal.isSensitiveHeader
import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONObject

abstract class AppUtils() {

    @Suppress("UNUSED_PARAMETER")
    constructor(variant: Int) : this()

    companion object {
        @Volatile
        @JvmField
        var instance: AppUtils? = null

        /** correctedTimeMillis (the device clock corrected by the server's) under the name callers use. */
        @JvmStatic
        fun getServerTime(): Long = correctedTimeMillis()

        /** measureSize of [group] under the name callers use. */
        @JvmStatic
        fun measureGroup(group: ViewGroup): IntArray = group.measureSize()

        @JvmStatic
        fun dpToPx(value: Number): Int = DisplayUtils.dpToPx(value)

    }

}

val Configuration.localesCompat: LocaleListCompat
    get() {
        val list: LocaleList = this.locales
        return LocaleListCompat.wrap(list)
    }

@Suppress("NOTHING_TO_INLINE")
inline fun Float.dpToPx(): Int {
    // Adding 0.5 before truncating rounds to the nearest pixel: 10f at density 2.75 gives 27.5 +
    // 0.5 = 28.0, so 28.
    return (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}

/**
 * Math.rint rounds half to even before the Int conversion; 1.5 gives 19050.
 */
fun toTwips(points: Double): Int = Math.rint(points * 12700.0).toInt()
/**
 * -1 passes through as -1.0 rather than being scaled; 25400 gives 2.0.
 */
fun fromTwips(twips: Long): Double = if (twips == -1L) -1.0 else (twips / 12700.0)

@Throws(IOException::class)
fun InputStream.readAllBytes(): ByteArray {
    return ByteArrayOutputStream().run {
        copyTo(this)
        toByteArray()
    }
}


// Prefers the synchronized time when the wall clock is behind it or too far ahead of it.
fun correctedTimeMillis(): Long {
    val clock = ServerTimeInterceptor
    // All three interceptor fields are read inside one lock on the interceptor object.
    return synchronized(clock) {
        var now = System.currentTimeMillis()
        if (clock.offsetKnown) {
            val synced = clock.serverClockOffset + SystemClock.elapsedRealtime()
            val limit = clock.minRoundTripMillis
            // Long.MAX_VALUE leaves the device clock untouched. Otherwise, with limit 300 and
            // synced 1000: a reading of 900 is behind and becomes 1000; 1150 exceeds 1000 + 100
            // and becomes 1000; 1050 is kept.
            if (limit != Long.MAX_VALUE && (now < synced || now > limit / 3 + synced)) {
                now = synced
            }
        }
        now
    }
}



fun loadGlideModule(className: String): GlideModule {
    val clazz: Class<*> = try {
        Class.forName(className)
    } catch (e: ClassNotFoundException) {
        throw IllegalArgumentException("Unable to find GlideModule implementation", e)
    }

    // Needs a public no-argument constructor. Each reflective failure is rewrapped with the class
    // name.
    val module: Any = try {
        clazz.getDeclaredConstructor().newInstance()
    } catch (e: InstantiationException) {
        throwModuleInstantiationError(clazz, e)
    } catch (e: IllegalAccessException) {
        throwModuleInstantiationError(clazz, e)
    } catch (e: NoSuchMethodException) {
        throwModuleInstantiationError(clazz, e)
    } catch (e: InvocationTargetException) {
        throwModuleInstantiationError(clazz, e)
    }

    // A class that loads but does not implement GlideModule is rejected here instead of failing
    // later at a cast.
    if (module is GlideModule) return module
    throw RuntimeException("Expected instanceof GlideModule, but found: $module")
}

fun throwModuleInstantiationError(clazz: Class<*>, e: ReflectiveOperationException): Nothing =
    throw RuntimeException("Unable to instantiate GlideModule implementation for $clazz", e)

fun ViewGroup.measureSize(): IntArray {
    // A view with no layout params is measured as MATCH_PARENT by WRAP_CONTENT.
    val params = layoutParams ?: ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    // The parent spec of 0 is UNSPECIFIED with size 0. MATCH_PARENT and WRAP_CONTENT therefore
    // measure unbounded, and a fixed width becomes EXACTLY.
    val widthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width)
    val height = params.height
    measure(
        widthSpec,
        if (height > 0) View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    return intArrayOf(measuredWidth, measuredHeight)
}

// True if some ancestor view group carries a true flag tag.
fun View.hasFlaggedAncestor(): Boolean {
    val parent = parent as? ViewGroup ?: return false
    // The elvis operator binds tighter than ||. A missing or non-Boolean tag counts as false, and
    // the walk climbs until a parent is not a ViewGroup.
    return parent.getTag(R.id.internal_no_expand) as? Boolean ?: false || parent.hasFlaggedAncestor()
}

fun checkHeaderName(name: String) {
    require(name.isNotEmpty()) { "name is empty" }
    name.forEachIndexed { index, c ->
        require(c in ('!'..'~')) {
            format("Unexpected char %#04x at %d in header name: %s", c.code, index, name)
        }
    }
}

fun checkHeaderValue(value: String, name: String) {
    value.forEachIndexed { index, c ->
        require(c == '\t' || c in ' '..'~') {
            // The value is left out of the message for headers that isSensitiveHeader flags.
            format("Unexpected char %#04x at %d in %s value", c.code, index, name) +
                (if (isSensitiveHeader(name)) "" else ": $value")
        }
    }
}

fun headersOf(vararg namesAndValues: String): Headers {
    require(namesAndValues.size % 2 == 0) { "Expected alternating header names and values" }

    @Suppress("UNCHECKED_CAST")
    val trimmed = namesAndValues.clone() as Array<String>
    for (i in trimmed.indices) {
        @Suppress("SENSELESS_COMPARISON")
        require(trimmed[i] != null) { "Headers cannot be null" }
        trimmed[i] = trimmed[i].trim()
    }

    // Stepping by 2 cannot overrun, because the size was checked to be even.
    for (index in trimmed.indices step 2) {
        val name = trimmed[index]
        val value = trimmed[index + 1]
        checkHeaderName(name)
        checkHeaderValue(value, name)
    }

    return Headers.headersOf(*trimmed)
}


/**
 * Returns the earlier exception when there is one. A failure from close is returned only when
 * caught is null.
 */
fun Closeable.closeAndSuppress(caught: IOException?): IOException? {
    return try {
        close()
        caught
    } catch (e: IOException) {
        caught ?: e
    }
}

/**
 * A null receiver is ignored, and IOException from close is swallowed.
 */
fun Closeable?.closeQuietly() {
    if (this != null) try {
        close()
    } catch (ignored: IOException) {
    }
}

@Throws(IOException::class)
fun InputStream.copyTo(output: OutputStream) {
    val buffer = ByteArray(4096)
    var n = read(buffer)
    while (-1 != n) {
        output.write(buffer, 0, n)
        n = read(buffer)
    }
}
