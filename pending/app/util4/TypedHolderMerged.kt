/*
 * Holds one of several unrelated behaviours in a single class, chosen by the kind given to the
 * primary constructor, with primary and secondary as two untyped slots whose meaning depends on
 * that kind. Most secondary constructors fix the kind and fill the slots, and each method casts
 * the slots back to the types it expects, so calling a method meant for another kind fails with a
 * ClassCastException. The largest path is a Type 1 font parser: parse reads the plain segment
 * through parseAsciiSegment, then decrypts the second segment, walks its Private dictionary and
 * collects charstrings, with the expect, consume and read helpers pulling tokens one at a time
 * from the lexer held in primary. Other paths decode hex through a lookup table, open a database
 * under a thread lock and a file lock, list Firebase component registrars from service metadata,
 * pick an image loader by URL suffix, trim long stack traces, and forward interstitial ad
 * callbacks.
 */
package app.util4

// Parked in pending/, out of the build: the kinds R8 merged into TypedHolder that are library code
// nothing in the app reaches (Type 1 font parser, hex codec, Room/SQLite open, Firebase component
// discovery, billing ProductDetailsParams, div-kit image loaders, ViewPager insets, stack trimming,
// the AnyThink interstitial listener, and the text screen's ad listener that no app file builds).
// The history delete listener (kind 18) stays in TypedHolder.kt.

import adcallback.AdShowListener
import ads.AdComponents
import app.ads2.AdFormat
import ads.AdLoadedTask
import ads.InterstitialAdLoader
import ads.LoadedAdTracker
import adstate.InterstitialState
import adutil.AdInfoUtils
import analytics.Analytics
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.Rect
import android.os.BaseBundle
import android.view.View
import android.view.ViewGroup
import androidx.work.impl.WorkDatabase_Impl
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdStatusInfo
import com.anythink.core.api.AdError
import com.anythink.core.common.h.bt
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.anythink.network.admob.AdmobATInterstitialAdapter
import com.easy.all.language.translate.ui.history.HistoryActivity
import com.easy.all.language.translate.ui.text.TextTranslationActivity
import com.google.android.gms.internal.play_billing.zzaa
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler
import com.yandex.mobile.ads.impl.m10
import dialog.HistoryDeleteListener
import historydata.DeleteHistoryBlock
import historydata.HistoryRecord
import java.io.IOException
import java.lang.reflect.Field
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.Objects
import kotlin.jvm.internal.Ref
import C3.m0_2
import Gd.x_2
import J3.Z0_2
import L0.D_2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.view.S_2
import app.view.z0_2

/**
 * kind decides which slot layout and which toString behaviour apply, while primary and secondary
 * stay mutable because parse, parseAsciiSegment and setProductDetails replace them after
 * construction.
 */
@Suppress("UNCHECKED_CAST")
class TypedHolderMerged(
    val kind: Int,
    var primary: Any?,
    var secondary: Any?
) :
    U0.b_2,
    Ta.e_2,
    U6.b_2,
    a0.r_2,
    O9.c_2,
    f6.a_2,
    HistoryDeleteListener,
    ATInterstitialListener,
    AdShowListener {

    /**
     * flag is ignored and both slots stay null, so only the kind distinguishes instances made this
     * way.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null, null)

    /**
     * Kind 6 keeps the list in primary and the builder in secondary, the reverse of the parameter
     * order.
     */
    constructor(builder: M1.g_2, list: ArrayList<*>) : this(6, list, builder)

    /**
     * Kind 19 with the bidding handler in secondary and primary left null.
     */
    constructor(handler: MBBidNewInterstitialHandler) : this(19, null, handler)

    /**
     * Kind 19 with the plain handler in primary and secondary left null, so the slot that is
     * non-null tells the two handler types apart.
     */
    constructor(handler: MBNewInterstitialHandler) : this(19, handler, null)

    /**
     * Kind 21 builds the two hex tables that decodeHex reads; every other kind passed here gets
     * fresh default objects in both slots instead.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            21 -> {
                // Lower-case hex alphabet in which each character's position is its digit value,
                // so 'a' at index 10 stands for 10.
                primary = byteArrayOf(
                    '0'.code.toByte(), '1'.code.toByte(), '2'.code.toByte(),
                    '3'.code.toByte(), '4'.code.toByte(), '5'.code.toByte(),
                    '6'.code.toByte(), '7'.code.toByte(), '8'.code.toByte(),
                    '9'.code.toByte(), 'a'.code.toByte(), 'b'.code.toByte(),
                    'c'.code.toByte(), 'd'.code.toByte(), 'e'.code.toByte(),
                    'f'.code.toByte()
                )
                // Reverse table indexed by character code, sized 128 for the ASCII range; every
                // slot starts at -1 so characters that are not hex digits can be told apart in
                // decodeHex.
                secondary = ByteArray(128).also { arr ->
                    for (i in arr.indices) {
                        arr[i] = -1
                    }
                    val base = primary as ByteArray
                    // Each alphabet character writes its own index at its code, e.g. '7' has code
                    // 0x37 and index 7, so arr[0x37] becomes 7, and 'f' at 0x66 becomes 15.
                    for (index in base.indices) {
                        arr[base[index].toInt()] = index.toByte()
                    }
                    // Map uppercase hex digits to same values.
                    arr[0x41] = arr[0x61] // 'A'
                    arr[0x42] = arr[0x62] // 'B'
                    arr[0x43] = arr[0x63] // 'C'
                    arr[0x44] = arr[0x64] // 'D'
                    arr[0x45] = arr[0x65] // 'E'
                    arr[0x46] = arr[0x66] // 'F'
                }
            }

            else -> {
                // Defaults for every kind other than 21; a() later returns primary cast back to
                // this same type.
                primary = S5.c_2()
                secondary = Pa.c_2.L7
            }
        }
    }

    /**
     * Kind 10 stores the container and logger first and only then passes a new object built from
     * obj and this instance to lb.l_2.b, so that call sees both slots already set.
     */
    constructor(obj: ib.a_2, templateContainer: r1.g_2, parsingErrorLogger: Pa.c_2) : this(
        10,
        templateContainer,
        parsingErrorLogger
    ) {
        lb.l_2.b(
            B9.b_2(4, obj, this)
        )
    }

    /**
     * Kind 13 keeps the provided loader in primary; secondary gets a second loader only when the
     * provided one lacks SVG support, and getProperLoader uses it for .svg URLs.
     */
    constructor(providedImageLoader: m10) : this(
        13,
        providedImageLoader,
        if (!providedImageLoader.hasSvgSupport()) r1.j(10) else null
    )

    constructor(
        typefaceProviders: HashMap<*, *>,
        defaultTypeface: M9.b_2
    ) : this(11, typefaceProviders, defaultTypeface)

    /**
     * Kind 0 pairs the database with an object built from it and the number 3.
     */
    constructor(database: WorkDatabase_Impl) : this(0, database, r1.b_2(database, 3))

    /**
     * Kind 15 holds the trimming strategies in primary and the fallback trimmer in secondary, both
     * read by r.
     */
    constructor(providers: Array<f6.a_2>) : this(15, providers, C6.b_2(27))

    /**
     * Kind 4 keeps the delegate in primary and the configuration in secondary, which open reads
     * for the path lookup and the lock flags.
     */
    constructor(v: D_2, actual: U0.b_2) : this(4, actual, v)

    /**
     * Kind 12 keeps one Rect that every onApplyWindowInsets call overwrites, so calls on the same
     * instance share it.
     */
    constructor(v: androidx.viewpager.widget.k) : this(12, Rect(), v)

    /**
     * Resolves the providers in both slots and combines the two results through V6.j; either
     * result may be null.
     */
    override fun get(): Any {
        val t1 = (primary as ib.a_2).get() as V6.o_2?
        val t2 = (secondary as ib.a_2).get() as V6.o_2?
        return V6.j(t1, t2)
    }

    override fun a(): Ra.a_2 {
        return primary as S5.c_2
    }

    /**
     * Casts secondary to x_2, so an instance whose secondary holds another type fails here.
     */
    override fun e(): Pa.c_2 {
        return secondary as x_2
    }

    /**
     * Writes the optional prefix from primary in brackets, then the token text from secondary,
     * wrapped in single quotes when token.b is true; prefix "p" with quoted text "x" appends "
     * [p]'x'". toString relies on this for kind 17.
     */
    fun appendDescription(builder: StringBuilder) {
        val prefix = primary as String?
        val token = secondary as md.d_2
        if (prefix != null) {
            builder.append(" [")
            builder.append(prefix)
            builder.append("]")
        }
        val quoted = token.b
        val text = token.c
        if (quoted) {
            builder.append('\'')
            builder.append(text)
            builder.append("'")
        } else {
            builder.append(text)
        }
    }

    /**
     * Passes the details in primary, and the offer token in secondary only when the details' h
     * field is non-null, to zzaa.zzc with their messages before building the params from this
     * instance, so setProductDetails has to run first.
     */
    fun build(): M1.e_2 {
        zzaa.zzc(primary as M1.n_2?, "ProductDetails is required for constructing ProductDetailsParams.")
        if ((primary as M1.n_2).h != null) {
            zzaa.zzc(secondary as String?, "offerToken is required for constructing ProductDetailsParams for subscriptions.")
        }
        return M1.e_2(this)
    }

    @Throws(IOException::class)
    fun decodeHex(offset: Int, length: Int, s: String): ByteArray {
        // Writing the check as offset > s.length - length avoids adding offset and length, so two
        // large values cannot wrap around and pass.
        if (offset < 0 || length < 0 || offset > s.length - length) {
            throw IndexOutOfBoundsException("invalid offset and/or length specified")
        }
        // Odd lengths are rejected before decoding starts, so no half byte is ever produced.
        if ((length and 1) != 0) {
            throw IOException("a hexadecimal encoding must have an even number of characters")
        }
        var pos = offset
        val size = length ushr 1
        val out = ByteArray(size)
        for (k in 0 until size) {
            val next = pos + 1
            val table = secondary as ByteArray
            // The first character of each pair supplies the high nibble.
            val high = table[s[pos].code]
            pos += 2
            // A -1 entry makes the value negative whichever character it came from: -1 shifted
            // left is still negative, and OR with -1 gives -1. For valid input "3f" gives 3 shl 4
            // or 15 = 63.
            val value = table[s[next].code].toInt() or (high.toInt() shl 4)
            if (value < 0) {
                throw IOException("invalid characters encountered in Hex string")
            }
            out[k] = value.toByte()
        }
        return out
    }

    /**
     * When the flag in secondary is already true this does nothing; otherwise it resets the
     * activity's interstitial state and resumes its flow, the same steps as onAdClose.
     */
    override fun onAdShowFailed() {
        if ((secondary as Ref.BooleanRef).element) return
        val activity = primary as TextTranslationActivity
        activity.interstitialState = InterstitialState.NULL
        activity.continueAfterAd()
    }

    /**
     * Marks the ad as shown without looking at the flag, so this state change happens even when
     * the close path is later skipped.
     */
    override fun onAdShown() {
        val activity = primary as TextTranslationActivity
        activity.interstitialState = InterstitialState.NEW
    }

    override fun onAdClose() {
        if ((secondary as Ref.BooleanRef).element) return
        val activity = primary as TextTranslationActivity
        activity.interstitialState = InterstitialState.NULL
        activity.continueAfterAd()
    }

    /**
     * Applies the pager's own insets first; if applied.a.n() is true the result goes back
     * unchanged without visiting any child.
     */
    override fun onApplyWindowInsets(view: View, insets: z0_2): z0_2 {
        val applied = S_2.j(view, insets)
        if (applied.a.n()) {
            return applied
        }
        // The shared Rect starts from the pager's insets and each side is then lowered to the
        // smallest value any child returns, e.g. left 20 with children returning 20 and 0 ends at
        // 0.
        val rect = primary as Rect
        rect.left = applied.b()
        rect.top = applied.d()
        rect.right = applied.c()
        rect.bottom = applied.a()
        // Every child receives the same applied insets rather than the reduced rect, so no child's
        // result depends on the order of the children.
        val pager: ViewGroup = secondary as androidx.viewpager.widget.k
        val childCount = pager.childCount
        for (i in 0 until childCount) {
            // keep the smallest insets consumed by any child
            val childInsets = S_2.b(pager.getChildAt(i), applied)
            rect.left = Math.min(childInsets.b(), rect.left)
            rect.top = Math.min(childInsets.d(), rect.top)
            rect.right = Math.min(childInsets.c(), rect.right)
            rect.bottom = Math.min(childInsets.a(), rect.bottom)
        }
        // The returned insets carry the reduced values from the rect.
        return applied.f(rect.left, rect.top, rect.right, rect.bottom)
    }

    /**
     * Reads the metadata of the service class in discovery.u within the context's package and
     * returns one entry per key mapped to the ComponentRegistrar value that also has the
     * components prefix. A missing package manager, a missing service or NameNotFoundException all
     * end in an empty list rather than an error.
     */
    fun discoverComponents(): ArrayList<Q5.d_2> {
        val result = ArrayList<Q5.d_2>()
        val discovery = secondary as A8.p_2
        val context = primary as Context
        val serviceClass = discovery.u as Class<*>
        var bundle: BaseBundle? = null
        try {
            val packageManager = context.packageManager
            if (packageManager != null) {
                val serviceInfo: ServiceInfo? =
                    packageManager.getServiceInfo(ComponentName(context, serviceClass), 128)
                if (serviceInfo == null) {
                    Objects.toString(serviceClass)
                } else {
                    bundle = serviceInfo.metaData
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
        val names: List<String>
        if (bundle == null) {
            names = Collections.emptyList()
        } else {
            val found = ArrayList<String>()
            names = found
            for (key in bundle.keySet()) {
                if ("com.google.firebase.components.ComponentRegistrar" == bundle.get(key)
                    && key.startsWith("com.google.firebase.components:")
                ) {
                    // 31 is the length of "com.google.firebase.components:", so only the text
                    // after the prefix is kept.
                    found.add(key.substring(31))
                }
            }
        }
        for (name in names) {
            result.add(Q5.d_2(name, 0))
        }
        return result
    }

    /**
     * Names other than :memory: become absolute paths in the app's database directory; the open
     * action then runs while a per-path thread lock and, when present, a file lock are held.
     */
    override fun open(fileName: String): U0.a_2 {
        var path = fileName
        val config = this.secondary as D_2
        if (path != ":memory:") {
            path = (config.d as L0.c_2).a.getDatabasePath(path).absolutePath
        }
        // The second argument is true only when neither config.b nor config.c is set and the name
        // is not :memory:, so in-memory databases never get that flag.
        val lock = M0.a_2(path, !config.b && !config.c && path != ":memory:")
        val onLocked = L0.a_2(config, this, path, 0)
        val onLockError = J3.a_2(path, 1)
        val threadLock = lock.a
        // The thread lock is taken before the file lock and released in the outer finally, after
        // the file lock, so it is released even if locking the file or opening fails.
        threadLock.lock()
        try {
            val fileLock: r1.e_2? = lock.b
            try {
                fileLock?.q()
            } catch (e: Throwable) {
                onLockError.invoke(e)
                // onLockError is not expected to return normally
                throw NullPointerException()
            }
            try {
                // The result is returned from inside both try blocks; the inner finally still
                // closes the lock's channel before the outer one unlocks the thread lock.
                return onLocked.invoke() as U0.a_2
            } finally {
                // release the file lock
                if (fileLock != null) {
                    val channel = fileLock.u as FileChannel?
                    if (channel != null) {
                        try {
                            channel.close()
                        } finally {
                            // Clearing u in its own finally means the channel reference is dropped
                            // even when close throws.
                            fileLock.u = null
                        }
                    }
                }
            }
        } finally {
            threadLock.unlock()
        }
    }

    /**
     * Puts a fresh result in secondary, parses the plain segment, and if bytes is non-empty
     * decrypts it, skips to Private, reads the Private entries, then stores each decrypted
     * charstring by name. With an empty bytes array the result holds only what the plain segment
     * gave.
     */
    @Throws(IOException::class)
    fun parse(asciiBytes: ByteArray, bytes: ByteArray): F8.d_2 {
        this.secondary = F8.d_2()
        try {
            this.parseAsciiSegment(asciiBytes)
        } catch (e: NumberFormatException) {
            // Number format failures raised while reading the plain segment reach callers as
            // IOException, so only one exception type has to be handled.
            throw IOException(e)
        }

        if (bytes.size > 0) {
            // encrypted segment
            val charstringsDecrypted: ByteArray

            // check if the first 4 bytes are whitespace or hex 0-9 a-f A-F
            var isHex = bytes.size >= 4
            // Hex form is assumed only if each of the first four bytes is whitespace or a hex
            // digit; fewer than four bytes always means binary.
            if (isHex) {
                for (i in 0..3) {
                    val b = bytes[i].toInt()
                    if (b != '\n'.code && b != '\r'.code && b != ' '.code && b != '\t'.code && Character.digit(
                            b.toChar(),
                            16
                        ) == -1
                    ) {
                        isHex = false
                        break
                    }
                }
            }

            if (!isHex) {
                // The whole segment is decrypted with key 55665 and its first 4 plain bytes are
                // dropped.
                charstringsDecrypted = decryptCharStrings(bytes, 55665, 4)
            } else {
                // clean up the hex string
                var count = 0
                // The first pass counts hex digits so the output can be sized exactly, skipping
                // line breaks and other non-digits. An odd count leaves the last digit unused,
                // because count / 2 rounds down and the second pass never completes that byte.
                for (b in bytes) {
                    if (Character.digit(b.toInt().toChar(), 16) != -1) {
                        ++count
                    }
                }
                val cleaned = ByteArray(count / 2)
                count = -1
                var outPos = 0
                for (b in bytes) {
                    val value = Character.digit(b.toInt().toChar(), 16)
                    if (value != -1) {
                        if (count == -1) {
                            count = value
                        } else {
                            // Two digits make one byte, high digit first: "4F" gives 4 * 16 + 15 =
                            // 79.
                            cleaned[outPos] = (count * 16 + value).toByte()
                            count = -1
                            ++outPos
                        }
                    }
                }
                // decrypt
                charstringsDecrypted = decryptCharStrings(cleaned, 55665, 4)
            }
            // parse decrypted eexec segment
            this.primary = m0_2(charstringsDecrypted)
            // Tokens before the Private name are discarded one at a time; running out of tokens
            // first throws below.
            var token = (this.primary as m0_2).w as F8.b_2?
            while (token != null && "Private" != token.a) {
                (this.primary as m0_2).h()
                token = (this.primary as m0_2).w as F8.b_2?
            }

            if (token == null) {
                throw IOException("/Private token not found")
            }

            this.expectKeyword(4, "Private")

            val nrOfSubroutines = this.expectToken(6).a()
            this.expectKeyword(3, "dict")
            this.consumeIfMatches("dup")
            this.expectKeyword(3, "begin")
            var lenIV = 4
            var i = 0
            // Bounded by the declared entry count, and the loop also stops once j(4) is false for
            // the next token, so a dictionary with fewer entries ends without an error.
            while (i < nrOfSubroutines && (this.primary as m0_2).j(4)) {
                val key = this.expectToken(4).a

                if ("Subrs" == key) {
                    val nrSubrs = this.expectToken(6).a()
                    // preallocate list size using the given size; every entry takes at least one
                    // byte of the decrypted segment, so more entries than bytes cannot occur
                    val preallocated = nrSubrs.coerceIn(0, charstringsDecrypted.size)
                    // The list is filled with nulls so that the entries below can be stored by
                    // index in any order.
                    for (j in 0 until preallocated) {
                        (this.secondary as F8.d_2).y.add(null)
                    }
                    this.expectKeyword(3, "array")
                    // fill entries
                    for (j in 0 until nrSubrs) {
                        val lexer = this.primary as m0_2
                        if (lexer.w == null || !lexer.j(3) || ((this.primary as m0_2).w as F8.b_2).a != "dup") {
                            break
                        }
                        this.expectKeyword(3, "dup")
                        val indexToken = this.expectToken(6)
                        this.expectToken(6)
                        val charString = this.expectToken(13)
                        val subrIndex = indexToken.a()
                        // With 5 preallocated slots, index 4 is stored and index 7 is dropped,
                        // although its tokens are still consumed.
                        if (subrIndex >= 0 && subrIndex < (this.secondary as F8.d_2).y.size) {
                            (this.secondary as F8.d_2).y[subrIndex] = decryptCharStrings(
                                charString.b,
                                4330,
                                lenIV
                            )
                        }
                        // else: illegal charstring - ignore
                        this.expectNpTerminator()
                    }
                    this.expectNdTerminator()
                } else if ("OtherSubrs" == key) {
                    val lexer = this.primary as m0_2
                    if (lexer.w == null) {
                        throw IOException("Missing start token of OtherSubrs procedure")
                    }
                    // If j(7) holds, the procedure is read and discarded as one value; otherwise
                    // it is read as a sized array of dup entries.
                    if (lexer.j(7)) {
                        // ignore
                        this.readValueTokens()
                        this.expectNdTerminator()
                    } else {
                        val nrElements = this.expectToken(6).a()
                        this.expectKeyword(3, "array")
                        // just assume sequence is "dup i tokens NP"
                        for (j in 0 until nrElements) {
                            this.expectKeyword(3, "dup")
                            this.expectToken(6)
                            this.readValueTokens()
                            this.expectNpTerminator()
                        }
                        this.expectNdTerminator()
                    }
                } else if ("lenIV" == key) {
                    val tokens = this.readValueTokens()
                    this.expectNdTerminator()
                    // lenIV only affects Subrs and charstrings read after this entry; anything
                    // decrypted earlier keeps the starting value of 4. An empty value list throws
                    // here.
                    lenIV = tokens[0].a()
                } else if ("ND" == key) {
                    // "/ND {noaccess def} executeonly def"
                    this.expectToken(9)
                    this.consumeIfMatches("noaccess")
                    this.expectKeyword(3, "def")
                    this.expectToken(10)
                    this.consumeIfMatches("executeonly")
                    this.consumeIfMatches("readonly")
                    this.expectKeyword(3, "def")
                } else if ("NP" == key) {
                    // "/NP {noaccess put} executeonly def"
                    this.expectToken(9)
                    this.consumeIfMatches("noaccess")
                    this.expectToken(3)
                    this.expectToken(10)
                    this.consumeIfMatches("executeonly")
                    this.consumeIfMatches("readonly")
                    this.expectKeyword(3, "def")
                } else if ("RD" == key) {
                    // "/RD {string currentfile exch readstring pop} executeonly def"
                    this.expectToken(9)
                    this.skipProcedure()
                    this.consumeIfMatches("bind")
                    this.consumeIfMatches("executeonly")
                    this.consumeIfMatches("readonly")
                    this.expectKeyword(3, "def")
                } else {
                    // Other keys are still read up to their terminator so the token stream stays
                    // aligned for the next entry.
                    val tokens = this.readValueTokens()
                    this.expectNdTerminator()

                    // these values are read but not stored
                    when (key) {
                        "BlueValues",
                        "OtherBlues",
                        "FamilyBlues",
                        "FamilyOtherBlues",
                        "StdHW",
                        "StdVW",
                        "StemSnapH",
                        "StemSnapV" ->
                            readNumbers(tokens)

                        "BlueScale" ->
                            tokens[0].a.toFloat()

                        "BlueShift",
                        "BlueFuzz",
                        "LanguageGroup" ->
                            tokens[0].a()

                        "ForceBold" ->
                            tokens[0].a == "true"
                    }
                }
                ++i
            }

            // charstrings
            while (!(this.primary as m0_2).j(4) || ("CharStrings" != ((this.primary as m0_2).w as F8.b_2).a)) {
                // Everything between the Private entries and the CharStrings name is skipped;
                // reaching the end of input first is an error.
                if ((this.primary as m0_2).w == null) {
                    throw IOException("CharStrings dictionary not found")
                }
                (this.primary as m0_2).h() // ignore everything that comes before CharStrings
            }

            this.expectKeyword(4, "CharStrings")

            val nrCharStrings = this.expectToken(6).a()
            this.expectKeyword(3, "dict")
            this.expectKeyword(3, "dup")
            this.expectKeyword(3, "begin")

            // save charstrings for later use
            for (k in 0 until nrCharStrings) {
                val lexer = this.primary as m0_2
                // Stops at end of input or at an end keyword even when fewer charstrings than
                // declared have been read.
                if (lexer.w == null || lexer.j(3) && ((this.primary as m0_2).w as F8.b_2).a == "end") {
                    break
                }

                val charstring = this.expectToken(4)
                this.expectToken(6)
                val charstringToken = this.expectToken(13)
                (this.secondary as F8.d_2).z.put(
                    charstring.a,
                    decryptCharStrings(charstringToken.b, 4330, lenIV)
                )
                this.expectNdTerminator()
            }

            // The dictionary has to close with end; nothing after it is read.
            this.expectKeyword(3, "end")
        }
        return (this.secondary as F8.d_2)
    }

    // expects "ND", "|-" or an optionally "noaccess"-prefixed "def"
    @Throws(IOException::class)
    fun expectNdTerminator() {
        // skip optional access modifiers
        this.consumeIfMatches("readonly")
        this.consumeIfMatches("noaccess")

        var token = this.expectToken(3)
        val text = token.a
        // ND and |- end the entry at once; otherwise noaccess followed by def is accepted, and a
        // bare def passes too, because only a final token other than def throws.
        if (text != "ND" && text != "|-") {
            if (text == "noaccess") {
                token = this.expectToken(3)
            }
            if (token.a != "def") {
                throw IOException("Found $token but expected ND")
            }
        }
    }

    // expects "NP", "|" or an optionally "noaccess"-prefixed "put"
    @Throws(IOException::class)
    fun expectNpTerminator() {
        // skip optional access modifier
        this.consumeIfMatches("readonly")

        var token = this.expectToken(3)
        val text = token.a
        // NP and | end the entry at once; otherwise put, alone or after noaccess, is accepted,
        // while readonly was already skipped above.
        if (text != "NP" && text != "|") {
            if (text == "noaccess") {
                token = this.expectToken(3)
            }
            if (token.a != "put") {
                throw IOException("Found $token but expected NP")
            }
        }
    }

    @Throws(IOException::class)
    fun consumeIfMatches(expectedValue: String): F8.b_2? {
        // Consumes and returns the next token only when j(3) holds and its text matches; otherwise
        // the lexer is left where it was and null comes back, which is how optional keywords are
        // skipped.
        if ((this.primary as m0_2).j(3) && expectedValue == ((this.primary as m0_2).w as F8.b_2).a) {
            return (this.primary as m0_2).h()
        } else {
            return null
        }
    }

    @Throws(IOException::class)
    fun expectKeyword(type: Int, expectedValue: String) {
        val token = this.expectToken(type)
        // A wrong type is already rejected in expectToken; here a wrong or null text throws,
        // naming both the found token and the expected text.
        if (token.a == null || token.a != expectedValue) {
            throw IOException("Found $token but expected $expectedValue")
        }
    }

    @Throws(IOException::class)
    fun expectToken(expectedType: Int): F8.b_2 {
        // h() is called before the check, so when this throws the bad token has already been taken
        // from the lexer.
        val token: F8.b_2? = (this.primary as m0_2).h()
        if (token == null || token.c != expectedType) {
            throw IOException(
                "Found $token but expected ${B1.c_2.s(expectedType)}"
            )
        }
        return token
    }

    /**
     * Reads a sized dict ... begin block into a map from key text to value tokens, stopping early
     * at end or end of input, then requires end, an optional readonly, and def.
     */
    @Throws(IOException::class)
    fun parseDictionary(): HashMap<String?, ArrayList<F8.b_2>> {
        val dict = HashMap<String?, ArrayList<F8.b_2>>()

        val nrOfEntries = this.expectToken(6).a()
        this.expectKeyword(3, "dict")
        this.consumeIfMatches("dup")
        this.expectKeyword(3, "begin")
        var i = 0
        while (i < nrOfEntries) {
            if ((this.primary as m0_2).w == null) {
                break
            }
            // A type-3 token other than end in front of a key is dropped before the key is read.
            if ((this.primary as m0_2).j(3) && "end" != ((this.primary as m0_2).w as F8.b_2).a) {
                this.expectToken(3)
            }

            if ((this.primary as m0_2).w == null || ((this.primary as m0_2).j(3)
                        && "end" == ((this.primary as m0_2).w as F8.b_2).a)
            ) {
                break
            }

            val key = this.expectToken(4)
            val value = this.readValueTokens()
            this.expectNdTerminator()
            // A repeated key replaces the earlier value.
            dict[key.a] = value
            ++i
        }

        this.expectKeyword(3, "end")
        this.consumeIfMatches("readonly")
        this.expectKeyword(3, "def")
        return dict
    }

    @Throws(IOException::class)
    fun skipProcedure() {
        // Called after the opening token has been consumed, so the count starts at 1. For an inner
        // { } the inner opener raises it to 2 and the two closers bring it back to 0, which ends
        // the loop.
        var nrOfOpenedProcedures = 1 // first element is "{"
        do {
            if ((this.primary as m0_2).w == null) {
                throw IOException("Malformed procedure: missing token")
            } else if ((this.primary as m0_2).j(9)) {
                ++nrOfOpenedProcedures
            }
        } while ((this.primary as m0_2).h().c != 10 || --nrOfOpenedProcedures != 0)
        // A trailing executeonly is swallowed here so callers do not have to skip it.
        this.consumeIfMatches("executeonly")
    }

    @Throws(IOException::class)
    fun readValueTokens(): ArrayList<F8.b_2> {
        val tokenList = ArrayList<F8.b_2>()
        var token = (this.primary as m0_2).h()
        if ((this.primary as m0_2).w == null) {
            return tokenList
        }
        tokenList.add(token)

        if (token.c == 7) {
            var nrOfOpenedProcedures = 1
            do {
                if ((this.primary as m0_2).w == null) {
                    return tokenList
                } else if ((this.primary as m0_2).j(7)) {
                    ++nrOfOpenedProcedures
                }
                token = (this.primary as m0_2).h()
                tokenList.add(token)
            } while (token.c != 8 || --nrOfOpenedProcedures != 0)
        } else if (token.c == 9) {
            val procedureTokenList = ArrayList<F8.b_2>()
            var nrOfOpenedProcedures = 1
            do {
                if ((this.primary as m0_2).w == null) {
                    throw IOException("Malformed procedure: missing token")
                } else if ((this.primary as m0_2).j(9)) {
                    ++nrOfOpenedProcedures
                }

                token = (this.primary as m0_2).h()
                procedureTokenList.add(token)
            } while (token.c != 10 || --nrOfOpenedProcedures != 0)
            val ex = this.consumeIfMatches("executeonly")
            if (ex != null) {
                procedureTokenList.add(ex)
            }

            tokenList.addAll(procedureTokenList)
        } else if (token.c == 11) {
            // straight to the closing token
            this.expectToken(12)
            // A type-11 value returns here, before the systemdict check below.
            return tokenList
        }

        if ((this.primary as m0_2).w == null) {
            throw IOException("Missing start token for the system dictionary")
        }

        // A systemdict internaldict known test with two procedures and ifelse is discarded, and
        // the value read after pop inside the procedure that follows replaces every token
        // collected so far.
        if ("systemdict" == ((this.primary as m0_2).w as F8.b_2).a) {
            this.expectKeyword(3, "systemdict")
            this.expectKeyword(4, "internaldict")
            this.expectKeyword(3, "known")
            this.expectToken(9)
            this.skipProcedure()
            this.expectToken(9)
            this.skipProcedure()
            this.expectKeyword(3, "ifelse")

            this.expectToken(9)
            this.expectKeyword(3, "pop")
            tokenList.clear()
            // ReadValue goes recursive here
            tokenList.addAll(this.readValueTokens())

            this.expectToken(10)
            this.expectKeyword(3, "if")
        }

        return tokenList
    }

    @Throws(IOException::class)
    fun parseAsciiSegment(asciiBytes: ByteArray) {
        if (asciiBytes.isEmpty()) {
            throw IOException("ASCII segment of type 1 font is empty")
        }

        // check for the "%!" header
        if (asciiBytes.size < 2 || (asciiBytes[0] != '%'.code.toByte() && asciiBytes[1] != '!'.code.toByte())
        ) {
            throw IOException(
                "Invalid start of ASCII segment of type 1 font"
            )
        }

        // Each call starts a new lexer, so the plain segment is always read from its first token.
        this.primary = m0_2(asciiBytes)

        val firstToken = (this.primary as m0_2).w

        // An optional FontDirectory known test with two procedures before the dictionary is read
        // and ignored.
        if ("FontDirectory" == (firstToken as F8.b_2).a) {
            // FontDirectory /Name known {...} {...} ifelse
            this.expectKeyword(3, "FontDirectory")
            this.expectToken(4)
            this.expectKeyword(3, "known")
            this.expectToken(9)
            this.skipProcedure()
            this.expectToken(9)
            this.skipProcedure()
            this.expectKeyword(3, "ifelse")
        }

        val nrOfElements = this.expectToken(6).a()
        this.expectKeyword(3, "dict")
        this.consumeIfMatches("dup")
        this.expectKeyword(3, "begin")

        for (i in 0 until nrOfElements) {
            // The loop ends at the declared count, at end of input, or at currentdict or end,
            // whichever comes first.
            val token = (this.primary as m0_2).w as F8.b_2? ?: break
            if (token.c == 3 && (token.a == "currentdict" || token.a == "end")) {
                break
            }

            val key = this.expectToken(4).a

            if (key != "FontInfo" && key != "Fontinfo") {
                if (key == "Metrics") {
                    this.parseDictionary()
                } else if (key == "Encoding") {
                    // If j(3) holds for the next token, the encoding is given by name below;
                    // otherwise it is read as a sized array.
                    if (!(this.primary as m0_2).j(3)) {
                        this.expectToken(6).a()
                        this.consumeIfMatches("array")

                        // skip everything up to the first "dup", "readonly" or "def"
                        while (!(this.primary as m0_2).j(3) ||
                            ((this.primary as m0_2).w as F8.b_2).a != "dup" &&
                            ((this.primary as m0_2).w as F8.b_2).a != "readonly" &&
                            ((this.primary as m0_2).w as F8.b_2).a != "def"
                        ) {
                            if ((this.primary as m0_2).w == null) {
                                throw IOException("Incomplete encoding array in type 1 font")
                            }
                            (this.primary as m0_2).h()
                        }

                        // A later dup for the same code replaces the earlier name; codes with no
                        // dup get no name.
                        val codeToName = HashMap<Int, String?>()

                        // handle each element
                        while ((this.primary as m0_2).j(3) && "dup" == ((this.primary as m0_2).w as F8.b_2).a) {
                            this.expectKeyword(3, "dup")
                            val code = this.expectToken(6).a()
                            val name = this.expectToken(4)
                            this.expectKeyword(3, "put")
                            codeToName[code] = name.a
                        }

                        val encoding: C8.b_2 = C8.a_2(0)
                        for ((code, name) in codeToName) {
                            encoding.j(code, name)
                        }
                        (this.secondary as F8.d_2).u = encoding
                        this.consumeIfMatches("readonly")
                        this.expectKeyword(3, "def")
                        // Skips the by-name encoding path that follows.
                        continue
                    }
                    val encodingName = (this.primary as m0_2).h().a
                    // StandardEncoding is the only name accepted; any other name ends parsing with
                    // an error.
                    if (encodingName != "StandardEncoding") {
                        throw IOException("Unknown encoding: " + encodingName)
                    }
                    (this.secondary as F8.d_2).u = C8.c_2.w
                    this.consumeIfMatches("readonly")
                    this.expectKeyword(3, "def")
                } else {
                    val value = this.readValueTokens()
                    this.expectNdTerminator()
                    // entries other than FontName, FontMatrix and FontBBox are read but not stored
                    when (key) {
                        "FontName" ->
                            (this.secondary as F8.d_2).n = value[0].a

                        "PaintType", "FontType", "UniqueID" ->
                            value[0].a()

                        "FontMatrix" ->
                            (this.secondary as F8.d_2).v = readNumbers(value)

                        "FontBBox" ->
                            (this.secondary as F8.d_2).w = readNumbers(value)

                        "StrokeWidth" ->
                            value[0].a.toFloat()

                        "FID" ->
                            value[0]
                    }
                }
            } else {
                // Both the FontInfo and Fontinfo spellings are read as a nested dictionary.
                for ((entryKey, value) in this.parseDictionary()) {
                    // only FullName is stored
                    when (entryKey) {
                        "version", "Notice" ->
                            value[0]

                        "FullName" ->
                            (this.secondary as F8.d_2).x = value[0].a

                        "FamilyName", "Weight" ->
                            value[0].a

                        "ItalicAngle",
                        "UnderlinePosition",
                        "UnderlineThickness" ->
                            value[0].a.toFloat()

                        "isFixedPitch" ->
                            value[0].a == "true"
                    }
                }
            }
        }

        // The plain segment has to close with end currentfile eexec, with currentdict allowed
        // before end.
        this.consumeIfMatches("currentdict")
        this.expectKeyword(3, "end")
        this.expectKeyword(3, "currentfile")
        this.expectKeyword(3, "eexec")
    }

    /**
     * Stack traces of at most 1024 frames come back unchanged; longer ones go through the first
     * strategy in primary and, if still over 1024, through the trimmer in secondary.
     */
    override fun r(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= 1024) {
            return elements
        }
        val strategies = primary as Array<f6.a_2>
        var trimmed = elements
        for (i in 0 until 1) {
            val strategy = strategies[i]
            if (trimmed.size <= 1024) {
                break
            }
            trimmed = strategy.r(elements)
        }
        return if (trimmed.size > 1024) (secondary as C6.b_2).r(trimmed) else trimmed
    }

    /**
     * Only kind 17 builds a custom string: with no prefix and unquoted text "x" it gives the class
     * name followed by " [x]". Every other kind uses the inherited toString.
     */
    override fun toString(): String {
        return when (kind) {
            17 -> {
                val name = javaClass.name
                val builder = StringBuilder(32)
                appendDescription(builder)
                name + " [" + builder.toString() + "]"
            }

            else -> super.toString()
        }
    }

    /**
     * Stores the details in primary and copies an offer token into secondary only when one is
     * present, so a token left by an earlier call stays when the new details have none.
     */
    fun setProductDetails(details: M1.n_2) {
        this.primary = details
        if (details.a() != null) {
            val offerToken = details.a().d
            if (offerToken != null) {
                this.secondary = offerToken
            }
        }
    }

    /**
     * Both load calls go through getProperLoader, so the SVG choice applies to bytes and images
     * alike.
     */
    override fun loadImageBytes(imageUrl: String, callback: O9.b_2): O9.d_2 {
        return getProperLoader(imageUrl).loadImageBytes(imageUrl, callback)
    }

    override fun loadImage(imageUrl: String, callback: O9.b_2): O9.d_2 {
        return getProperLoader(imageUrl).loadImage(imageUrl, callback)
    }

    /**
     * With an SVG loader present, the URL is cut at its first '?' and checked case-sensitively for
     * a .svg ending, so a.svg?v=2 goes to the SVG loader while a.SVG does not; everything else
     * uses the provided loader.
     */
    fun getProperLoader(imageUrl: String): O9.c_2 {
        val v = this.secondary as r1.j?
        if (v != null) {
            val index: Int = imageUrl.indexOf('?', 0, false)
            val urlWithoutParameters = imageUrl.substring(0, if (index == -1) imageUrl.length else index)
            if (urlWithoutParameters.endsWith(".svg", false)) {
                return v
            }
        }
        return this.primary as m10
    }

    /**
     * Works out an eCPM for the loaded ad, rejects a unit already recorded as loaded or an ad
     * whose extra info AdInfoUtils filters, and otherwise records the unit, sets network and eCPM,
     * and launches an AdLoadedTask.
     */
    override fun onInterstitialAdLoaded() {
        val handler = primary as InterstitialAdLoader
        val interstitial: ATInterstitial? = handler.interstitial
        var atAd: ATAdInfo? = null
        if (interstitial != null) {
            val statusInfo: ATAdStatusInfo? = interstitial.checkAdStatus()
            if (statusInfo != null) {
                atAd = statusInfo.getATTopAdInfo()
            }
        }
        var tagEcpm = 0.0
        var tmpEcpm: Double
        if (atAd != null) {
            tagEcpm = atAd.getEcpm()
            // For network type 4 the value is read by reflection from the AdMob adapter's unit
            // group; for other networks tmpEcpm stays 0 while tagEcpm keeps the ad's own eCPM.
            if (AdInfoUtils.toNetworkType(atAd.getNetworkFirmId()) != 4) {
                tmpEcpm = 0.0
            } else {
                // read the bid price from the AdMob adapter via reflection
                try {
                    val adapterField: Field = atAd.javaClass.getDeclaredField("a")
                    adapterField.isAccessible = true
                    val adapter = adapterField.get(atAd)
                    if (adapter is AdmobATInterstitialAdapter) {
                        val unitGroupInfo: bt? = adapter.getUnitGroupInfo()
                        if (unitGroupInfo != null) {
                            val ecpmField: Field = unitGroupInfo.javaClass.getDeclaredField("M")
                            ecpmField.isAccessible = true
                            tagEcpm = ecpmField.getDouble(unitGroupInfo)
                        } else {
                            tagEcpm = 0.0
                        }
                    } else {
                        tagEcpm = 0.0
                    }
                } catch (th: Throwable) {
                    th.printStackTrace()
                    tagEcpm = 0.0
                }
                // Zero, a negative value or NaN fails the > 0.0 test and falls back to the
                // loader's floor, then to AdInfoUtils.fallbackEcpm with 10.5 and 100.5.
                if (!(tagEcpm > 0.0)) {
                    tagEcpm = handler.floorEcpm.toDouble()
                    if (!(tagEcpm > 0.0)) {
                        tagEcpm = AdInfoUtils.fallbackEcpm(atAd.getPlacementId(), 10.5, 100.5)
                    }
                }
                tmpEcpm = tagEcpm
            }
        } else {
            tmpEcpm = tagEcpm
        }
        // The raw value is set before the duplicate and filter checks, so it is recorded even when
        // the load is then rejected.
        handler.setRawEcpm(tagEcpm)
        val tracker = AdComponents.find(26)
        if (tracker is LoadedAdTracker) {
            // Compares against the unit id held in secondary; a match reports -10009 and stops
            // before the ad info is checked.
            val unitId = secondary as String?
            if (tracker.loadedUnitIds.contains(unitId)) {
                handler.f(-10009, "ERROR_LOAD_TWICE_ERROR")
                return
            }
        }
        if (atAd != null) {
            if (AdInfoUtils.isFiltered(atAd.getExtInfoMap())) {
                handler.reportBlocked(handler.placementId)
                handler.f(3, "load failed custom")
                return
            }
            val loadedTracker = AdComponents.find(26)
            if (loadedTracker is LoadedAdTracker) {
                loadedTracker.loadedUnitIds.add(handler.unitId)
            }
            // Network firm 2 keeps the computed value and any other network uses the ad's own
            // eCPM; tmpEcpm follows, so the task below gets the same number.
            if (atAd.getNetworkFirmId() == 2) {
                handler.setEcpm(tmpEcpm)
            } else {
                tmpEcpm = atAd.getEcpm()
                handler.setEcpm(atAd.getEcpm())
            }
            handler.setNetwork(AdInfoUtils.toNetworkType(atAd.getNetworkFirmId()))
            handler.onLoaded()
            val ad = handler.interstitial
            if (ad != null) {
                val isBidding = atAd.isHeaderBiddingAdsource() == 1
                val network = AdInfoUtils.toNetworkType(atAd.getNetworkFirmId())
                val format = AdFormat.TYPE_INTER
                val placementId = handler.placementId
                // runCatching keeps an exception thrown while launching the task from leaving this
                // callback.
                runCatching {
                    GlobalScope.launch(block = AdLoadedTask(ad, format, placementId, network, tmpEcpm, isBidding, null))
                }
            }
        } else {
            // A load with no top ad info is reported as failure code 2.
            handler.f(2, "load failed")
        }
    }

    /**
     * Calls C8.b_2.g on the loader first, then reports the error code, which stays 100 when the
     * error is null, has no code, or its code cannot be converted.
     */
    override fun onInterstitialAdLoadFail(adError: AdError?) {
        val handler: C8.b_2 = primary as InterstitialAdLoader
        C8.b_2.g(handler)
        var code = 100
        if (adError != null) {
            try {
                val errorCode = adError.getCode()
                if (errorCode != null) {
                    code = errorCode.toInt()
                }
            } catch (e: Exception) {
            }
        }
        handler.f(code, adError?.getDesc())
    }

    override fun onInterstitialAdVideoEnd(adInfo: ATAdInfo?) {
    }

    /**
     * Error codes are handled as in load failure, defaulting to 100, and the description may be
     * null.
     */
    override fun onInterstitialAdVideoError(adError: AdError?) {
        var code = 100
        if (adError != null) {
            try {
                val errorCode = adError.getCode()
                if (errorCode != null) {
                    code = errorCode.toInt()
                }
            } catch (e: Exception) {
            }
        }
        val message = adError?.getDesc()
        (primary as InterstitialAdLoader).onShowFailed(code, message)
    }

    /**
     * r() runs before i(), and the ad info, which may be null, is passed to
     * AdInfoUtils.toShowInfo.
     */
    override fun onInterstitialAdShow(adInfo: ATAdInfo?) {
        val handler: C8.b_2 = primary as InterstitialAdLoader
        handler.r()
        handler.i(AdInfoUtils.toShowInfo(adInfo))
    }

    override fun onInterstitialAdClicked(adInfo: ATAdInfo?) {
        (primary as InterstitialAdLoader).onClicked()
    }

    override fun onInterstitialAdVideoStart(adInfo: ATAdInfo?) {
    }

    override fun onInterstitialAdClose(adInfo: ATAdInfo?) {
        (primary as InterstitialAdLoader).onClosed()
    }

    companion object {
        /**
         * Reads the tokens between the list's first and last entries, as Float for type 5 and
         * through a() for type 6; any other type throws and names its position. A list of fewer
         * than three tokens yields an empty result, and a four-token list reads indices 1 and 2.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readNumbers(list: ArrayList<*>): ArrayList<Number> {
            val numbers = ArrayList<Number>()
            val last = list.size - 1
            // skip the opening and closing tokens
            for (i in 1 until last) {
                val token = list[i] as F8.b_2
                val type = token.c
                if (type == 5) {
                    numbers.add(token.a.toFloat())
                } else {
                    if (type != 6) {
                        throw IOException("Expected INTEGER or REAL but got $token at array position $i")
                    }
                    numbers.add(token.a())
                }
            }
            return numbers
        }

        // eexec/charstring decryption; the first lenIV plain bytes are dropped
        @JvmStatic
        fun decryptCharStrings(charstrings: ByteArray, r: Int, lenIV: Int): ByteArray {
            // lenIV -1 returns the bytes as stored, without decrypting.
            if (lenIV == -1) {
                return charstrings
            }
            // Empty input, or input shorter than lenIV, yields an empty array rather than an
            // error.
            if (charstrings.size != 0 && lenIV <= charstrings.size) {
                val plaintext = ByteArray(charstrings.size - lenIV)
                var key = r
                for (i in charstrings.indices) {
                    val c = charstrings[i].toInt() and 0xff
                    // Each plain byte is the cipher byte XORed with the key's high byte; the key
                    // then advances from the cipher byte, so each output depends on all earlier
                    // input. The first lenIV outputs only advance the key and are not kept.
                    val p = (key shr 8) xor c
                    if (i >= lenIV) {
                        plaintext[i - lenIV] = p.toByte()
                    }
                    // The Int product can overflow, but its low 16 bits are unaffected and the
                    // mask keeps only those; with key 0 and cipher byte 0 the next key is 22719.
                    key = 0xffff and ((c + key) * 52845 + 22719)
                }
                return plaintext
            }
            return ByteArray(0)
        }
    }
}
