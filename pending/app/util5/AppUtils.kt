package app.util5

import app.support.DisplayUtils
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

abstract class AppUtils() : Z9.q_2 {

    @Suppress("UNUSED_PARAMETER")
    constructor(variant: Int) : this()

    abstract fun getVersion(): LetterState

    abstract fun getName(): String

    override fun a(sceneRoot: ViewGroup, view: View, side: Int): Float {
        return view.translationY
    }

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

        private fun getInstance(): AppUtils {
            // Double-checked locking. The @Volatile field makes a published instance visible
            // without taking the lock.
            instance?.let { return it }
            synchronized(AppUtils::class.java) {
                if (instance == null) {
                    try {
                        instance = CloseCameraJob()
                    } catch (e: NoClassDefFoundError) {
                        Z5.x0.a0(3, "ExtenderVersion")
                        instance = CaptureStateCallback()
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun isVersionAtLeast(other: LetterState): Boolean {
            val current = getInstance().getVersion()
            val major = other.major
            val minor = other.minor
            // Minor is compared only when majors are equal. Current 2.0 against 1.9 passes, and
            // 1.2 against 1.10 fails.
            val diff = if (current.major == major) {
                current.minor.compareTo(minor)
            } else {
                current.major.compareTo(major)
            }
            return diff >= 0
        }

    }

    fun getMinSize(): Float {
        if (this is Ia.f_2) {
            return this.c
        }

        if (this is Ia.e_2) {
            return 2 * this.b
        }

        // Only the two handled subtypes have a size. Any other subtype throws.
        throw NoWhenBranchMatchedException()
    }

    fun getMaxSize(): Float {
        if (this is Ia.f_2) {
            return this.b
        }

        if (this is Ia.e_2) {
            return 2 * this.b
        }

        throw NoWhenBranchMatchedException()
    }
}

fun dc.z_2.putString(key: String, value: String?) {
    b(dc.n_2.b(value), key)
}

fun dc.z_2.putNumber(key: String, value: Number?) {
    b(dc.n_2.a(value), key)
}

fun dc.z_2.putBoolean(key: String, value: Boolean?) {
    b(value?.let { dc.t_2(it, false, null) } ?: dc.v, key)
}

fun dc.z_2.putDict(key: String, builderAction: dc.z_2.() -> Unit) {
    b(dc.z_2().apply(builderAction).a(), key)
}

fun View.syncParentOffset(coordinator: n5.g_2) {
    val enabled = coordinator.n.b?.a_5 ?: return
    if (!enabled) return

    var parentOffset = 0f
    var p = parent
    while (p is View) {
        parentOffset += app.view.G_2.i(p)
        p = p.parent
    }

    coordinator.n.let { s ->
        if (s.l != parentOffset) {
            s.l = parentOffset
            coordinator.q()
        }
    }
}


fun bindDisposables(
    view: View,
    list: List<db.H0>?,
    data: Qa.i_2,
    subscribe: (Any?) -> Unit
) {
    // Nothing is bound unless the view is a za.c_2 and the list is non-null.
    if (view is za.c_2 && list != null) {
        for (h in list) {
            val refBinding = h.b.d(data, subscribe)
            view.e(refBinding)
        }
    }
}

fun List<db.H0>?.filterByCondition(data: Qa.i_2): List<db.H0> =
    this?.filter { it.b.a(data) as Boolean } ?: emptyList()


fun failDictCall(
    functionName: String,
    args: List<Any?>,
    message: String
): Nothing {
    V2.b_2.J("dict", functionName, args, message, false)
}

fun throwDictError(
    functionName: String,
    args: List<Any?>,
    hasUnusedTamTree: Boolean,
    message: String
): Nothing {
    // Index 0 is the dict itself. It is shown as "<dict>, " right after the function name unless
    // hasUnusedTamTree is set.
    val tamTree =
        args.subList(1, args.size).joinToString(
            prefix = "$functionName(" + (if (hasUnusedTamTree) "" else "<dict>, "),
            postfix = ")",
            transform = sa.d_2.z
        )
    i1.H_2.D(tamTree, message, null)
}

fun throwIncorrectType(
    functionName: String,
    args: List<Any?>,
    expected: ra.n_2,
    actual: Any,
    hasUnusedTamTree: Boolean
): Nothing {
    val name = when (actual) {
        // NULL is a sentinel object, so it must be matched before the type checks.
        JSONObject.NULL -> "Null"
        is Number -> {
            "Number"
        }
        is JSONObject -> "Dict"
        is JSONArray -> "Array"
        else -> actual::class.java.simpleName
    }
    throwDictError(
        functionName,
        args,
        hasUnusedTamTree,
        "Incorrect value type: expected ${expected.n}, got $name."
    )
}

fun getNestedValue(
    functionName: String,
    args: List<Any?>,
    hasUnusedTamTree: Boolean
): Any {
    var parent = args.first() as JSONObject?
    for (i in 1 until args.size - 1) {
        val key = args[i] as String
        // A missing or non-dict step leaves parent null without failing. The error is then raised
        // by the next lookup, which names that next key.
        runCatching { parent = parent!!.opt(key) as? JSONObject }.onFailure {
            throwDictError(
                functionName,
                args,
                hasUnusedTamTree,
                "Missing property \"$key\" in the dict."
            )
        }
    }
    val lastKey = args.last() as String
    // JSONObject.get throws when the key is absent, unlike opt.
    val value = runCatching { parent!![lastKey] }.getOrElse {
        throwDictError(
            functionName,
            args,
            hasUnusedTamTree,
            "Missing property \"$lastKey\" in the dict."
        )
    }
    return value
}

fun getOptionalValue(
    args: List<Any?>,
    fallback: Any,
    hasUnusedTamTree: Boolean
): Any? {
    // Without hasUnusedTamTree, index 0 is skipped and the path starts at 1.
    val firstIdx = if (hasUnusedTamTree) 0 else 1
    // Any missing or non-dict step yields the fallback. A missing last key yields null instead,
    // because opt is used.
    var parent = args[firstIdx] as? JSONObject ?: return fallback
    for (i in firstIdx + 1 until args.size - 1) {
        val key = args[i] as String
        parent = parent.optJSONObject(key) ?: return fallback
    }
    val lastKey = args.last() as String
    return parent.opt(lastKey)
}

val Configuration.localesCompat: LocaleListCompat
    get() {
        val list: LocaleList = this.locales
        return LocaleListCompat.wrap(list)
    }

fun unescapeCommaList(value: String?, separator: String): String {
    // Each comma-separated part has "#01;" turned back into a comma before it is applied.
    val unescaped = Pattern.compile(",").split(separator).fold(value) { result, escaped ->
        K5.b_2.c(result, escaped.replace("#01;", ","))
    }
    return if (TextUtils.isEmpty(unescaped)) "" else unescaped!!
}

@Suppress("NOTHING_TO_INLINE")
inline fun Float.dpToPx(): Int {
    // Adding 0.5 rounds to nearest. 10 at density 2.625 gives 26.25 + 0.5, which is 26.
    return (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}

/**
 * rint rounds halves to even.
 */
fun toTwips(points: Double): Int = Math.rint(points * 12700.0).toInt()
/**
 * -1 passes through unchanged as -1.0.
 */
fun fromTwips(twips: Long): Double = if (twips == -1L) -1.0 else (twips / 12700.0)

@Throws(IOException::class)
fun InputStream.readAllBytes(): ByteArray {
    return ByteArrayOutputStream().run {
        copyTo(this)
        toByteArray()
    }
}


fun createStrategy(type: Int): ve.a_2 {
    return when (type) {
        0 -> n5.i_2()
        1 -> n5.d_2()
        else -> n5.i_2()
    }
}

// Prefers the synchronized time when the wall clock is behind it or too far ahead of it.
fun correctedTimeMillis(): Long {
    val clock = L3.d_2.d
    return synchronized(clock) {
        var now = System.currentTimeMillis()
        if (clock.b) {
            val synced = clock.a + SystemClock.elapsedRealtime()
            val limit = clock.c
            // Long.MAX_VALUE disables the check. Otherwise the wall clock may run ahead of the
            // synced time by at most a third of the limit. With a limit of 3000, a clock 1000 ms
            // ahead is kept and one 1001 ms ahead is replaced.
            if (limit != Long.MAX_VALUE && (now < synced || now > limit / 3 + synced)) {
                now = synced
            }
        }
        now
    }
}



fun loadGlideModule(className: String) {
    val clazz: Class<*> = try {
        Class.forName(className)
    } catch (e: ClassNotFoundException) {
        throw IllegalArgumentException("Unable to find GlideModule implementation", e)
    }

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

    throw RuntimeException("Expected instanceof GlideModule, but found: $module")
}

fun throwModuleInstantiationError(clazz: Class<*>, e: ReflectiveOperationException): Nothing =
    throw RuntimeException("Unable to instantiate GlideModule implementation for $clazz", e)

fun ViewGroup.measureSize(): IntArray {
    // Without layout params, the view is measured as full-width and wrap-content height.
    val params = layoutParams ?: ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    val widthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width)
    val height = params.height
    // A positive fixed height is measured exactly. Any other height is measured unbounded.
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
    // Recursion stops at the first parent that is not a ViewGroup, so it ends at the root.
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
            // The value is left out of the message when hc.a_2.p reports the name.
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

    // Names and values are checked only after trimming.
    for (index in trimmed.indices step 2) {
        val name = trimmed[index]
        val value = trimmed[index + 1]
        checkHeaderName(name)
        checkHeaderValue(value, name)
    }

    return Headers.headersOf(*trimmed)
}


fun Closeable.closeAndSuppress(caught: IOException?): IOException? {
    return try {
        close()
        caught
    } catch (e: IOException) {
        // An exception already caught takes precedence. The close failure is returned only when
        // none was passed in.
        caught ?: e
    }
}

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
