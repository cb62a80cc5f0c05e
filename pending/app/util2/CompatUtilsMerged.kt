/*
 * Gathers standalone static helpers that share no state. They cover clamps, a flagged nullable
 * parcel read, bounding boxes for point sets and rotated boxes, TypedArray lookups that try a
 * context-resolved resource before the array's own, host canonicalization, reflection wrappers, a
 * tag-class label and the emoji font provider lookup. normalizeHost is the one chain: any host
 * with a colon goes through parseIpv6Address, and the 16 bytes it returns are written back in
 * compressed form. Each reflection helper checks CrashGuard for CompatUtils first and returns null
 * on failure. Subclasses supply lifecycle switches and compare-and-set updates on Holder fields.
 */
package app.util2

// Parked in pending/, out of the build: the library code R8 merged into CompatUtils beside the app's ad event
// logs and dpToPixels: OkHttp host canonicalization (IPv6 parsing), AndroidX core/emoji2 and material helpers
// (EditorInfoCompat, tinting, MaterialResources, the emoji font provider), ML Kit text-box geometry, Facebook
// CrashShield-guarded reflection, a BouncyCastle ASN.1 tag label and Guava's AtomicHelper. Nothing in the app calls it.

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.util.Log
import android.util.TypedValue
import android.view.inputmethod.EditorInfo

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbaaj
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbpb

import java.lang.reflect.Method
import java.net.IDN
import java.net.InetAddress
import java.util.Arrays
import java.util.Collections
import java.util.Locale

import app.ads2.StatusBarUtils
import app.core.SwitchableHolder
import app.helpers.Checks
import buffer.TextBuffer
import crashguard.CrashGuard
import emoji.EmojiFontConfig
import emoji.EmojiFontLoader
import emoji.SignatureReaderApi28
import evaluation.ErrorType
import evaluation.EvaluationResult
import fontprovider.ViewModelLazy
import formatting.NumberFormatter
import hostutil.HexUtils
import resourcecompat.PermissionCompat
import signatures.SignatureReader
import strings.HashUtil
import sync.Entry
import sync.Holder
import sync.Node
import tinting.TintHelper

/**
 * The companion never calls these abstract members; subclasses decide what start, stop, the
 * switches and the node links do.
 */
abstract class CompatUtilsMerged {

    companion object {

        /**
         * min is tested first, so when min exceeds max, every value below min returns min:
         * clampFloat(5f, 10f, 0f) is 10. A NaN fails both tests and is returned as it is.
         */
        @JvmStatic
        fun clampFloat(value: Float, min: Float, max: Float): Float =
            if (value < min) min else if (value > max) max else value

        @JvmStatic
        fun clampInt(value: Int, min: Int, max: Int): Int =
            if (value < min) min else if (value > max) max else value

        /**
         * Reads an int flag first. Zero means null; any other value means the creator reads the
         * object that follows, so the writer must have written the same flag.
         */
        @JvmStatic
        fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            return if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null
        }

        /**
         * Takes the min and max of the points' x and y, maps that box through matrix when one is
         * given, and rounds it. Example: points (1,2) and (4,0) with no matrix give Rect(1,0,4,2).
         * An empty list leaves left and top at Int.MAX_VALUE and right and bottom at
         * Int.MIN_VALUE.
         */
        @JvmStatic
        fun getBoundingRect(points: List<Point>, matrix: Matrix?): Rect {
            var left = Int.MAX_VALUE
            var right = Int.MIN_VALUE
            var top = Int.MAX_VALUE
            var bottom = Int.MIN_VALUE
            for (point in points) {
                left = minOf(left, point.x)
                right = maxOf(right, point.x)
                top = minOf(top, point.y)
                bottom = maxOf(bottom, point.y)
            }
            val rect = RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
            matrix?.mapRect(rect)
            val r = Rect()
            rect.round(r)
            return r
        }

        @JvmStatic
        fun tintDrawable(drawable: Drawable, tintColor: Int) {
            TintHelper.setTint(drawable, tintColor)
        }

        @JvmStatic
        fun isInvalidVariableError(result: EvaluationResult): Boolean {
            return result.errorType == ErrorType.MISSING_VARIABLE ||
                    result.errorType == ErrorType.INVALID_VALUE ||
                    result.errorType == ErrorType.TYPE_MISMATCH
        }

        /**
         * A fontScale of exactly 1.3 counts as large; 1.15 does not.
         */
        @JvmStatic
        fun isLargeFontScale(context: Context): Boolean {
            return context.resources.configuration.fontScale >= 1.3f
        }

        /**
         * Creates the extras Bundle when it is absent. It then stores a SpannableStringBuilder
         * copy of the text (null stays null) and both selection ends under the EditorInfoCompat
         * keys.
         */
        @JvmStatic
        fun setSurroundingText(info: EditorInfo, text: CharSequence?, selStart: Int, selEnd: Int) {
            if (info.extras == null) info.extras = Bundle()
            val spannable = if (text != null) SpannableStringBuilder(text) else null
            info.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", spannable)
            info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selStart)
            info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selEnd)
        }

        /**
         * A host with a colon is parsed as IPv6, with surrounding brackets removed first, and
         * returns null when it fails to parse. Any other host goes through IDN conversion and a
         * character check.
         */
        @JvmStatic
        fun normalizeHost(host: String): String? {
            if (host.contains(":")) {
                // IPv6 literal
                val addr = (if (host.startsWith("[") && host.endsWith("]")) {
                    parseIpv6Address(1, host.length - 1, host)
                } else {
                    parseIpv6Address(0, host.length, host)
                }) ?: return null
                val bytes = addr.address
                if (bytes.size == 16) {
                    // Search for longest sequence of zero-hextets
                    var longestStart = -1
                    var longestLen = 0
                    var i = 0
                    while (i < bytes.size) {
                        val zeroStart = i
                        var j = i
                        while (j < 16 && bytes[j] == 0.toByte() && bytes[j + 1] == 0.toByte()) {
                            j += 2
                        }
                        val len = j - zeroStart
                        // Only runs of two or more zero hextets qualify, and strict > keeps the
                        // first of equal runs. Example: hextets 2001, db8, 0, 0, 1, 0, 0, 1 hold
                        // 4-byte runs at bytes 4 and 10. The first wins, so the output is the
                        // first two groups, then "::", then 1:0:0:1.
                        if (len > longestLen && len >= 4) {
                            longestStart = zeroStart
                            longestLen = len
                        }
                        i = j + 2
                    }
                    val sb = TextBuffer()
                    var k = 0
                    while (k < bytes.size) {
                        // The run prints one ':' here. The second comes from the next group's
                        // separator or, when the run reaches byte 16, from the extra ':' below, so
                        // leading, inner and trailing runs all read as "::".
                        if (k == longestStart) {
                            sb.writeByte(':'.code)
                            k += longestLen
                            if (k == 16) sb.writeByte(':'.code)
                            continue
                        }
                        if (k > 0) sb.writeByte(':'.code)
                        val hi = bytes[k].toInt() and 0xFF
                        val lo = bytes[k + 1].toInt() and 0xFF
                        sb.writeHex((hi shl 8) or lo)
                        k += 2
                    }
                    return sb.readString()
                } else if (bytes.size == 4) {
                    // Four bytes come back when InetAddress turns an IPv4-mapped address into an
                    // Inet4Address, which prints in dotted form.
                    return addr.hostAddress
                } else {
                    throw AssertionError(HashUtil.concat('\'', "Invalid IPv6 address: '", host))
                }
            } else {
                // IPv4 / IDN hostname
                return try {
                    // IDN.toASCII converts non-ASCII labels and throws IllegalArgumentException on
                    // invalid input, which becomes null. Lowercasing with Locale.US keeps the
                    // default locale from changing letters.
                    val ascii = IDN.toASCII(host).lowercase(Locale.US)
                    if (ascii.isEmpty()) return null
                    // Simple validity check
                    if (ascii.any { it.code <= 31 || it.code >= 127 || " #%/:?@[\\]".contains(it) }) return null
                    ascii
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
        }

        // Decodes the IPv6 text between startIdx and endIdx, including an embedded IPv4 tail; null if malformed
        @JvmStatic
        fun parseIpv6Address(startIdx: Int, endIdx: Int, input: String): InetAddress? {
            // result takes two bytes per group. idx is the next byte to fill,
            // possibleCompressStart is the byte index where the groups after "::" begin, and
            // cursor is the text position of the group being read.
            val result = ByteArray(16)
            var idx = 0
            var possibleCompressStart = -1
            var cursor = -1

            var pos = startIdx
            while (pos < endIdx) {
                if (idx == 16) return null
                // A "::" advances idx by two bytes, so it always stands for at least one zero
                // group. A second "::" fails, and one at the very end stops the loop. Example
                // "1::2": group 1 fills bytes 0-1, "::" sets idx and possibleCompressStart to 4,
                // and group 2 fills bytes 4-5.
                if (pos + 2 <= endIdx && input.startsWith("::", pos)) {
                    if (possibleCompressStart != -1) return null
                    pos += 2
                    idx += 2
                    possibleCompressStart = idx
                    if (pos == endIdx) break
                    cursor = pos
                } else {
                    // After the first group, groups must be split by a single ':'. A '.' means the
                    // group just read was the first IPv4 octet, and anything else fails.
                    if (idx != 0) {
                        if (input.startsWith(":", pos)) {
                            pos++
                        } else {
                            if (input.startsWith(".", pos)) {
                                // Dotted IPv4 tail replaces the last parsed group
                                var address = idx - 2
                                val addressStart = address
                                while (cursor < endIdx) {
                                    if (address == 16) return null
                                    if (address != addressStart) {
                                        if (input[cursor] != '.') return null
                                        cursor++
                                    }
                                    var octet = 0
                                    var digitEnd = cursor
                                    while (digitEnd < endIdx) {
                                        val c = input[digitEnd]
                                        if (c < '0' || c > '9') break
                                        // A multi-digit octet may not start with zero: "0" passes,
                                        // but "00" and "01" fail. Values over 255 also fail.
                                        if (octet == 0 && cursor != digitEnd) return null
                                        octet = octet * 10 + (c - '0')
                                        if (octet > 255) return null
                                        digitEnd++
                                    }
                                    if (digitEnd - cursor == 0) return null
                                    result[address] = octet.toByte()
                                    address++
                                    cursor = digitEnd
                                }
                                // The tail must yield exactly four octets, ending two bytes past
                                // idx. Any other count reaches the null below.
                                if (address == idx + 2) {
                                    idx += 2
                                    break
                                }
                            }
                            return null
                        }
                    }
                    cursor = pos
                }
                // Parse hex-group
                pos = cursor
                var value = 0
                while (pos < endIdx) {
                    val hex = HexUtils.parseHexDigit(input[pos])
                    if (hex == -1) break
                    value = (value shl 4) + hex
                    pos++
                }
                val length = pos - cursor
                // A group needs one to four hex digits.
                if (length == 0 || length > 4) return null
                result[idx++] = ((value ushr 8) and 0xFF).toByte()
                result[idx++] = (value and 0xFF).toByte()
            }
            // Continuing "1::2": idx is 6, so bytes 4-5 move to 14-15 and bytes 4-13 are zeroed,
            // giving 1:0:0:0:0:0:0:2. A short address without "::" fails.
            if (idx != 16) {
                if (possibleCompressStart == -1) return null
                val len = idx - possibleCompressStart
                System.arraycopy(result, possibleCompressStart, result, 16 - len, len)
                Arrays.fill(result, possibleCompressStart, possibleCompressStart + (16 - idx), 0.toByte())
            }
            return InetAddress.getByAddress(result)
        }

        /**
         * Prefers a nonzero resource id loaded through StatusBarUtils.getDrawable with the given
         * context. When the entry has no id or that lookup returns null, the array's own
         * getDrawable decides.
         */
        @JvmStatic
        fun resolveDrawable(ctx: Context, array: TypedArray, index: Int): Drawable? {
            if (array.hasValue(index)) {
                val id = array.getResourceId(index, 0)
                if (id != 0) {
                    val d = StatusBarUtils.getDrawable(ctx, id)
                    if (d != null) return d
                }
            }
            return array.getDrawable(index)
        }

        /**
         * Follows the same fallback order as resolveDrawable. It checks the holder's typedArray,
         * which must be a TypedArray, and falls back to the holder's own getColorStateList.
         */
        @JvmStatic
        fun resolveColorStateList(ctx: Context, h: SwitchableHolder, index: Int): ColorStateList? {
            val typed = h.typedArray as TypedArray
            if (typed.hasValue(index)) {
                val id = typed.getResourceId(index, 0)
                if (id != 0) {
                    val list = PermissionCompat.getColorStateList(ctx, id)
                    if (list != null) return list
                }
            }
            return h.getColorStateList(index)
        }

        @JvmStatic
        fun getColorStateListFromArray(ctx: Context, arr: TypedArray, index: Int): ColorStateList? {
            if (arr.hasValue(index)) {
                val id = arr.getResourceId(index, 0)
                if (id != 0) {
                    val list = PermissionCompat.getColorStateList(ctx, id)
                    if (list != null) return list
                }
            }
            return arr.getColorStateList(index)
        }

        /**
         * When the entry is a theme attribute reference, value.data holds that attribute id and
         * the context theme resolves it; the temporary array is recycled before returning. Any
         * other entry is read directly, with defaultValue when it is absent.
         */
        @JvmStatic
        fun getThemeDimensionPixelSize(ctx: Context, array: TypedArray, index: Int, defaultValue: Int): Int {
            val value = TypedValue()
            return if (array.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
                val t = ctx.theme.obtainStyledAttributes(intArrayOf(value.data))
                val result = t.getDimensionPixelSize(0, defaultValue)
                t.recycle()
                result
            } else {
                array.getDimensionPixelSize(index, defaultValue)
            }
        }

        /**
         * Builds the corners of a box turned by zba() degrees. From (zbd, zbe), zbf along the
         * angle gives the second corner, zbc at a right angle gives the third, and the fourth is
         * third minus second plus first. Example: angle 0, start (10,20), zbf 30, zbc 5 gives
         * (10,20), (40,20), (40,25), (10,25). Coordinates truncate toward zero.
         */
        @JvmStatic
        fun getBoundingRectFromPoints(box: zbpb): List<Point?> {
            val arr = arrayOfNulls<Point>(4)
            val sinA = Math.sin(Math.toRadians(box.zba().toDouble()))
            val cosA = Math.cos(Math.toRadians(box.zba().toDouble()))
            arr[0] = Point(box.zbd(), box.zbe())
            arr[1] = Point((box.zbd() + box.zbf() * cosA).toInt(), (box.zbf() * sinA + box.zbe()).toInt())
            arr[2] = Point((arr[1]!!.x - box.zbc() * sinA).toInt(), (box.zbc() * cosA + arr[1]!!.y).toInt())
            arr[3] = Point(arr[2]!!.x - arr[1]!!.x + arr[0]!!.x, arr[2]!!.y - arr[1]!!.y + arr[0]!!.y)
            return arr.asList()
        }

        @JvmStatic
        fun getPadding(element: zbaaj): zbpb {
            if (element.zbi()) return element.zbc().zbd()
            if (element.zbH()) return element.zbf().zbc()
            return element.zbe()
        }

        @JvmStatic
        fun emptyIfNull(list: List<Any>?): List<Any> = list ?: Collections.emptyList()

        /**
         * While CrashGuard reports CompatUtils as crashing, returns null without loading. A
         * missing class also gives null. Any other Throwable, such as a failing static
         * initializer, goes to CrashGuard.handleThrowable and then null.
         */
        @JvmStatic
        fun loadClassOrNull(name: String): Class<*>? {
            if (CrashGuard.isCrashing(CompatUtils::class.java)) return null
            return try {
                try {
                    Class.forName(name)
                } catch (e: ClassNotFoundException) {
                    null
                }
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(CompatUtils::class.java, th)
                null
            }
        }

        /**
         * Finds public methods, inherited ones included. A missing method gives null, and other
         * failures go to CrashGuard.
         */
        @JvmStatic
        fun findPublicMethod(clazz: Class<*>, methodName: String, vararg params: Class<*>): Method? {
            if (CrashGuard.isCrashing(CompatUtils::class.java)) return null
            try {
                try {
                    return clazz.getMethod(methodName, *params)
                } catch (e: NoSuchMethodException) {
                    return null
                }
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(CompatUtils::class.java, th)
                return null
            }
        }

        /**
         * Unlike findPublicMethod, sees non-public methods, but only those declared on clazz
         * itself.
         */
        @JvmStatic
        fun findDeclaredMethod(clazz: Class<*>, methodName: String, vararg params: Class<*>): Method? {
            if (CrashGuard.isCrashing(CompatUtils::class.java)) return null
            try {
                try {
                    return clazz.getDeclaredMethod(methodName, *params)
                } catch (e: NoSuchMethodException) {
                    return null
                }
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(CompatUtils::class.java, th)
                return null
            }
        }

        /**
         * A non-null instance is cast to clazz first, so a mismatch is a ClassCastException
         * handled by CrashGuard; a null instance suits static methods. An exception thrown by the
         * invoked method arrives as InvocationTargetException, a ReflectiveOperationException, and
         * returns null without reaching CrashGuard.
         */
        @JvmStatic
        fun invokeMethod(clazz: Class<*>, instance: Any?, method: Method, vararg args: Any?): Any? {
            if (CrashGuard.isCrashing(CompatUtils::class.java)) return null
            try {
                val inst = if (instance != null) clazz.cast(instance) else instance
                return method.invoke(inst, *args)
            } catch (e: ReflectiveOperationException) {
                return null
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(CompatUtils::class.java, th)
                return null
            }
        }

        /**
         * Labels 64 as APPLICATION, 128 as CONTEXT and 192 as PRIVATE. Every other value, 0
         * included, becomes UNIVERSAL. The label, id and closing bracket then go to
         * NumberFormatter.format.
         */
        @JvmStatic
        fun buildLogPrefix(visibility: Int, id: Int): String {
            return NumberFormatter.format(id, if (visibility != 64) {
                if (visibility != 128) {
                    if (visibility != 192) "[UNIVERSAL " else "[PRIVATE "
                } else "[CONTEXT "
            } else "[APPLICATION ", "]")
        }

        /**
         * Queries content providers for the LOAD_EMOJI_FONT action and takes the first whose
         * application has flag bit 1, the system-app flag. That package's signatures, read with
         * the API 28 reader where available, become one certificate list. Together with the
         * authority, package and query "emojicompat-emoji-font", they form the font request. No
         * such provider gives null; an unknown package is logged with Log.wtf and also gives null.
         */
        @JvmStatic
        fun getEmojiFontProvider(context: Context): EmojiFontConfig? {
            val signatureReader: SignatureReader =
                if (Build.VERSION.SDK_INT >= 28) SignatureReaderApi28(8) else SignatureReader(8)
            val packageManager = context.packageManager
            Checks.checkNotNull(packageManager, "Package manager required to locate emoji font provider")
            val providerInfos: MutableList<ResolveInfo> =
                packageManager.queryIntentContentProviders(Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)
            // first provider that belongs to a system app
            val preferredProviderInfo: ProviderInfo? = providerInfos.firstNotNullOfOrNull {
                val providerInfo: ProviderInfo? = it.providerInfo
                val applicationInfo = providerInfo?.applicationInfo
                if (applicationInfo != null && (applicationInfo.flags and 1) == 1) providerInfo else null
            }
            var buildEmojiFontConfig: ViewModelLazy? = null
            if (preferredProviderInfo != null) {
                try {
                    val providerAuthority = preferredProviderInfo.authority
                    val providerPackage = preferredProviderInfo.packageName
                    val signaturesList = signatureReader.getSignatures(packageManager, providerPackage)
                    val signaturesByteList = ArrayList<ByteArray>()
                    for (signature in signaturesList) {
                        signaturesByteList.add(signature.toByteArray())
                    }
                    val providerSignature = Collections.singletonList(signaturesByteList)
                    val defaultValue = "emojicompat-emoji-font"
                    buildEmojiFontConfig = ViewModelLazy(providerAuthority, providerSignature, providerPackage, defaultValue)
                } catch (e2: PackageManager.NameNotFoundException) {
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e2)
                    buildEmojiFontConfig = null
                }
            }
            return if (buildEmojiFontConfig != null) EmojiFontConfig(EmojiFontLoader(context, buildEmojiFontConfig)) else null
        }
    }

    abstract fun start()

    abstract fun isReady(): Boolean

    abstract fun linkNode(node: Node?, next: Node?)

    abstract fun setNodeThread(node: Node?, thread: Thread?)

    abstract fun setEnabled(enabled: Boolean)

    abstract fun setVisible(visible: Boolean)

    abstract fun stop()

    // Atomic compare-and-set operations supplied by subclasses
    abstract fun compareAndSetEntry(owner: Holder?, expected: Entry?, update: Entry?): Boolean

    abstract fun compareAndSetValue(owner: Holder?, expected: Any?, update: Any?): Boolean

    abstract fun compareAndSetNode(owner: Holder?, expected: Node?, update: Node?): Boolean
}
