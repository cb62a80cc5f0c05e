/*
 * Gathers unrelated helpers in one object that keeps no state of its own beyond the shared
 * PrefsHolder cache and an instrument cache folder. createTextStyle and toPixels turn
 * resolver-driven sizes into pixels, clamping long values to the int range. captureTransitionView
 * builds an overlay clone through copyImageWhenLaidOut and wires image-change callbacks through
 * setImageChangeCallback2. The cache read, write and delete helpers resolve files by key under
 * getCacheDirectory, and uploadInstrumentReports posts a batch of reports. findMatchingViews walks
 * a view tree against a path of segments with getVisibleChildren, and resolvePlatformAd
 * reflectively turns a cached placement config into a bid.
 */
package app.ui

// Parked in pending/, out of the build: the library code merged into AppUtils beside the app's own helpers (view
// lookup, accessibility settings, main-thread posting): DivKit's text style and size units (createTextStyle,
// toPixels), the shared-element image clone of a transition (copyImageWhenLaidOut, captureTransitionView,
// setImageChangeCallback2), the Facebook SDK's instrument report cache and upload and its codeless view-path matching
// (findMatchingViews), Kotlin's EnumEntriesList, a host's requireViewById, a "Utils" prefs holder and an async query
// await. Also the app's resolvePlatformAd, whose names (BannerType, Reflect, JsonKeys' reflective method names) are
// not in the tree: CreativeReader.resolvePlatformAd stands for it. Nothing in the app calls the rest.
import android.accessibilityservice.AccessibilityServiceInfo
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.transition.Transition
import app.ads2.AdConfigSync
import app.ads2.AdPlatform
import app.ads2.BannerType
import app.ads2.BidInfo
import app.ads2.JsonKeys
import app.ads2.PlacementsResponse
import app.ads2.Reflect
import app.ads2.SdkManager
import kotlinx.coroutines.CompletableDeferred
import app.callbacks.CallbackRelay
import app.client.AsyncClient
import app.collections.ListLookups
import app.common.MainThread
import app.common.PrefsHolder
import app.context.AppContext
import app.data.QueryParams
import app.expressions.Resolver
import app.fonts.TypefaceProvider
import app.input.detect.PathSegment
import app.input.detect.TextViewUtils
import app.input.match.ViewMatch
import app.layout.LayoutChangeListener
import app.style.TextStyle
import app.support.AttachStateListener
import app.transition.ScreenTransBinding
import app.transition.TransitionListener
import app.units.UnitConversions
import androidx.core.view.ViewCompat
import app.widgets.HostActivity
import app.widgets.ImageChangeAware
import com.easy.all.language.translate.R
import com.easy.all.language.translate.accessibility.AppAccessibilityService
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.internal.Utility
import db.SizeUnit
import db.TextStyleData
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlin.enums.EnumEntriesList
import okhttp3.TlsVersion

object AppUtilsMerged {
    /**
     * Evaluates each style expression against resolver and converts size and offsets with metrics.
     * The typeface comes from the provider for the resolved weight.
     */
    fun createTextStyle(
        style: TextStyleData,
        metrics: DisplayMetrics,
        typefaceProvider: TypefaceProvider,
        resolver: Resolver
    ): TextStyle {

        val value = style.fontSize.a(resolver).toLong()
        // Ordinal 0 converts from dp, 1 from sp, and 2 keeps the value as raw pixels.
        val fontSize = when (style.fontSizeUnit.a(resolver).ordinal) {
            0 -> UnitConversions.dpToPx(value, metrics).toFloat()

            1 -> UnitConversions.spToPx(value, metrics).toFloat()

            2 -> value.toFloat()
            else -> throw NoWhenBranchMatchedException()
        }

        val fontWeight = style.fontWeight.a(resolver)
        // Saturates the long weight value to the int range.
        val fontWeightValue = style.fontWeightValue?.a(resolver)?.let { weightValue ->
            val high = weightValue shr 31
            // A value fits in an int only when its bits from 31 up are all 0 or all 1. For
            // 3_000_000_000, shifting right by 31 gives 1, so the result is Int.MAX_VALUE, while
            // 700 shifts to 0 and stays 700.
            if (high != 0L && high != -1L) {
                if (weightValue > 0L) Int.MAX_VALUE else Int.MIN_VALUE
            } else weightValue.toInt()
        }
        // fontWeightValue is null when the style has no numeric weight, leaving only the enum
        // weight to go on.
        val weight = UnitConversions.resolveFontWeight(fontWeight, fontWeightValue)

        // A provider with no typeface for this weight falls back to the platform default.
        val typeface = typefaceProvider.getTypefaceFor(weight)
            ?: Typeface.DEFAULT

        val offset = style.offset
        // A missing offset, or a missing axis of it, becomes 0f for that axis.
        val dx = offset?.x?.let { UnitConversions.toPx(it, metrics, resolver) } ?: 0f
        val dy = offset?.y?.let { UnitConversions.toPx(it, metrics, resolver) } ?: 0f

        val textColor = style.textColor.a(resolver).toInt()

        return TextStyle(
            fontSize,
            typeface,
            dx,
            dy,
            textColor
        )
    }

    /**
     * Uses the same ordinal mapping as createTextStyle but returns an int. Only the raw-pixel
     * branch needs its own clamp.
     */
    fun toPixels(value: Long, unit: SizeUnit, metrics: DisplayMetrics): Int =
        when (unit.ordinal) {
            0 -> UnitConversions.dpToPx(value, metrics)

            1 -> UnitConversions.spToPx(value, metrics)

            2 -> {
                // Saturates the long value to the int range.
                val high = value shr 31
                // For -5_000_000_000, shifting right by 31 gives -3, which is neither 0 nor -1, so
                // the result is Int.MIN_VALUE.
                if (high != 0L && high != -1L) {
                    if (value > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                } else value.toInt()
            }
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * Copies the bitmap at once when other is an ImageView holding a BitmapDrawable with a bitmap.
     * Otherwise a ScreenTransBinding from other to target runs now if other is laid out, or after
     * its next layout change.
     */
    fun copyImageWhenLaidOut(other: View, target: ImageView) {
        val drawable = (other as? ImageView)?.drawable

        if (drawable is BitmapDrawable && drawable.bitmap != null) {
            target.setImageBitmap(drawable.bitmap)
        } else {
            val scheduler = ScreenTransBinding(other, target)
            if (ViewCompat.isLaidOut(other)) {
                scheduler()
            } else if (ViewCompat.isLaidOut(other) && !other.isLayoutRequested) {
                scheduler()
            } else {
                other.addOnLayoutChangeListener(LayoutChangeListener(scheduler, 1))
            }
        }
    }

    /**
     * The clone is cached in the view's tag, so repeated calls for the same view return the first
     * clone instead of stacking new ones in the overlay.
     */
    fun captureTransitionView(
        view: View,
        sceneRoot: ViewGroup,
        transition: Transition,
        endPosition: IntArray,
    ): View {
        return (view.getTag(R.id.tag_transition_clone) as? View)
            ?: run {
                val clone = ImageView(view.context)
                clone.scaleType = ImageView.ScaleType.CENTER_CROP
                copyImageWhenLaidOut(view, clone)

                // Measured and laid out by hand to the source view's exact size, because a view
                // added to an overlay is not laid out by the scene root.
                clone.measure(
                    View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY),
                )
                clone.layout(0, 0, view.width, view.height)

                val startPosition = IntArray(2)
                sceneRoot.getLocationOnScreen(startPosition)

                // Shifts the clone from the scene root's screen origin to endPosition. With
                // endPosition (300, 500) and the root at (0, 100), the offset is (300, 400).
                clone.offsetLeftAndRight((endPosition[0] - startPosition[0]))
                clone.offsetTopAndBottom((endPosition[1] - startPosition[1]))

                view.setTag(R.id.tag_transition_clone, clone)

                val overlay = sceneRoot.overlay

                // The source is hidden as its clone is added, so only one of the two shows.
                view.visibility = View.INVISIBLE
                overlay.add(clone)

                transition.addListener(TransitionListener(view, overlay, clone, 1))
                // Image changes on the source, or on its ImageChangeAware descendants, are routed
                // to a binding from the clone to the source.
                setImageChangeCallback2(view, ScreenTransBinding(clone, view))

                // When the clone is not attached to a window, the callback just set is cleared at
                // once; otherwise an attach-state listener is added to the clone.
                if (!clone.isAttachedToWindow) {
                    setImageChangeCallback2(view, null)
                } else clone.addOnAttachStateChangeListener(
                    AttachStateListener(clone, view, 2)
                )
                clone
            }
    }

    /**
     * Writes content as UTF-8 to a file named key under the cache folder. It does nothing if the
     * folder, key or content is null, and write errors are swallowed.
     */
    fun writeCacheFile(key: String?, content: String?) {
        val dir = getCacheDirectory()
        if (dir != null && key != null && content != null) {
            val file = File(dir, key)
            try {
                val stream = FileOutputStream(file)
                // use closes the stream even when the write throws.
                stream.use { it.write(content.toByteArray(Charsets.UTF_8)) }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Returns null for a missing folder or null key. Any read or parse failure, including a
     * missing file, deletes the file and returns null, so bad content is not read again.
     */
    fun readCacheJson(key: String?): JSONObject? {
        val dir = getCacheDirectory() ?: return null
        val file = File(dir, key ?: return null)

        return try {
            val json = Utility.readStreamToString(FileInputStream(file))
            JSONObject(json)
        } catch (e: Exception) {
            deleteCacheFile(key)
            null
        }
    }

    fun deleteCacheFile(key: String?) {
        val dir = getCacheDirectory()
        if (dir != null && key != null) {
            File(dir, key).delete()
        }
    }

    /**
     * Uses an instrument subfolder of the SDK's application cache dir, creating it on demand, and
     * returns null when it cannot be created.
     */
    fun getCacheDirectory(): File? {
        val cacheDir = File(FacebookSdk.getApplicationContext().cacheDir, "instrument")
        if (cacheDir.exists() || cacheDir.mkdirs()) {
            return cacheDir
        }
        return null
    }

    fun enumEntries(entries: Array<Enum<*>>): EnumEntriesList<*> = EnumEntriesList(entries)

    fun requireViewById(host: HostActivity, id: Int): View =
        host.findViewById<View>(id)
            ?: throw IllegalStateException("View with id [" + host.resources.getResourceName(id) + "] doesn't exist")

    /**
     * Returns one PrefsHolder per name from the shared cache, creating it only on first use. The
     * whitespace check leaves "Utils" as it is, since that name has non-whitespace characters.
     */
    fun getUtilsPrefs(): PrefsHolder {
        var name = "Utils"
        if (name.all { it.isWhitespace() }) {
            name = "spUtils"
        }
        val cache = PrefsHolder.cache
        var holder = cache[name] as PrefsHolder?
        if (holder == null) {
            // The second lookup under the class lock catches a holder that another thread created
            // between the first check and the lock, so only one holder is made per name.
            synchronized(PrefsHolder::class.java) {
                holder = cache[name] as PrefsHolder?
                if (holder == null) {
                    val created = PrefsHolder()
                    created.prefs = AppContext.get().getSharedPreferences(name, Context.MODE_PRIVATE)
                    cache[name] = created
                    holder = created
                }
            }
        }
        return holder!!
    }

    suspend fun awaitQuery(client: AsyncClient, params: QueryParams): Any? {
        // The call suspends until something completes deferred. Only the relay holds it, so the
        // result depends on the client invoking the callback, and cancelling the coroutine ends
        // the wait.
        val deferred = CompletableDeferred<Any?>()
        val callback = CallbackRelay(8, false)
        callback.deferred = deferred
        client.submit(params, callback)
        return deferred.await()
    }

    /**
     * An empty batch sends nothing. Otherwise the reports go as one string under key, merged with
     * any data-processing options, and a JSONException while building the body ends the call
     * without a request.
     */
    fun uploadInstrumentReports(key: String?, reports: JSONArray, callback: GraphRequest.Callback?) {
        if (reports.length() == 0) return

        val reportObject = JSONObject()
        try {
            reportObject.put(
                key,
                reports.toString()
            )
            val otherParams = Utility.getDataProcessingOptions()
            if (otherParams != null) {
                for (paramKey in otherParams.keys()) {
                    reportObject.put(paramKey, otherParams[paramKey])
                }
            }
        } catch (e: JSONException) {
            return
        }

        // The graph path is the app id followed by /instruments, so id 123 posts to
        // 123/instruments. The callback gets the asynchronous response.
        GraphRequest.newPostRequest(
            null,
            String.format("%s/instruments", FacebookSdk.getApplicationId()),
            reportObject,
            callback
        ).executeAsync()
    }

    /**
     * Searches depth-first and stops at the first ImageChangeAware on each branch without
     * descending into it. Other leaf views are skipped, and passing null clears the callbacks.
     */
    fun setImageChangeCallback2(view: View, callback: ScreenTransBinding?) {
        if (view is ImageChangeAware) {
            view.setImageChangeCallback(callback)
        } else if (view is ViewGroup) {
            var i = 0
            while (i < view.childCount) {
                val child = view.getChildAt(i) ?: throw IndexOutOfBoundsException()
                i++
                setImageChangeCallback2(child, callback)
            }
        }
    }

    /**
     * i is the position in path, index is the view's position among its parent's visible children,
     * and each level extends the key. With mapKey root and index 2 the key is root.2, and that
     * view's first visible child gets root.2.0.
     */
    fun findMatchingViews(
        view: View?,
        path: List<PathSegment>,
        i: Int,
        index: Int,
        mapKey: String,
    ): ArrayList<ViewMatch> {
        val key = "$mapKey.$index"
        val matchingViews = ArrayList<ViewMatch>()

        if (view == null) return matchingViews

        val currentIndex = i

        // Past the end of the path the view matches. The recursion below then adds every visible
        // descendant too, because their i is also past the end.
        if (i >= path.size) {
            matchingViews += ViewMatch(view, key)
        } else {
            val next = path[currentIndex]

            // A .. segment matches the next segment against the visible children of the view's
            // parent, including the view itself, and does not descend into the view's own
            // children.
            if (next.className == "..") {
                (view.parent as? ViewGroup)?.let { parent ->
                    getVisibleChildren(parent).forEachIndexed { childIndex, child ->
                        matchingViews.addAll(findMatchingViews(child, path, currentIndex + 1, childIndex, key))
                    }
                }
                return matchingViews
            }

            // A . segment matches the current view and ends the search there, without its
            // descendants.
            if (next.className == ".") {
                matchingViews += ViewMatch(view, key)
                return matchingViews
            }

            // Index -1 accepts any position; otherwise the view's visible-sibling index must equal
            // it.
            if (next.index != -1 && index != next.index) {
                return matchingViews
            }

            // A class matches on equal canonical names. For segment names that contain android
            // followed by a dot, the simple name may instead match the part that
            // ListLookups.getFromEnd picks from the dot-split name. Other class names must match
            // exactly.
            if (view.javaClass.canonicalName != next.className) {
                val classRegex = ".*android\\..*".toRegex()
                val classNameMatches = next.className.matches(classRegex)

                if (classNameMatches) {
                    val parts = next.className.split(".")
                    if (parts.isEmpty()) return matchingViews
                    val expectedClassName = ListLookups.getFromEnd(1, parts)
                    if (view.javaClass.simpleName != expectedClassName) {
                        return matchingViews
                    }
                } else {
                    return matchingViews
                }
            }

            // Bits: 1 id, 2 text, 4 tag, 8 content description, 16 hint. For each set bit, the
            // expected value may equal either the raw value or the raw value passed through sha256hash
            // and then coerceValueIfNullOrEmpty.
            val flags = next.matchBitmask

            // Every failed check returns before the child loop, so a mismatch prunes the view's
            // whole subtree.
            if ((flags and 1) > 0 && view.id != next.id)
                return matchingViews

            if ((flags and 2) > 0) {
                val textValue = TextViewUtils.getText(view)
                val hashedText = Utility.coerceValueIfNullOrEmpty(Utility.sha256hash(textValue), "")
                if (next.text != textValue && next.text != hashedText) {
                    return matchingViews
                }
            }

            if ((flags and 8) > 0) {
                val descValue = view.contentDescription?.toString().orEmpty()
                val hashedDesc = Utility.coerceValueIfNullOrEmpty(Utility.sha256hash(descValue), "")
                if (next.description != descValue && next.description != hashedDesc) {
                    return matchingViews
                }
            }

            if ((flags and 16) > 0) {
                val hintValue = TextViewUtils.getHint(view)
                val hashedHint = Utility.coerceValueIfNullOrEmpty(Utility.sha256hash(hintValue), "")
                if (next.hint != hintValue && next.hint != hashedHint) {
                    return matchingViews
                }
            }

            if ((flags and 4) > 0) {
                val tagValue = view.tag?.toString().orEmpty()
                val hashedTag = Utility.coerceValueIfNullOrEmpty(Utility.sha256hash(tagValue), "")
                if (next.tag != tagValue && next.tag != hashedTag) {
                    return matchingViews
                }
            }

            // Only the last segment records a match; a view matching an earlier segment just
            // passes the next segment to its children.
            if (currentIndex == path.size - 1) {
                matchingViews += ViewMatch(view, key)
            }
        }

        if (view is ViewGroup) {
            // Children carry the key built for this view, and their indexes count only visible
            // siblings, so a hidden sibling shifts the indexes of those after it.
            getVisibleChildren(view).forEachIndexed { childIndex, child ->
                matchingViews.addAll(findMatchingViews(child, path, currentIndex + 1, childIndex, key))
            }
        }

        return matchingViews
    }


    /**
     * Returns the children of [group] that are visible.
     */
    fun getVisibleChildren(group: ViewGroup): ArrayList<View> {
        val children = ArrayList<View>()
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            // INVISIBLE and GONE children are both left out.
            if (child.visibility == View.VISIBLE) {
                children.add(child)
            }
        }
        return children
    }


    /**
     * Returns null when there is no cached config or payload, or when the banner type's format id
     * is not listed. Inside runCatching, every exception also becomes null.
     */
    fun resolvePlatformAd(
        placement: String?,
        type: BannerType,
    ): BidInfo? {

        val config = AdConfigSync.cachedConfig ?: return null
        val ads = config.payload as PlacementsResponse? ?: return null

        val formatIds = ads.getFormatIds() ?: return null
        if (type.formatId !in formatIds) return null

        return runCatching {
            // Reflectively resolves the selected object for the placement.
            val selectedObject = runCatching {
                val manager = runCatching {
                    // The manager comes from a static no-argument method invoked with a null
                    // receiver. If that fails, the manager is null, the selected object is null,
                    // and the call returns null.
                    Class.forName(JsonKeys.MANAGER_CLASS_NAME)
                        .getDeclaredMethod(JsonKeys.INSTANCE_METHOD)
                        .apply { isAccessible = true }
                        .invoke(null)
                }.getOrNull()

                val placementInfo = manager?.let {
                    Reflect.invokeMethod(it, JsonKeys.PLACEMENT_METHOD, placement)
                }

                placementInfo?.let {
                    Reflect.invokeMethod(it, JsonKeys.SELECTED_METHOD, null)
                }
            }.getOrNull() ?: return null

            val platform = runCatching {
                Reflect.invokeMethod(selectedObject, JsonKeys.PLATFORM_METHOD, null) as? String
            }.getOrNull()

            // A null or blank platform name ends the lookup.
            if (platform == null || platform.isBlank()) return null

            // The names are compared without regard to case. The Admob key uses the reward groups
            // and the Meta key the interstitial groups, each picked by a count equal to the format
            // id, and any other platform returns null.
            val platformGroup = if (
                JsonKeys.ADMOB_PLATFORM.equals(platform, ignoreCase = true)
            ) {
                AdPlatform.PLATFORM_ADMOB to
                        ads.getRewardGroups().firstOrNull {
                            it.getCount() == type.formatId
                        }
            } else if (
                JsonKeys.META_PLATFORM.equals(platform, ignoreCase = true)
            ) {
                AdPlatform.PLATFORM_META to
                        ads.getInterstitialGroups().firstOrNull {
                            it.getCount() == type.formatId
                        }
            } else {
                return null
            }

            val (adPlatform, placementGroup) = platformGroup
            if (placementGroup == null) return null

            // Applies the group's steps in order, each to the previous result, and stops early on
            // null. With steps a and b the result is applyStep(applyStep(selected, a), b), and a
            // null result returns null.
            val adObject = runCatching {
                var currentResult: Any? = selectedObject
                for (step in placementGroup.getItems()) {
                    if (currentResult == null) break
                    currentResult = Reflect.applyStep(currentResult, step)
                }
                currentResult
            }.getOrNull() ?: return null

            // An exception thrown by createBid is caught by the outer runCatching and turns into
            // null.
            SdkManager.createBid(adObject, adPlatform, type)
        }.getOrNull() as BidInfo?
    }
}
