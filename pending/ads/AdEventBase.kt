/*
 * Adapts one object to several unrelated roles: an ad event relay, a media model loader factory, a
 * two-way index map, a broadcast receiver holder, a variable binder and a menu-item wrapper cache.
 * Each constructor fills the untyped fields listener and extra with different types, and each
 * method casts them back to the types it needs. A method therefore works only on an instance built
 * by the matching constructor, and a mismatch fails with a ClassCastException. Subclasses supply
 * the abstract key and value formatting, the intent filter, the type and the start hook.
 */
package ads

import observe.Subscription
import androidx.collection.SimpleArrayMap
import util.HashUtil
import variables.VariableCallbacks
import variables.VariableController
import variables.VariableUpdater
import view.BindingContext
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.QMediaStoreUriLoader
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.view.MenuItem
import values.ValueResolver
import host.ContextOwner
import items.BaseEntry
import androidx.core.internal.view.SupportMenuItem
import androidx.appcompat.view.menu.MenuItemWrapperICS
import observers.ValueObserver
import paths.ElementPath
import runtime.RuntimeProvider
import com.facebook.internal.d_2
import java.io.File
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import app.ads2.AdEventListener
import app.ads2.MainHandlerHolder
import app.ads2.AdConfigStore
import app.ads2.BidResult2
import app.ads2.AbstractInterstitialAd
import locale.LocaleProvider

abstract class AdEventBase : ModelLoaderFactory<Uri, Any> {
    /**
     * Untyped first slot; depending on the constructor it holds an AdEventListener, a Context, a
     * String, an index-to-key HashMap, or the receiver object created in registerReceiver.
     */
    @JvmField
    var listener: Any? = null

    /**
     * Untyped second slot paired with listener: an AtomicBoolean close guard, a model Class, a
     * Locale, a list, a key-to-index HashMap, a ContextOwner, or the menu wrapper cache.
     */
    @JvmField
    var extra: Any? = null

    constructor() {
    }

    /**
     * Starting the guard at false lets notifyClosed deliver onAdClosed once.
     */
    constructor(listener: AdEventListener?) {
        this.listener = listener
        this.extra = AtomicBoolean(false)
    }

    constructor(listener: Context?) {
        this.listener = listener
    }

    constructor(listener: Context?, extra: Class<*>?) {
        this.listener = listener
        this.extra = extra
    }

    /**
     * Delegates with the locale from LocaleProvider.current() as extra.
     */
    constructor(listener: String?) : this(listener, LocaleProvider.current())

    constructor(listener: String?, extra: Locale?) {
        this.listener = listener
        this.extra = extra
    }

    /**
     * typeId 4 gives a list seeded with one BaseEntry; any other value gives the pair of maps that
     * putMapping fills.
     */
    constructor(typeId: Int) {
        when (typeId) {
            4 -> {
                extra = ArrayList<Any>()
                @Suppress("UNCHECKED_CAST")
                (extra as ArrayList<Any>).add(BaseEntry())
            }

            else -> {
                listener = HashMap<Any?, Any?>(250)
                extra = HashMap<Any?, Any?>(250)
            }
        }
    }

    /**
     * listener stays null here; registerReceiver creates it on demand.
     */
    constructor(listener: ContextOwner?) {
        this.extra = listener
    }

    abstract fun appendKey(sb: StringBuffer?, key: Any?)

    abstract fun appendValue(sb: StringBuffer?, value: Any?)

    abstract fun createIntentFilter(): IntentFilter?

    abstract fun formatValue(value: Any?): String

    /**
     * Glide calls this factory hook; it builds File and Uri loaders for the Class held in extra
     * and combines them with the Context in listener, so the instance must come from the
     * Context-and-Class constructor.
     */
    override fun build(registry: MultiModelLoaderFactory): ModelLoader<Uri, Any> {
        val type = extra as Class<*>?
        val fileLoader: ModelLoader<File, *> = registry.build(File::class.java, type)
        val uriLoader: ModelLoader<Uri, *> = registry.build(Uri::class.java, type)
        return QMediaStoreUriLoader(listener as Context?, fileLoader, uriLoader, type)
    }

    abstract fun getType(): Int

    open fun notifyClicked() {
        if (this is AbstractInterstitialAd) {
            MainHandlerHolder.code
            AdConfigStore.label
        }
        (listener as AdEventListener?)?.onAdClicked()
    }

    open fun notifyClosed() {
        val atomic = extra as AtomicBoolean?
        if (atomic!!.get()) {
            return
        }
        // The flag is set before the listener runs, so a reentrant notifyClosed from inside
        // onAdClosed returns early.
        atomic.set(true)

        if (this is AbstractInterstitialAd) {
            MainHandlerHolder.code
            AdConfigStore.label
        }
        (listener as AdEventListener?)?.onAdClosed()
    }

    open fun notifyCode(code: Int, codeMessage: String?) {
        (listener as AdEventListener?)?.onCode(code, codeMessage)
    }

    open fun notifyCompleted() {
        (listener as AdEventListener?)?.onCompleted()
    }

    open fun notifyError(errorId: Int, reason: String?) {
        (listener as AdEventListener?)?.onError(errorId, reason)
    }

    open fun notifyEvent(eventType: BidResult2?) {
        (listener as AdEventListener?)?.onEvent(eventType)
    }

    open fun notifyIndex(index: Int) {
        (listener as AdEventListener?)?.onIndex(index)
    }

    open fun notifyMessage(message: String?) {
        (listener as AdEventListener?)?.onMessage(message)
    }

    open fun notifyPaused() {
        if (this is AbstractInterstitialAd) {
            MainHandlerHolder.code
            AdConfigStore.label
        }
        (listener as AdEventListener?)?.onPaused()
    }

    open fun notifyProgress(progress: Double) {
        (listener as AdEventListener?)?.onProgress(progress)
    }

    open fun notifyReward(reward: Double, notification: Int) {
        (listener as AdEventListener?)?.onReward(reward, notification)
    }

    /**
     * Subscribes [callbacks] to the variable [variableName] of the view in [bindingContext].
     */
    open fun observeVariable(
        bindingContext: BindingContext,
        variableName: String,
        callbacks: VariableCallbacks,
        path: ElementPath
    ): Subscription {
        // Without bound data there is nothing to observe, so an empty subscription is returned.
        val view = bindingContext.view
        val divData = view.getDivData() ?: return Subscription.EMPTY
        val ref = Ref.ObjectRef<Any?>()
        val dataTag = view.getDataTag()
        val runtime = bindingContext.runtimeStore
        val controller: VariableController
        // A runtime found through the store for this resolver is used; if the store is absent or
        // the lookup yields null, the RuntimeProvider in extra supplies one for the view's tag and
        // data.
        if (runtime != null) {
            controller = runtime.lookup(bindingContext.resolver)?.controller
                ?: (extra as RuntimeProvider).obtain(dataTag, divData, view).controller
        } else {
            controller = (extra as RuntimeProvider).obtain(dataTag, divData, view).controller
        }
        // The same ref holder goes to the updater and to the ValueObserver below, so both ends of
        // the binding share it.
        callbacks.attach(VariableUpdater(ref, view, variableName, this, bindingContext, 0))
        // The initial value passed to the controller comes from the ValueResolver held in
        // listener.
        return controller.subscribe(
            variableName,
            (listener as ValueResolver).resolve(dataTag, divData),
            true,
            ValueObserver(3, ref, callbacks)
        )
    }

    abstract fun onStart()

    /**
     * Writes both directions, index to key in listener and key to index in extra; a repeat
     * replaces only its own entry, so after putMapping(1, "a") and putMapping(1, "b") extra still
     * maps "a" to 1.
     */
    open fun putMapping(index: Int, mKey: String?) {
        @Suppress("UNCHECKED_CAST")
        (listener as HashMap<Any?, Any?>).put(index, mKey)
        @Suppress("UNCHECKED_CAST")
        (extra as HashMap<Any?, Any?>).put(mKey, index)
    }

    open fun registerReceiver() {
        // Dropping any earlier registration first keeps at most one registration of the receiver
        // at a time.
        unregisterReceiver()
        val filter = createIntentFilter()
        // A filter without actions is not registered, leaving the receiver unregistered.
        if (filter!!.countActions() == 0) {
            return
        }

        // The receiver object is created lazily and reused across registrations.
        if (listener == null) {
            listener = d_2(this, 3)
        }

        (extra as ContextOwner).context.registerReceiver(listener as d_2?, filter)
    }

    open fun setVolume(volume: Double) {
        (listener as AdEventListener?)?.onVolume(volume)
    }

    /**
     * Needs extra to be a ContextOwner, as set by the ContextOwner constructor.
     */
    open fun unregisterReceiver() {
        val runnable = listener as d_2?
        if (runnable != null) {
            // Android throws IllegalArgumentException for a receiver that is not registered; that
            // case is ignored so listener is still cleared below.
            try {
                val local = (extra as ContextOwner).context
                local.unregisterReceiver(runnable)
            } catch (exception: IllegalArgumentException) {
            }

            // Clearing listener makes the next registerReceiver create a fresh receiver.
            listener = null
        }
    }

    /**
     * Only SupportMenuItem instances are wrapped; the cache in extra is created on first use and
     * maps each original to its MenuItemWrapperICS, so repeated calls return the same wrapper.
     */
    open fun wrapMenuItem(menuItem: MenuItem?): MenuItem? {
        if (menuItem is SupportMenuItem) {
            if (extra == null) {
                extra = SimpleArrayMap<Any?, Any?>(0)
            }

            val item = (extra as SimpleArrayMap<Any?, Any?>?)!!.get(menuItem) as MenuItem?
            if (item == null) {
                // The wrapper takes the Context stored in listener.
                val wrapped: MenuItem = MenuItemWrapperICS(listener as Context?, menuItem)
                (extra as SimpleArrayMap<Any?, Any?>).put(menuItem, wrapped)
            }

            return (extra as SimpleArrayMap<Any?, Any?>).get(menuItem) as MenuItem?
        }

        return menuItem // don't wrap
    }

    companion object {
        /**
         * Forwards a volume of 0.0 to the listener; a null status throws NullPointerException.
         */
        @JvmStatic
        fun resetValue(status: AdEventBase?) {
            status!!.setVolume(0.0)
        }

        @JvmStatic
        fun quoteString(value: String?): String {
            return HashUtil.escape('"', "\"", value)
        }
    }
}
