package app.dialog2

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding
import app.ads2.StatusBarUtils
import app.language.CallbackAdapter
import app.language.LanguageModels
import app.support.KvStore
import com.easy.all.language.translate.ui.base.BaseActivityLifecycleObserver
import language.LanguageManager
import kotlin.math.abs
import kotlin.math.max

/**
 * Base activity that applies the app locale, keeps the screen on, builds the binding in onCreate
 * and defers actions while paused.
 *
 * Subclasses give the binding through one of createBinding / createViewBinding / inflateBinding,
 * and set up through the hooks, which onCreate runs in this order after setContentView: onInit,
 * initView, initialize, initializeViews, initData, observeEvents, onReady. setupExtras runs
 * before the binding is created.
 */
abstract class BindingActivity<VB : ViewBinding> : AppCompatActivity() {
    private var _binding: VB? = null

    /**
     * The binding only exists after super.onCreate; reading it before throws.
     */
    val binding: VB
        @JvmName("bindingValue") get() = _binding ?: throw IllegalStateException("${javaClass.name}: binding read before onCreate")

    /**
     * False skips the API 26 fix for translucent or floating activities in onCreate.
     */
    open val isOrientationEnabled: Boolean
        get() = true

    /**
     * False makes back do nothing (when the base back handler is installed).
     */
    open fun isBackEnabled(): Boolean = true

    /**
     * False leaves back wholly to the subclass: the base installs no back handler.
     */
    open fun isCustomBackEnabled(): Boolean = true

    /**
     * Called once per onCreate, after super.onCreate; the returned root becomes the content view.
     */
    open fun createBinding(): ViewBinding = createViewBinding()
    open fun createViewBinding(): ViewBinding = inflateBinding()
    open fun inflateBinding(): ViewBinding =
        throw IllegalStateException("${javaClass.name} overrides none of createBinding, createViewBinding, inflateBinding")

    open fun setupExtras() {}
    open fun onInit(savedInstanceState: Bundle?) {}
    open fun initView(savedInstanceState: Bundle?) {}
    open fun initialize(savedInstanceState: Bundle?) {}
    open fun initializeViews(savedInstanceState: Bundle?) {}
    open fun initData() {}
    open fun observeEvents() {}
    open fun onReady() {}

    /**
     * Shows the current network state; subclasses that have one call it when connectivity changes.
     */
    open fun updateNetworkState() {}

    /**
     * Whether the root view is padded for the system bars, and on which sides (see the insets
     * listener set in onCreate); topInset and bottomInset are the insets last applied.
     */
    open fun fitsInsets(): Boolean = true
    open fun padTop(): Boolean = true
    open fun padBottom(): Boolean = true
    var topInset = 0
    var bottomInset = 0

    var paused: Boolean = false
    val isPaused: Boolean
        get() = paused
    /**
     * Set when runWhenResumed queued work; BaseActivityLifecycleObserver runs pendingActions on
     * the next resume.
     */
    var resumePending: Boolean = false
    val pendingActions: Lazy<MutableList<() -> Unit>> = lazy { mutableListOf() }
    /**
     * True once finishing has started or the activity is destroyed, so check it before touching
     * views from asynchronous callbacks.
     */
    val isActivityGone
        @JvmName("isActivityGoneValue") get() = isFinishing || isDestroyed

    fun isActivityGone(): Boolean = isFinishing || isDestroyed

    /** [isActivityGone] under the name the ad controllers call it. */
    fun isFinishingOrDestroyed(): Boolean = isActivityGone()

    /** True from onStop until the next onStart (and after destroy). */
    val isStopped: Boolean
        get() = !lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)

    fun getBinding(): VB = binding

    fun viewBinding(): VB = binding

    fun requireBinding(): VB = binding

    fun disableLightStatusBar() {
        val activityWindow = window
        // API 30 and above go through the window insets controller; older versions fall back to
        // StatusBarUtils.
        if (Build.VERSION.SDK_INT >= 30) {
            val decorView = activityWindow.decorView
            val controller = WindowInsetsControllerCompat(activityWindow, decorView)
            controller.isAppearanceLightStatusBars = false
        } else {
            StatusBarUtils.setSystemBarAppearance(window, false)
        }
    }

    /**
     * Final so every subclass gets the locale-wrapped context. Failures are printed and swallowed.
     */
    final override fun attachBaseContext(newBase: Context) {
        val context = runCatching {
            LanguageManager.applyLocale(newBase)
        }.onFailure { it.printStackTrace() }.getOrDefault(newBase)
        super.attachBaseContext(context)
    }

    private var pendingHeightA = 0
    private var pendingHeightB = 0

    companion object {
        /**
         * Shared by all instances. It is -1 until an activity attaches on API 28+, and afterwards
         * never below the status bar height.
         */
        var cutoutHeight = -1
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            // Cutout height, never less than the status bar height
            cutoutHeight = window.decorView.rootWindowInsets?.displayCutout?.let {
                // Without cutout rectangles this yields -1, which the max() below replaces with
                // the status bar height. Example: safeInsetTop 80 and safeInsetBottom 0 give 80;
                // with a 63 px status bar the result stays 80.
                if (it.boundingRects.isEmpty()) -1
                else abs(it.safeInsetTop - it.safeInsetBottom)
            } ?: -1
            cutoutHeight = max(StatusBarUtils.getStatusBarHeight(), cutoutHeight)
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Applies to every subclass for its whole lifetime.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // On API 26, translucent or floating activities are switched to an unspecified orientation
        if (android.os.Build.VERSION.SDK_INT == 26 && isOrientationEnabled) {
            var isTranslucentOrFloating = false
            try {
                // Any reflection failure leaves the flag false, so the orientation is left
                // untouched.
                val styleable = Class.forName("com.android.internal.R\$styleable").getField("Window").get(null) as IntArray
                val attributes = obtainStyledAttributes(styleable)
                val method = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
                method.isAccessible = true
                isTranslucentOrFloating = method.invoke(null, attributes) as Boolean
                method.isAccessible = false
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (isTranslucentOrFloating) {
                try {
                    // Must run before super.onCreate, which on API 26 rejects a fixed orientation
                    // for translucent or floating activities.
                    Activity::class.java.getDeclaredField("mActivityInfo").apply {
                        isAccessible = true
                        (get(this@BindingActivity) as ActivityInfo).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                        isAccessible = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        super.onCreate(savedInstanceState)
        setupExtras()
        // The binding only exists after super.onCreate; getBinding before this point throws.
        @Suppress("UNCHECKED_CAST")
        _binding = createBinding() as VB
        setContentView(binding.root)
        lifecycle.addObserver(BaseActivityLifecycleObserver(this))
        enableEdgeToEdge()
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, CallbackAdapter(this, 17))
        if (isCustomBackEnabled()) {
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (isBackEnabled()) finish()
                }
            })
        }
        // onInit receives the saved state, and onReady always follows the other hooks immediately.
        onInit(savedInstanceState)
        initView(savedInstanceState)
        initialize(savedInstanceState)
        initializeViews(savedInstanceState)
        initData()
        observeEvents()
        onReady()
    }

    override fun onPause() {
        super.onPause()
        // While set, runWhenResumed queues work instead of running it.
        paused = true
    }

    @SuppressLint("UseRequireInsteadOfGet")
    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // An empty result, such as a cancelled request, counts as a denial.
            1525 -> if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                app.util3.AppHelper.onDeniedCallback?.invoke()
                // With AL_OPEN_NOTI set, the counter resets to 1. Otherwise a zero counter becomes
                // 1 only when shouldShowRequestPermissionRationale returns true, and a non-zero
                // counter grows by one regardless.
                if (KvStore.getBoolean("AL_OPEN_NOTI", false)) {
                    KvStore.putValue(1, "CHECK_NOTIFICATION_PERMISSION_COUNT")
                } else {
                    val left = KvStore.getInt("CHECK_NOTIFICATION_PERMISSION_COUNT", 0)
                    if (left == 0) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                            KvStore.putValue(1, "CHECK_NOTIFICATION_PERMISSION_COUNT")
                        }
                    } else {
                        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)
                        KvStore.putValue(left + 1, "CHECK_NOTIFICATION_PERMISSION_COUNT")
                    }
                }
            } else {
                app.util3.AppHelper.onGrantedCallback?.invoke()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Any level other than 1 clears the feature flag on every resume.
        if (KvStore.getInt("USER_LEVEL", 0) != 1) {
            LanguageModels.userFeatureEnabled.value = false
        }
        paused = false
    }

    /**
     * Runs at once unless paused. Duplicates are detected with equals, so only the same function
     * instance is skipped, not another lambda with the same body.
     */
    fun runWhenResumed(block: () -> Unit) {
        if (!paused) block() else {
            resumePending = true
            if (!pendingActions.value.contains(block)) pendingActions.value.add(block)
        }
    }

    fun postAction(block: () -> Unit) = runWhenResumed(block)
}
