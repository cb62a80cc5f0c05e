package app.ads2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * The current activity and the application context for the ad layer. SdkManager.init registers it with the
 * application (BaseApplication may do so earlier); until an activity resumes, the accessors fall back to the
 * application context. Every accessor returns a Context: loads only need one, shows get their activity
 * passed in.
 */
object ActivityHolder : Application.ActivityLifecycleCallbacks {
    @Volatile
    private var appContext: Context? = null

    @Volatile
    private var activityRef: WeakReference<Activity>? = null

    @Volatile
    private var registered = false

    private val registries = ArrayList<AdRegistry>()

    @JvmStatic
    fun register(context: Context) {
        val app = context.applicationContext as? Application
        appContext = context.applicationContext ?: context
        if (context is Activity) setCurrent(context)
        if (app == null) return
        synchronized(this) {
            if (registered) return
            registered = true
        }
        app.registerActivityLifecycleCallbacks(this)
    }

    /** Lets the registry follow the current activity and the foreground state. */
    @JvmStatic
    fun attach(registry: AdRegistry) {
        synchronized(registries) { registries.add(registry) }
    }

    @JvmStatic
    fun setCurrent(activity: Activity?) {
        activityRef = activity?.let { WeakReference(it) }
        if (activity != null && appContext == null) appContext = activity.applicationContext
        synchronized(registries) {
            for (registry in registries) registry.activityRef = activityRef
        }
    }

    /** The resumed activity, or null. */
    @JvmStatic
    fun currentActivity(): Activity? = activityRef?.get()?.takeUnless { it.isFinishing }

    @JvmStatic
    fun currentContext(): Context? = currentActivity() ?: appContext

    @JvmStatic
    fun getContext(): Context? = currentContext()

    @JvmStatic
    fun getCurrent(): Context? = currentContext()

    @JvmStatic
    fun getActivity(): Context? = currentContext()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        setCurrent(activity)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        setCurrent(activity)
        synchronized(registries) {
            for (registry in registries) registry.paused = false
        }
    }

    override fun onActivityPaused(activity: Activity) {
        synchronized(registries) {
            for (registry in registries) registry.paused = true
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activityRef?.get() === activity) setCurrent(null)
    }
}
