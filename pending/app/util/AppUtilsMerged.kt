/*
 * Turns attribute values into escaped distinguished-name text, and into a normalized plain form.
 * formatDistinguishedName escapes a string value or writes any other value as '#' plus hex.
 * appendAttribute puts a type in front of that text. parseName formats a value, decodes a '#' hex
 * form back to its string where it can, then trims escaped spaces and collapses runs of spaces.
 * The other helpers stand alone and share no state: a producer wait with cleanup, a close that
 * keeps the first failure, equality checks, a null-aware serializer write, theme attribute reads
 * and a status bar toggle.
 */
package app.util

// Parked in pending/, out of the build: the library code R8 merged into AppUtils beside the app's own helpers
// (event channels, wordle launch, image files, creative lookup): a BouncyCastle X.500 name codec (IETFUtils),
// kotlinx.coroutines awaitClose, Kotlin closeFinally, kotlinx.serialization helpers, Firebase Performance's console
// URL, material theme attributes (MaterialAttributes) and the light status bar (EdgeToEdgeUtils). Nothing in the app calls it.

import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.Window
import androidx.annotation.AttrRes
import app.view.WindowAppearanceHelper
import attribute.AttributePair
import codec.HexCodec
import encoding.AdValueInfo
import encoding.ItemInfo
import encoding.PhraseFullBinding
import encoding.SaveTranslationJob
import encoding.ValueDecoder
import handle.ClosableHandle
import io.fields.MessageWriter
import node.CaptureStateCallback
import node.CloseCameraJob
import node.FavoriteFailureJob
import node.WrappedElement
import serial.ValueSerializer
import state.DailyAdapter
import state.ImageAvailableListener
import state.LetterState
import state.SourceState
import text.DnCodec
import transform.ScaleTarget
import java.io.IOException
import java.io.Serializable
import java.util.Hashtable
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Only the companion's static helpers do work here. Subclasses supply the per-ScaleTarget scale
 * pair, which nothing in this class reads or writes.
 */
abstract class AppUtilsMerged {

    companion object {
        /**
         * Formats the value first. If that gives the '#' hex form, it decodes the hex into an
         * object and, when that object is a SaveTranslationJob, uses its string instead. Hex
         * errors surface as PhraseFullBinding and IOException as IllegalStateException. The text
         * then goes through DnCodec.normalize, loses escaped spaces at both ends, and has runs of
         * spaces collapsed to one.
         */
        @JvmStatic
        fun parseName(dn: ItemInfo): String {
            var name = formatDistinguishedName(dn)
            val len = name.length
            if ((len > 0) && (name[0] == '#')) {
                try {
                    val decoded = try {
                        // Starts at offset 1 with a length one less than the text, so the leading
                        // '#' is left out of the hex.
                        HexCodec.encoder.decodeStrict(1, name.length - 1, name)
                    } catch (e: Exception) {
                        throw PhraseFullBinding(1, "exception decoding Hex string: " + e.message, e)
                    }
                    val junk = ValueDecoder.fromByteArray(decoded)

                    if (junk is SaveTranslationJob) {
                        name = junk.getString()
                    }
                } catch (e: IOException) {
                    throw IllegalStateException("unknown encoding in name: $e")
                }
            }
            val sb = DnCodec.normalize(name)
            name = sb
            val modified = sb.length
            if (modified >= 2) {
                val end = modified - 1
                var begin = 0
                // Skips leading backslash-space pairs but never past the last character. Example:
                // backslash, space, backslash, space, a, b moves begin from 0 to 2 to 4, leaving
                // ab.
                while ((begin < end) && (sb[begin] == '\\') && (sb[begin + 1] == ' ')) {
                    begin += 2
                }
                val limit = begin + 1
                var finish = end
                // Mirrors the leading scan from the end and keeps at least one character after
                // begin. Example: a, b, backslash, space (end 3) moves finish from 3 to 1, so the
                // substring is ab.
                while ((finish > limit) && (sb[finish - 1] == '\\') && (sb[finish] == ' ')) {
                    finish -= 2
                }
                if ((begin > 0) || (finish < end)) {
                    name = sb.substring(begin, finish + 1)
                }
                // Runs only when a double space exists. A space that directly follows a kept space
                // is dropped, so a, three spaces, b becomes a, one space, b.
                val compactIndex = name.indexOf("  ")
                if (compactIndex >= 0) {
                    val compact = StringBuffer()
                    var c = name[0]
                    compact.append(c)

                    for (i in 1 until name.length) {
                        val ch = name[i]
                        if ((c != ' ') || (ch != ' ')) {
                            compact.append(ch)
                            c = ch
                        }
                    }
                    name = compact.toString()
                }
            }

            return name
        }

        /**
         * String-typed values (SaveTranslationJob but not AdValueInfo) are written as text, with a
         * backslash before a leading '#' so they cannot be read as the hex form. Every other value
         * becomes '#' plus the hex of its encoded form, and an IOException there becomes
         * IllegalArgumentException. Special characters and leading and trailing spaces are then
         * backslash-escaped.
         */
        @JvmStatic
        fun formatDistinguishedName(value: ItemInfo): String {
            val escaped = StringBuffer()

            if (value is SaveTranslationJob && value !is AdValueInfo) {
                val avaStr = value.getString()
                val avaStrLen = avaStr.length
                if (((avaStrLen > 0) && (avaStr[0] == '#'))) {
                    escaped.append('\\')
                }
                escaped.append(avaStr)
            } else {
                try {
                    escaped.append('#')
                    val encoded = value.toPrimitive().getEncoded()
                    val enc = HexCodec.encode(encoded.size, encoded)
                    escaped.append(DnCodec.fromBytes(enc))
                } catch (e: IOException) {
                    throw IllegalArgumentException(
                        "Other value has no encoded form"
                    )
                }
            }
            var escapedLen = escaped.length
            var lastEscapedIndex = 0
            if (escaped.length >= 2) {
                // Starts the scan past a backslash already placed before '#', so that backslash is
                // not escaped a second time.
                if ((escaped[0] == '\\') && (escaped[1] == '#')) {
                    lastEscapedIndex = 2
                }
            }

            // Each insertion shifts the rest of the buffer, so the scan skips the inserted backslash
            while (lastEscapedIndex != escapedLen) {
                when (escaped[lastEscapedIndex]) {
                    '"', '\\', '+', ',', ';', '<', '=', '>' -> {
                        // Example: a,b becomes a\,b, with the index moving from 1 to 3 and the
                        // length from 3 to 4.
                        escaped.insert(lastEscapedIndex, "\\")
                        lastEscapedIndex += 2
                        escapedLen++
                    }

                    else -> lastEscapedIndex++
                }
            }

            // Each leading space gains a backslash, and start moves past the pair so the trailing
            // scan stops before those spaces. Example: two spaces then x ends with start at 4.
            var start = 0
            if (escaped.length > 0) {
                while (escaped.length > start && escaped[start] == ' ') {
                    escaped.insert(start, "\\")
                    start += 2
                }
            }
            var i = escaped.length - 1
            // Inserting at i pushes the space right, so i-- lands on the character before it.
            // Example: x plus two spaces becomes x followed by two backslash-space pairs.
            while (i >= start && escaped[i] == ' ') {
                escaped.insert(i, '\\')
                i--
            }

            return escaped.toString()
        }

        /**
         * Appends "type=value", using the symbol registered for the type when there is one.
         */
        @JvmStatic
        fun appendAttribute(buffer: StringBuffer, attribute: AttributePair, symbols: Hashtable<Any, Any>) {
            val symbol = symbols[attribute.type] as String?
            buffer.append(symbol ?: attribute.type.id)
            buffer.append('=')
            buffer.append(formatDistinguishedName(attribute.value))
        }

        /**
         * Only the producer coroutine itself passes the check, because its Job must be the very
         * scope object. A child coroutine launched inside the producer fails. The call suspends
         * until the channel closes, and block runs in finally, so it also runs when the wait is
         * cancelled.
         */
        @JvmStatic
        suspend fun ProducerScope<*>.awaitClose2(block: () -> Unit) {
            if (kotlin.coroutines.coroutineContext[Job] !== this) {
                throw IllegalStateException(
                    "awaitClose() can only be invoked from the producer context"
                )
            }
            try {
                // Suspends until the channel is closed
                suspendCancellableCoroutine<Unit> { cont ->
                    channel.invokeOnClose { cont.resume(Unit) }
                }
            } finally {
                block()
            }
        }

        /**
         * With no cause, an exception from close propagates. With a cause, it is attached to cause
         * as suppressed and swallowed, so the caller's original failure stays the one reported. A
         * null resource does nothing.
         */
        @JvmStatic
        fun closeFinally(resource: ClosableHandle?, cause: Throwable?) {
            if (resource != null) {
                if (cause == null) {
                    resource.close()
                } else {
                    try {
                        resource.close()
                    } catch (closeException: Throwable) {
                        cause.addSuppressed(closeException)
                    }
                }
            }
        }

        /**
         * Two nulls match. Otherwise both must be ImageAvailableListener with equal keys, so a
         * single null side or any other DailyAdapter type gives false.
         */
        @JvmStatic
        fun areSameKey(f1: DailyAdapter?, f2: DailyAdapter?): Boolean {
            return if (f1 == null && f2 == null) true else if (f1 != null) {
                if (f1 is ImageAvailableListener && f2 != null) {
                    if (f2 is ImageAvailableListener && f1.getKey() == f2.getKey()) {
                        return true
                    }
                }
                false
            } else false
        }

        @JvmStatic
        fun areSameSource(s1: SourceState?, s2: SourceState?): Boolean {
            if (s1 == null && s2 == null) {
                return true
            }
            if (s1 != null && s1 is LetterState && s2 != null && s2 is LetterState) {
                if (s1.source == s2.source) {
                return true
            }
            }
            return false
        }

        /**
         * Unwraps WrappedElement layers recursively until a CaptureStateCallback supplies its
         * elements. Any other type, at any depth, yields an empty list.
         */
        @JvmStatic
        fun getElements(e: FavoriteFailureJob): List<Any?> {
            return when (e) {
                is CaptureStateCallback -> e.elements
                is WrappedElement -> getElements(e.getWrapped())
                else -> emptyList()
            }
        }

        @JvmStatic
        fun toDataNode(e: FavoriteFailureJob) =
            e as? CloseCameraJob ?: CloseCameraJob(e)

        @JvmStatic
        fun buildPerformanceUrl(projectNumber: String, packageId: String): String =
            "https://console.firebase.google.com/project/$projectNumber/performance/app/android:$packageId"

        /**
         * When the descriptor is nullable, the serializer handles null itself, so every value goes
         * to setObject. Otherwise a null value is written with finish and never reaches the
         * serializer.
         */
        @JvmStatic
        fun encodeNullableValue(writer: MessageWriter, serializer: ValueSerializer<Any?>, v: Any?) {
            if (serializer.descriptor.isNullable()) {
                writer.setObject(serializer, v)
            } else {
                if (v == null) {
                    writer.finish()
                } else {
                    writer.setObject(serializer, v)
                }
            }
        }

        @JvmStatic
        fun isNullOrBinding(f: DailyAdapter?): Boolean = f == null || f is ImageAvailableListener

        @JvmStatic
        fun isBindingValue(f: DailyAdapter): Boolean = f is ImageAvailableListener

        /**
         * A LongArray comes back as the same instance, and an IntArray is widened element by
         * element into a new array. Any other Serializable gives null.
         */
        @JvmStatic
        fun Serializable.toLongArray(): LongArray? {
            return when (this) {
                is LongArray -> this
                is IntArray -> LongArray(size) { this[it].toLong() }
                else -> null
            }
        }

        /**
         * resolveRefs follows references to the final value. Null means the theme has no value for
         * the attribute.
         */
        @JvmStatic
        fun resolveThemeAttribute(context: Context, @AttrRes attributeRes: Int): TypedValue? {
            val outValue = TypedValue()
            val resolved = context.theme.resolveAttribute(attributeRes, outValue, true /* resolveRefs */)
            return if (resolved) outValue else null
        }

        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun requireThemeAttribute(context: Context, @AttrRes attributeRes: Int, callerClassNameToLog: String): TypedValue {
            val outValue = resolveThemeAttribute(context, attributeRes)
                ?: throw IllegalArgumentException(
                    String.format(
                        "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                        callerClassNameToLog, context.resources.getResourceName(attributeRes)))
            return outValue
        }

        /**
         * Only a resolved TYPE_INT_BOOLEAN counts, and any nonzero data is true. A missing
         * attribute or any other type returns fallback.
         */
        @JvmStatic
        fun getBooleanThemeAttribute(context: Context, @AttrRes attributeRes: Int, fallback: Boolean): Boolean {
            val value = resolveThemeAttribute(context, attributeRes)

            return if (value?.type == TypedValue.TYPE_INT_BOOLEAN)
                value.data != 0
            else
                fallback
        }

        /**
         * From API R on, WindowAppearanceHelper handles the window. Below R, true clears the
         * stable, hide-navigation and fullscreen layout flags on the decor view, and false sets
         * them; all other flags are kept.
         */
        @JvmStatic
        fun setLightStatusBar(window: Window, isLightStatusBar: Boolean) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowAppearanceHelper.setAppearance(window, isLightStatusBar)
            } else {
                @Suppress("DEPRECATION") val view = window.decorView
                @Suppress("DEPRECATION") val flags = view.systemUiVisibility
                @Suppress("DEPRECATION")
                view.systemUiVisibility =
                    if (isLightStatusBar) {
                        flags and (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN).inv()
                    } else {
                        flags or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    }
            }
        }
    }



    abstract fun getScale(scaleTarget: ScaleTarget): Float

    abstract fun setScale(scaleTarget: ScaleTarget, scale: Float)
}
