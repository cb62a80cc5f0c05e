/*
 * Routes callbacks from many unrelated interfaces into one class: the constructor fixes a kind
 * that decides what target holds and, where one method name serves several interfaces, which
 * branch runs. Each callback casts target to the type its kind expects and forwards to it, so a
 * call on the wrong kind fails with ClassCastException, except the two FrameLayout visibility
 * callbacks, which swallow it. The secondary constructors pair targets with kinds: none gives 17
 * with a null target, a function 21, a string 19, a zzvy 10, a FileInputStream 1 and an s_2 5.
 * Beyond forwarding, it converts format tokens, schedules a delayed runnable after a hovered menu,
 * fits views to window insets, falls back between translate model files and formats PlayCore log
 * lines.
 */
package app.bridge

// Parked in pending/, out of the build: the callbacks R8 merged into ListenerBridge. Nothing in the app
// builds a ListenerBridge of these kinds (TradPlus/Pangle ad adapters 12-14, Vungle adapter, appcompat
// CascadingMenuPopup and AppCompatDelegateImpl insets, POI CellFormat part handler, PlayCore logger 19,
// ML Kit translate model loader 10, androidx.webkit force-dark, OAID log 8). The billing code only reads
// ListenerBridge.target, which ListenerBridge keeps.

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import Nd.q_2

import Z8.s_2

import app.view.S_2
import app.view.r_2
import app.view.z0_2

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.internal.mlkit_translate.zzvy
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.tp.adx.sdk.util.InnerLog
import com.vungle.ads.BannerAdListener
import com.vungle.ads.BaseAd
import com.vungle.ads.VungleError
import com.vungle.mediation.VungleInterstitialAdapter

import i.v
import i.w_2

import app.ads2.AdEventListener
import app.ads2.AdRequestLoader
import app.ads2.AdTaskLambda
import app.ads2.AdValueInfo
import app.ads2.BannerAdAdapter
import app.ads2.InterstitialAdapter2

import app.ads.bridge.CallbackBridge
import app.util.HashUtil

import java.io.FileInputStream
import java.lang.reflect.Method
import java.util.IllegalFormatException
import java.util.Locale

import kotlin.text.Charsets

import ld.n_2
import ld.o_2

import o.A0_2
import o.b1_2
import o.c1_2

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface

import w5.c_2

/**
 * The primary constructor is private, so kind and target are always set together. kind is final,
 * but target is a public var, so whoever holds the object can replace it, and later casts then
 * apply to the new value.
 */
class ListenerBridgeMerged private constructor(
    @JvmField val kind: Int,
    @JvmField var target: Any?,
) : r_2, n_2, A0_2, n.j, Continuation<Void?, Void?>, AdEventListener, PAGBannerAdInteractionListener,
    PAGInterstitialAdInteractionListener, R2.e_2, c_2, BannerAdListener,
    OnSuccessListener<Any?> {

    /**
     * Kind 17 starts with a null target, so any callback that casts target fails until something
     * assigns it.
     */
    constructor() : this(17, null)

    override fun a(i: Int, s: String) { (target as AdRequestLoader).c(i, s) }
    override fun b() { (target as AdRequestLoader).o() }
    override fun c(i: Int) { (target as AdRequestLoader).h(i) }
    /**
     * Kind picks the receiver: 12 calls the loader's m, 13 the BannerAdAdapter's c, and every
     * other kind InterstitialAdapter2's c.
     */
    override fun onAdClicked() {
        when (kind) {
            12 -> (target as AdRequestLoader).m()
            13 -> (target as BannerAdAdapter).c()
            else -> (target as InterstitialAdapter2).c()
        }
    }
    override fun a() {
        val task = target as AdRequestLoader
        task.p()
        val i = task.a.c
        // The extra step runs only for three values of task.a.c. With 11, 6 or 14, task.a.g goes
        // to f after p. With any other value, such as 7, only p runs.
        if (i == 11 || i == 6 || i == 14) {
            task.f(task.a.g)
        }
    }
    override fun b(i: Int, s: String) { (target as AdRequestLoader).g(i, s) }
    /**
     * Only i reaches the loader's c; s and extra are dropped.
     */
    override fun c(i: Int, s: String, extra: String?) { (target as AdRequestLoader).c.c(i) }
    override fun b(i: Int) { (target as AdRequestLoader).b(i) }
    /**
     * Here i is dropped and both strings pass through to c.b.
     */
    override fun b(i: Int, s: String, extra: String?) { (target as AdRequestLoader).c.b(s, extra) }
    /**
     * Any exception is swallowed, including the ClassCastException from a target that is not a
     * FrameLayout, so a wrong kind leaves nothing hidden and throws nothing.
     */
    override fun c() { try { (target as FrameLayout).visibility = View.GONE } catch (_: Exception) {} }
    override fun onAdClicked(baseAd: BaseAd) {
        val adapter = target as VungleInterstitialAdapter
        // A null from VungleInterstitialAdapter.j drops the event. Otherwise the click is reported
        // first and the open second, both naming the same adapter.
        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter).onAdClicked(adapter)
            VungleInterstitialAdapter.j(adapter).onAdOpened(adapter)
        }
    }
    override fun b(s: String?) { (target as AdRequestLoader).c.b(s) }
    override fun a(d: Double) { (target as AdRequestLoader).c.a(d) }
    override fun b(d: Double, i: Int) { (target as AdRequestLoader).c.b(d, i) }
    override fun a(i: Int) { (target as AdRequestLoader).c.a(i) }
    /**
     * Only the first string reaches c.s; the number and the extra string are dropped.
     */
    override fun a(s: String?, i: Int, extra: String?) { (target as AdRequestLoader).c.s(s) }
    override fun a(str: String?) {
        when (kind) {
            // Kind 8 only writes the message to InnerLog and never touches target; every other
            // kind needs an AdRequestLoader target.
            8 -> {
                InnerLog.i("tradplus", "oaid errMsg = $str")
                return
            }
            else -> (target as AdRequestLoader).c.a(str)
        }
    }
    /**
     * Converts one token of a format pattern and appends nothing itself. buf is read only for its
     * length, taken first, which serves as the position handed to ld.d_2.C. The token must not be
     * empty, because its first character is read at once.
     */
    override fun a(pattern: String, buf: StringBuffer): String? {
        val length = buf.length
        var token = pattern
        val charAt = token[0]
        if (charAt == '\n') {
            return "%n"
        }
        // Quoted and starred tokens are rewritten by HashUtil.j and o_2.c without casting target;
        // a lone '*' stays as it is. Both then reach the final replace.
        if (charAt == '"') {
            token = HashUtil.j(1, 1, token)
        } else if (charAt == '*') {
            if (token.length > 1) {
                token = o_2.c(token)
            }
        } else {
            val format = target as ld.d_2<*>
            // A token starting with '0' is lowercased with Locale.ROOT, recorded through C with
            // its first character, the buffer position and its length, and returned without the
            // final replace. For example, "00" at position 5 calls C(format, '0', 5, 2) and
            // returns "00".
            if (charAt == '0') {
                val lowerCase3: String = token.lowercase(Locale.ROOT)
                ld.d_2.C(format, lowerCase3[0], length, lowerCase3.length)
                return lowerCase3
            }
            if (charAt == '_') {
                return null
            }
            // The h, m and s tokens take the same path as '0'; "HH" at position 3 calls C(format,
            // 'h', 3, 2) and returns "hh".
            if (charAt == 'h' || charAt == 'm' || charAt == 's') {
                val lowerCase: String = token.lowercase(Locale.ROOT)
                ld.d_2.C(format, lowerCase[0], length, lowerCase.length)
                return lowerCase
            }
            // A bracket token of at least three characters records its inner letter and inner
            // length: "[h]" at position 4 calls C(format, 'h', 4, 1), stores the result in
            // format.w and returns "h". A second such token in the same format finds w already set
            // and throws. Shorter ones such as "[" fall through to the final replace.
            if (charAt == '[') {
                if (token.length >= 3) {
                    if (format.w != null) {
                        throw IllegalArgumentException("Duplicate '[' times in format")
                    }
                    val lowerCase2: String = token.lowercase(Locale.ROOT)
                    val length2 = lowerCase2.length
                    format.w = ld.d_2.C(format, lowerCase2[1], length, length2 - 2)
                    return lowerCase2.substring(1, length2 - 1)
                }
            } else if (charAt == '\\') {
                // A backslash token loses only its first character before the final replace.
                token = token.substring(1)
            }
        }
        // Each match of ld.d_2.y in the remaining token becomes "%%". Tokens with any other first
        // character arrive here unchanged.
        return ld.d_2.y.matcher(token).replaceAll("%%")
    }
    override fun d(menu: n.l_2, item: n.n_2?) {
        val popup = target as n.f_2
        // Passing null removes every pending callback and message on y, not only those for this
        // menu, so earlier posts for any menu are dropped before a new one is made.
        popup.y.removeCallbacksAndMessages(null)
        val list = popup.A
        var n_val = -1
        var i = 0
        while (true) {
            if (i >= list.size) {
                break
            }
            // Entries match by reference on b, not by equals, and the first match wins.
            if (menu === (list.get(i) as n.e_2).b) {
                n_val = i
                break
            }
            i += 1
        }
        // An unknown menu returns after the queue has already been cleared, so nothing new is
        // posted.
        if (n_val == -1) return
        // The entry shown after the hovered menu, if any.
        val n_child = if (n_val + 1 < list.size) list.get(n_val + 1) as n.e_2? else null
        val runnable = ba.d_2(this, n_child, item, menu)
        // menu doubles as the Handler token, which lets o cancel exactly this post. The 200 ms
        // delay counts uptime, so time spent in deep sleep does not count toward it.
        popup.y.postAtTime(runnable, menu, SystemClock.uptimeMillis() + 200L)
    }
    override fun e() {}
    /**
     * Reaches two levels down: target must be a CallbackBridge whose own target is an n9.e_2. e
     * gets the oaid and g the flag, replacing earlier values, and a null oaid is stored as it is.
     */
    fun updateOaid(flag: Boolean, oaid: String?) {
        InnerLog.i("tradplus", "oaid = $oaid isOaidTrackLimited = $flag")
        val oaidState = (target as CallbackBridge).target as n9.e_2
        oaidState.e = oaid
        oaidState.g = flag
    }
    override fun g(adValueInfo: AdValueInfo?) { (target as AdRequestLoader).e(adValueInfo) }
    /**
     * Only value and name reach c.k, in that order; extra and count are dropped.
     */
    override fun h(name: String?, extra: String?, value: Double, count: Int) {
        (target as AdRequestLoader).c.k(value, name)
    }
    /**
     * Passes the array backing the reader's c to a on the shared ec.f_2.c. Kind 1 is the kind
     * whose target is such a reader.
     */
    fun release() {
        val reader = target as ec.l_2
        val pool = ec.f_2.c
        val array = reader.c.array()
        pool.a(array)
    }
    /**
     * The cast only checks that target is an r1.j. The item is never handled, so the result is
     * always false.
     */
    override fun j(menu: n.l_2?, item: MenuItem?): Boolean {
        target as r1.j
        return false
    }
    /**
     * Passes i unchanged to the boundary interface; target must implement
     * WebSettingsBoundaryInterface.
     */
    fun setForceDark2(i: Int) {
        (target as WebSettingsBoundaryInterface).setForceDark(i)
    }
    override fun l(menu: n.l_2?) {}
    override fun m(i: Int, s: String?, extra: String?, z: Boolean) {}
    override fun n(i: Int, s: String?, extra: String?, z: Boolean) {}
    /**
     * Removes only the posts whose token is menu, which is how d posts, so posts for other menus
     * stay queued.
     */
    override fun o(menu: n.l_2?, item: n.n_2?) {
        (target as n.f_2).y.removeCallbacksAndMessages(menu)
    }
    override fun onAdClosed() {
        val task = target as AdRequestLoader
        task.n()
        // When task.a.c is 22, closing stops after n. Any other value launches AdTaskLambda with
        // code 5 on the main dispatcher in GlobalScope, so the job is tied to no lifecycle and
        // runs after this method returns.
        if (task.a.c == 22) return
        Dispatchers.Default
        GlobalScope.launch(Dispatchers.Main, block = AdTaskLambda(task, null, 5))
    }
    override fun onAdDismissed() {
        // Kind 13 goes to BannerAdAdapter.k, every other kind to InterstitialAdapter2.k.
        when (kind) {
            13 -> (target as BannerAdAdapter).k()
            else -> (target as InterstitialAdapter2).k()
        }
    }
    override fun onAdEnd(baseAd: BaseAd) {}
    override fun onAdFailedToLoad(baseAd: BaseAd, vungleError: VungleError) {
        // The VungleError is converted to the mediation error first, and only a non-null listener
        // from j receives it, together with the adapter.
        val error = VungleMediationAdapter.getAdError(vungleError)
        error.toString()
        val adapter = target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter).onAdFailedToLoad(adapter, error)
        }
    }
    override fun onAdFailedToPlay(baseAd: BaseAd, vungleError: VungleError?) {
        VungleMediationAdapter.getAdError(vungleError).toString()
    }
    override fun onAdImpression(baseAd: BaseAd) {}
    override fun onAdLeftApplication(baseAd: BaseAd) {
        val adapter = target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter).onAdLeftApplication(adapter)
        }
    }
    override fun onAdLoaded(baseAd: BaseAd) {
        val adapter = target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(adapter) != null) {
            VungleInterstitialAdapter.j(adapter).onAdLoaded(adapter)
        }
    }
    override fun onAdShow() { try { (target as FrameLayout).visibility = View.VISIBLE } catch (_: Exception) {} }
    override fun onAdShowed() {
        when (kind) {
            13 -> {
                val adapter = target as BannerAdAdapter
                // w is cleared before r is called, so repeated show callbacks run r only once
                // until w is set true again. Both branches do the same on their own adapter type.
                if (adapter.w) {
                    adapter.w = false
                    adapter.r()
                }
            }
            else -> {
                val adapter = target as InterstitialAdapter2
                if (adapter.w) {
                    adapter.w = false
                    adapter.r()
                }
            }
        }
    }
    override fun onAdStart(baseAd: BaseAd?) {}
    /**
     * Mirrors the fitted insets into W_3's margins, keeps the f0 view sized to the top margin,
     * and, when f0 exists and k0 is false, passes on insets whose top is 0. Example: if the fitted
     * rect has top 60, W_3 is shown and k0 is false, W_3 gets topMargin 60, f0 gets height 60 and
     * becomes visible, and S_2.j receives insets with top 0. With k0 true, the top stays 60.
     */
    override fun onApplyWindowInsets(
        view: View,
        windowInsetsCompat: z0_2,
    ): z0_2 {
        // The original top is kept so that the end can tell whether top changed and new insets
        // must be built.
        val systemWindowInsetTop = windowInsetsCompat.d()
        val fragment = target as w_2
        var top = windowInsetsCompat.d()
        val fragmentLayout = fragment.W_3
        var shown = false
        if (fragmentLayout != null && fragmentLayout.layoutParams is ViewGroup.MarginLayoutParams) {
            val margin = fragment.W_3.layoutParams as ViewGroup.MarginLayoutParams
            var defaultGapChanged = false
            if (fragment.W_3.isShown) {
                // F0 and G0 are created together on first use and reused afterwards, so no Rect is
                // allocated on later passes.
                if (fragment.F0 == null) {
                    fragment.F0 = Rect()
                    fragment.G0 = Rect()
                }
                val rect = fragment.F0
                val rect2 = fragment.G0
                rect.set(
                    windowInsetsCompat.b(),
                    windowInsetsCompat.d(),
                    windowInsetsCompat.c(),
                    windowInsetsCompat.a(),
                )
                val parent = fragment.d0
                if (Build.VERSION.SDK_INT >= 29) {
                    b1_2.a(parent, rect, rect2)
                } else {
                    // Before API 29 the hidden View.computeFitSystemWindows is looked up once and called reflectively.
                    if (!c1_2.a) {
                        // The flag is set before the lookup, so a missing method is searched for
                        // only once. c1_2.b then stays null and the invoke is skipped on every
                        // later pass.
                        c1_2.a = true
                        try {
                            c1_2.b = View::class.java.getDeclaredMethod(
                                "computeFitSystemWindows",
                                Rect::class.java,
                                Rect::class.java,
                            )
                            if (!c1_2.b.isAccessible) {
                                c1_2.b.isAccessible = true
                            }
                        } catch (_: NoSuchMethodException) {}
                    }
                    val method: Method? = c1_2.b
                    if (method != null) {
                        try {
                            // Any exception from the reflective call is ignored, leaving rect as
                            // it was filled from the insets.
                            method.invoke(parent, rect, rect2)
                        } catch (_: Exception) {}
                    }
                }
                // Only the top, left and right of the fitted rect reach the margins; its bottom is
                // not used.
                val top2 = rect.top
                val left = rect.left
                val right = rect.right
                val rootInsets = app.view.H_2.a(fragment.d0)
                // Without root insets from H_2.a, f0's side margins fall back to 0.
                val paddingLeft = rootInsets?.b() ?: 0
                val paddingRight = rootInsets?.c() ?: 0
                // Margins are written only when one of them differs. defaultGapChanged then makes
                // W_3's params be reassigned once, which requests a new layout.
                if (margin.topMargin != top2 || margin.leftMargin != left || margin.rightMargin != right) {
                    defaultGapChanged = true
                    margin.topMargin = top2
                    margin.leftMargin = left
                    margin.rightMargin = right
                }
                val context: Context = fragment.G
                // f0 is created only once the top is positive. It starts GONE, spans the full
                // width at the new top margin's height and is added as d0's last child. Later
                // passes only resize it when its height or side margins change.
                if (top2 > 0 && fragment.f0 == null) {
                    fragment.f0 = View(context)
                    fragment.f0.visibility = View.GONE
                    val fl = FrameLayout.LayoutParams(-1, margin.topMargin, 51)
                    fl.leftMargin = paddingLeft
                    fl.rightMargin = paddingRight
                    fragment.d0.addView(fragment.f0, -1, fl)
                } else if (fragment.f0 != null) {
                    val clp = fragment.f0.layoutParams as ViewGroup.MarginLayoutParams
                    if (clp.height != margin.topMargin ||
                        clp.leftMargin != paddingLeft ||
                        clp.rightMargin != paddingRight
                    ) {
                        clp.height = margin.topMargin
                        clp.leftMargin = paddingLeft
                        clp.rightMargin = paddingRight
                        fragment.f0.layoutParams = clp
                    }
                }
                // shown depends only on whether f0 exists, so once created, f0 stays visible even
                // if the top later drops to 0, with its height following the margin.
                shown =
                    fragment.f0 != null
                // The background is chosen only when f0 is about to become visible: bit 8192 of
                // the window's system UI visibility selects one of two colour resources.
                if (shown && fragment.f0.visibility != View.VISIBLE) {
                    val fragmentView = fragment.f0
                    val systemUiVisibility: Int = fragmentView.getWindowSystemUiVisibility()
                    if ((systemUiVisibility and 8192) != 0) {
                        fragmentView.setBackgroundColor(ContextCompat.getColor(context, 2131099654))
                    } else {
                        fragmentView.setBackgroundColor(ContextCompat.getColor(context, 2131099653))
                    }
                }
                // Unless k0 is set, a visible f0 takes over the top inset, so the insets passed on
                // get top 0.
                if (!fragment.k0 && shown) {
                    top = 0
                }
            } else if (margin.topMargin != 0) {
                defaultGapChanged = true
                margin.topMargin = 0
            }
            if (defaultGapChanged) {
                fragment.W_3.layoutParams = margin
            }
        }
        val fragmentLayout2 = fragment.f0
        if (fragmentLayout2 != null) {
            fragmentLayout2.visibility = if (shown) View.VISIBLE else View.GONE
        }
        // New insets are built with f only when top changed. Otherwise the received object goes to
        // S_2.j unchanged, and S_2.j's result is returned.
        val insets =
            S_2.j(
                view,
                if (systemWindowInsetTop != top) {
                    windowInsetsCompat.f(
                        windowInsetsCompat.b(),
                        top,
                        windowInsetsCompat.c(),
                        windowInsetsCompat.a(),
                    )
                } else {
                    windowInsetsCompat
                },
            )
        return insets
    }
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(value: Any?) { (target as Je.a_2<Any?, *>).invoke(value) }
    override fun p(d: Double) {
        val task = target as AdRequestLoader
        // Passes the amount, together with the loader's o, to e on task.a.
        task.a.e(d, task.o)
    }
    fun setForceDarkBehaviorOn() {
        (target as WebSettingsBoundaryInterface).setForceDarkBehavior(1)
    }
    fun logDebug(str: String?, vararg args: Any?) {
        // Nothing is formatted unless isLoggable allows the PlayCore tag at this call's level. The
        // kind 19 target string becomes the prefix.
        if (Log.isLoggable("PlayCore", 3)) {
            Log.d("PlayCore", formatMessage(target as String?, str, *args))
        }
    }
    constructor(function: Je.a_2<*, *>) : this(21, function)

    fun logError(exception: RemoteException?, str: String?, vararg args: Any?) {
        // Same gate as logDebug at the error level. The exception goes to Log.e as its throwable,
        // and a null one logs the message alone.
        if (Log.isLoggable("PlayCore", 6)) {
            Log.e("PlayCore", formatMessage(target as String?, str, *args), exception)
        }
    }
    constructor(owner: q_2, target: s_2) : this(5, target)

    fun logInfo(str: String?, vararg args: Any?) {
        if (Log.isLoggable("PlayCore", 4)) {
            Log.i("PlayCore", formatMessage(target as String?, str, *args))
        }
    }

    /**
     * A successful download task returns its result directly. Otherwise the newly downloaded file
     * is tried first: a non-null model.a() means success and returns null, while a null one throws
     * e7.a_2, which the catch below takes at once and uses to fall back to the existing file. Only
     * when model.e() is also false does an error with code 13 leave this method.
     */
    override fun then(task: Task<Void?>): Void? {
        val model = (target as o7.d_2).a
        val gmsLogger = o7.d_2.e
        if (task.isSuccessful) {
            return task.result
        }
        try {
            gmsLogger.d("TranslateModelLoader", "Try to load newly downloaded model file.")
            if (model.a() == null) {
                throw e7.a_2("Newly downloaded model file could not be loaded.", 13)
            }
            return null
        } catch (e: e7.a_2) {
            gmsLogger.d("TranslateModelLoader", "Loading existing model file.")
            if (model.e()) {
                return null
            }
            o7.d_2.e.d("TranslateModelLoader", "No existing model file")
            throw e7.a_2("No existing model file", 13)
        }
    }
    /**
     * Calls zzi on the given object with a fixed number before keeping it as the target.
     */
    constructor(u: zzvy) : this(10, u) {
        u.zzi(2132148238)
    }

    /**
     * Reads n from target's u_3, which must be a Z1.B_2, and wraps it in a new v5.c_2 on each
     * call.
     */
    override fun zza_3(): Any? {
        return v5.c_2(
            ((target as v).u_3 as Z1.B_2).n,
        )
    }
    /**
     * HashUtil.k builds the prefix once from the calling process's uid and pid, with s appended.
     * It then stays the target for all PlayCore log calls.
     */
    constructor(s: String) : this(19, HashUtil.k(android.os.Process.myUid(), android.os.Process.myPid(), "UID: [", "]  PID: [", "] ") + s)

    /**
     * Wraps the stream in an ec.l_2 that reads UTF-8; release later passes that reader's buffer
     * array to the pool.
     */
    constructor(stream: FileInputStream) : this(1, ec.l_2(stream, Charsets.UTF_8))

    companion object {
        @JvmStatic
        fun formatMessage(
            str: String?,
            format: String?,
            vararg args: Any?,
        ): String {
            // With no args the format is used verbatim, % signs included. Otherwise String.format
            // runs with Locale.US, and an IllegalFormatException makes it append the args in
            // brackets instead. Example: prefix "P" with "n=%d" and 5 gives "P : n=5", but with
            // "x" it gives "P : n=%d [x]". A null format with args fails at the !! before
            // formatting, and a null prefix prints as "null".
            var format = format
            if (args.size != 0) {
                try {
                    format = String.format(Locale.US, format!!, *args)
                } catch (unused: IllegalFormatException) {
                    "Unable to format " + format
                    format = format + " [" + TextUtils.join(", ", args) + "]"
                }
            }
            return str + " : " + format
        }
    }
}
