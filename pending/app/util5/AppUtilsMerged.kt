/*
 * Gathers unrelated helpers that share no state. The companion builds one implementation on first
 * use and compares its version with another, major number first. Two size getters branch on the
 * runtime subclass. The put extensions store wrapped values under a key. syncParentOffset sums an
 * offset over the view's ancestors. The dict helpers walk nested JSONObjects, and every failure
 * ends in throwDictError, which builds a call signature from the arguments.
 */
package app.util5

// Parked in pending/, out of the build: the library code merged into AppUtils beside the app's own helpers (server
// time, group measuring, dp): a camera extender's version check and a transition side's translation (the class's
// supertype Z9.q_2), DivKit's dict builders, expression-function errors and disposable bindings, an
// escaped-list joiner and a strategy factory. Nothing in the app calls it.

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

abstract class AppUtilsMerged() : Z9.q_2 {

    abstract fun getVersion(): LetterState

    abstract fun getName(): String

    /**
     * Always answers the view's current vertical translation; sceneRoot and side are not read.
     */
    override fun a(sceneRoot: ViewGroup, view: View, side: Int): Float {
        return view.translationY
    }

    companion object {
        @Volatile
        private var instance: AppUtilsMerged? = null

        /**
         * The volatile read skips the lock once an instance exists, and the re-check inside the
         * lock stops two threads from both building one. When building CloseCameraJob throws
         * NoClassDefFoundError, the code logs and uses CaptureStateCallback instead.
         */
        private fun getInstance(): AppUtilsMerged {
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
            val diff = if (current.major == major) {
                current.minor.compareTo(minor)
            } else {
                current.major.compareTo(major)
            }
            return diff >= 0
        }

    }

    /**
     * Ia.f_2 answers its c and Ia.e_2 twice its b. Any other subclass throws
     * NoWhenBranchMatchedException.
     */
    fun getMinSize(): Float {
        if (this is Ia.f_2) {
            return this.c
        }

        if (this is Ia.e_2) {
            return 2 * this.b
        }

        throw NoWhenBranchMatchedException()
    }

    /**
     * For Ia.e_2 this gives the same value as getMinSize, so minimum and maximum are equal for
     * that subclass.
     */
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
    // A null value is stored as dc.v rather than as a wrapped boolean.
    b(value?.let { dc.t_2(it, false, null) } ?: dc.v, key)
}

/**
 * builderAction fills a fresh nested builder, and that builder's a() result is stored under key.
 */
fun dc.z_2.putDict(key: String, builderAction: dc.z_2.() -> Unit) {
    b(dc.z_2().apply(builderAction).a(), key)
}

/**
 * Returns early when coordinator.n.b or its a_5 is null, or when a_5 is false. The walk stops at
 * the first parent that is not a View. coordinator.q runs only when the summed offset differs from
 * the stored s.l, so repeated calls with an unchanged layout do nothing.
 */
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
    // Bindings are made only for views that are za.c_2; a null list does nothing. Each h.b.d
    // result is handed to the view through e.
    if (view is za.c_2 && list != null) {
        for (h in list) {
            val refBinding = h.b.d(data, subscribe)
            view.e(refBinding)
        }
    }
}

/**
 * A null list gives an empty list. An evaluation that is not a Boolean throws ClassCastException.
 */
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
    // Drops the first argument and passes each remaining one through sa.d_2.z, joined with ", ".
    // Unless hasUnusedTamTree is set, "<dict>, " is written in front. With args [dict, "a", "b"]
    // this gives functionName, then "(<dict>, ", the two converted keys and ")".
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
    // JSONObject.NULL is tested first because it is an object, not Java null. Every Number reports
    // "Number", and any other value reports its simple class name, such as String.
    val name = when (actual) {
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
    // The first argument must be the dict, the middle arguments are keys of nested dicts and the
    // last is the key read. For [dict, "a", "b"] the loop reads "a" once and then "b" is read from
    // that result.
    var parent = args.first() as JSONObject?
    for (i in 1 until args.size - 1) {
        val key = args[i] as String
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
    // JSONObject.get throws when the key is absent, and a null parent throws too; either way the
    // failure becomes a "Missing property" dict error naming lastKey.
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
    // The dict sits at args[0] when hasUnusedTamTree is set, otherwise at args[1]. Any non-dict
    // along the path returns fallback, but a missing last key returns opt's null, not fallback.
    val firstIdx = if (hasUnusedTamTree) 0 else 1
    var parent = args[firstIdx] as? JSONObject ?: return fallback
    for (i in firstIdx + 1 until args.size - 1) {
        val key = args[i] as String
        parent = parent.optJSONObject(key) ?: return fallback
    }
    val lastKey = args.last() as String
    return parent.opt(lastKey)
}

/**
 * The separator is split on commas. Each piece has "#01;" turned back into "," and is applied
 * through K5.b_2.c to the running result, which starts from value. A null or empty result gives
 * "".
 */
fun unescapeCommaList(value: String?, separator: String): String {
    val unescaped = Pattern.compile(",").split(separator).fold(value) { result, escaped ->
        K5.b_2.c(result, escaped.replace("#01;", ","))
    }
    return if (TextUtils.isEmpty(unescaped)) "" else unescaped!!
}

/**
 * Type 1 gives n5.d_2. Type 0 and every other value give n5.i_2.
 */
fun createStrategy(type: Int): ve.a_2 {
    return when (type) {
        0 -> n5.i_2()
        1 -> n5.d_2()
        else -> n5.i_2()
    }
}

