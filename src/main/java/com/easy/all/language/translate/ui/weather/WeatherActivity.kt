/*
 * Shows a weather screen: it builds its view binding by hand, wires click handlers and LiveData
 * observers to the view model, and manages the network, location-permission, GPS, native-ad and
 * tooltip UI around that data. On each resume it checks connectivity first. Once online, it runs
 * the location check, and it always refreshes the native ad afterwards. The location check keeps
 * locationState, permissionRequested and gpsRequested across resumes, so a prompt shown on one
 * resume is not repeated on the next, and a just-granted permission clears the stored weather
 * caches. Helper classes (actions, observers, ad callbacks) reach the activity through the
 * accessors and wrappers at the end of the class.
 */
package com.easy.all.language.translate.ui.weather

import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.Job
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adlistener.AdLoadCallback
import app.ads.AdManager
import app.ads2.BaseAdTask
import app.ads2.StatusBarUtils
import app.analytics.EventReporter
import app.binding.HistoryItemBinder
import app.binding.WeatherBinding
import app.config.WeatherLocationHolder
import app.dialog2.BindingActivity
import app.floating.FunctionObserver
import app.floating.SwitchObserver
import app.gms.GmsUtils
import app.permission.PermissionRequestCallback
import app.popup.BasePopupWindow
import app.popup.PopupDialog
import app.support.DisplayUtils
import app.support.KvStore
import app.support.PromoController
import app.tooltip.TooltipPopupWindow
import app.dialogs.FragmentDialogs
import app.ui.weather.ActionHandler
import app.ui.weather.ApiCompat
import app.ui.weather.DailyForecastAdapter
import app.ui.weather.HourlyForecastAdapter
import app.ui.weather.HourlyItemDecoration
import app.ui.weather.WeatherActivityAction
import app.ui.weather.WeatherViewCallback
import app.ui.weather.WeatherViewModel
import app.ui2.AlertHelper
import app.ui2.LegacyLocationTracker
import app.ui2.LocationTracker
import app.util.AppUtils
import app.util3.AppHelper
import app.view.ViewBinder
import com.easy.all.language.translate.BaseApplication
import com.easy.all.language.translate.ui.weather.widget.WeatherAqiView
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WeatherActivity : BindingActivity<WeatherBinding>() {
    /**
     * Backing field for weatherDialog; this class only reads and writes it through that property.
     */
    private var locationDialog: PopupDialog? = null
    /**
     * The native ad task from the latest successful request; loadAd keeps it when a new request
     * returns null, and onDestroy drops it.
     */
    private var nativeAd: BaseAdTask? = null

    private val padding: Int = DisplayUtils.dpToPx(28)

    /**
     * Starts true so the first onResume checks connectivity. updateNetworkState sets it back to
     * true whenever it finds the device offline.
     */
    private var waitingForNetwork: Boolean = true

    // Last location prompt shown: 0 = GPS, 1 = permission, -1 = none
    private var locationState: Int = -1
    /**
     * Set when a GPS prompt is shown and cleared on the next non-forced check. This makes prompts
     * alternate across resumes rather than repeat back to back.
     */
    private var gpsRequested: Boolean = false
    /**
     * Same toggle as gpsRequested, but for the runtime location-permission request.
     */
    private var permissionRequested: Boolean = false
    private var refreshJob: Job? = null
    /**
     * Backing field for firstLoad.
     */
    private var firstEnter: Boolean = true

    val viewModel: WeatherViewModel by viewModels()

    override fun isCustomBackEnabled(): Boolean = false

    /**
     * Inflates the layout and looks up each required child by ID. It returns the binding only if
     * every lookup succeeds.
     */
    override fun createBinding(): WeatherBinding {
        val view = layoutInflater.inflate(2131558462, null, false)
        // Holds the ID being looked up; it is updated before each lookup, so when a lookup fails
        // the exception below names that exact view.
        var missingId = 2131361874
        run {
            // Any lookup that finds no view of the cast type leaves the run block through
            // return@run and falls through to the throw.
            val view2 = ViewBindings.findChildViewById(view, missingId) as RelativeLayout? ?: return@run
            missingId = 2131362340
            val view3 = ViewBindings.findChildViewById(view, missingId) as WeatherAqiView? ?: return@run
            missingId = 2131363073
            val view4 = ViewBindings.findChildViewById(view, missingId) as AppCompatImageView? ?: return@run
            missingId = 2131363074
            val view5 = ViewBindings.findChildViewById(view, missingId) as AppCompatImageView? ?: return@run
            missingId = 2131363092
            val view6 = ViewBindings.findChildViewById(view, missingId) as AppCompatImageView? ?: return@run
            missingId = 2131363112
            val view7 = ViewBindings.findChildViewById(view, missingId) as AppCompatImageView? ?: return@run
            missingId = 2131363133
            val view8 = ViewBindings.findChildViewById(view, missingId) as AppCompatImageView? ?: return@run
            missingId = 2131363147
            val view9 = ViewBindings.findChildViewById(view, missingId) as AppCompatImageView? ?: return@run
            missingId = 2131363150
            val view10 = ViewBindings.findChildViewById(view, missingId) as AppCompatImageView? ?: return@run
            missingId = 2131363183
            val view11 = ViewBindings.findChildViewById(view, missingId) as AppCompatImageView? ?: return@run
            missingId = 2131363186
            val view12 = ViewBindings.findChildViewById(view, missingId) as AppCompatImageView? ?: return@run
            missingId = 2131363244
            val view13 = ViewBindings.findChildViewById(view, missingId) as LinearLayout? ?: return@run
            missingId = 2131363251
            // This view and a few others are only checked for presence and are not passed to
            // WeatherBinding, yet a missing one still fails the build.
            ViewBindings.findChildViewById(view, missingId) as RelativeLayout? ?: return@run
            missingId = 2131363283
            val view15 = ViewBindings.findChildViewById(view, missingId) as LinearLayout? ?: return@run
            missingId = 2131363289
            ViewBindings.findChildViewById(view, missingId) as LinearLayout? ?: return@run
            missingId = 2131363686
            val view17 = ViewBindings.findChildViewById(view, missingId) as RelativeLayout? ?: return@run
            missingId = 2131363687
            val view18 = ViewBindings.findChildViewById(view, missingId) as RelativeLayout? ?: return@run
            missingId = 2131363696
            val view19 = ViewBindings.findChildViewById(view, missingId) as RecyclerView? ?: return@run
            missingId = 2131363697
            val view20 = ViewBindings.findChildViewById(view, missingId) as RecyclerView? ?: return@run
            missingId = 2131363788
            val view21 = ViewBindings.findChildViewById(view, missingId) as NestedScrollView? ?: return@run
            missingId = 2131363980
            val view22 = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131363981
            val view23 = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131363989
            val view24 = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131364009
            val view25 = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131364014
            val view26 = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131364032
            val view27 = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131364036
            val view28 = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131364037
            val view29 = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131364059
            val view30 = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131364060
            val view31 = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131364097
            val view32 = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131364099
            val view33 = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131364100
            val view34 = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131364101
            val view35 = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131364138
            val view36 = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131364139
            val view37 = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131364140
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131364141
            val view39 = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131364142
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131364144
            val view41 = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131364178
            val view42 = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131364180
            val view43 = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131364188
            val view44 = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131364190
            val view45 = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131364194
            val view46 = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            // The inflated root must be a RelativeLayout. The children are passed in the order of
            // the lookups, minus the presence-only ones.
            return WeatherBinding(
                view as RelativeLayout,
                view2,
                view3,
                view4,
                view5,
                view6,
                view7,
                view8,
                view9,
                view10,
                view11,
                view12,
                view13,
                view15,
                view17,
                view18,
                view19,
                view20,
                view21,
                view22,
                view23,
                view24,
                view25,
                view26,
                view27,
                view28,
                view29,
                view30,
                view31,
                view32,
                view33,
                view34,
                view35,
                view36,
                view37,
                view39,
                view41,
                view42,
                view43,
                view44,
                view45,
                view46,
            )
        }
        // Reached only when a lookup returned null; missingId still holds that lookup's ID, so the
        // message carries its resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Switches between the content and the no-network layout based on the current connectivity.
     */
    override fun updateNetworkState() {
        if (PromoController.isOnline(applicationContext)) {
            binding.layoutNoNetwork.setVisibility(View.GONE)
            binding.scrollView.setVisibility(View.VISIBLE)
            // When ads are not allowed, the ad container keeps whatever visibility it already had.
            if (AdManager.canShowAds()) {
                binding.adContainer.setVisibility(View.VISIBLE)
            }
        } else {
            // Marks the screen as waiting, so a later onResume re-checks connectivity and, once
            // online, runs the location check again.
            waitingForNetwork = true
            binding.scrollView.setVisibility(View.GONE)
            binding.layoutNoNetwork.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Runs once during setup. The observers registered here push view-model data into the views
     * for as long as the activity's lifecycle lasts.
     */
    override fun initView(savedInstanceState: Bundle?) {
        beforeInitView()
        val WeatherBinding = binding
        // The caller-supplied source for the page-view event; it falls back to "home" when the
        // extra is missing.
        val string: String? = getIntent().getStringExtra("xnfbarklre")
        EventReporter.logEventWithArg("DT_weather_pg_view", string ?: "home")
        // The content starts fully transparent; this method never restores its alpha.
        WeatherBinding.scrollView.setAlpha(0.0f)
        val view2: View = WeatherBinding.llTitle
        val params = view2.getLayoutParams() as ViewGroup.MarginLayoutParams
        // The title row is pushed down by the status bar height, because the screen draws behind a
        // status bar with light icons (see beforeInitView).
        params.topMargin = StatusBarUtils.statusBarHeight()
        view2.setLayoutParams(params)
        val intent2: Intent? = getIntent()
        // Opening from the main tab counts as one more showing for PromoController.
        if (intent2 != null && intent2.getBooleanExtra("KEY_MAIN_TAB", false)) {
            PromoController.showCount++
        }
        // The custom city and temperature typefaces are applied only on API 28 and up; older
        // versions keep the layout's fonts.
        if (Build.VERSION.SDK_INT >= 28) {
            val Typeface = ApiCompat.createMediumTypeface()
            WeatherBinding.tvCity.setTypeface(Typeface)
            val Typeface2 = ApiCompat.createLightTypeface()
            WeatherBinding.tvTemperature.setTypeface(Typeface2)
        }
        // Each view gets a WeatherActivityAction bound to this activity. The integer picks which
        // action runs.
        ViewBinder.setOnClick(WeatherActivityAction(this, 5), WeatherBinding.tvRefresh)
        ViewBinder.setOnClick(WeatherActivityAction(this, 6), WeatherBinding.ivBack)
        ViewBinder.setOnClick(WeatherActivityAction(this, 7), WeatherBinding.ivLocation)
        val linearLayoutManager = LinearLayoutManager(this, 0, false)
        val recyclerView3: RecyclerView = WeatherBinding.rvHourly
        recyclerView3.setLayoutManager(linearLayoutManager)
        recyclerView3.setAdapter(HourlyForecastAdapter())
        recyclerView3.addItemDecoration(HourlyItemDecoration(this))
        val layoutManind = LinearLayoutManager(this)
        val layoutManrrecyclerView: RecyclerView = WeatherBinding.rvDaily
        layoutManrrecyclerView.setLayoutManager(layoutManind)
        layoutManrrecyclerView.setAdapter(DailyForecastAdapter())
        ViewBinder.setOnClick(WeatherActivityAction(this, 8), WeatherBinding.ivDewInfo)
        ViewBinder.setOnClick(WeatherActivityAction(this, 9), WeatherBinding.ivHumidityInfo)
        ViewBinder.setOnClick(WeatherActivityAction(this, 10), WeatherBinding.ivPressureInfo)
        ViewBinder.setOnClick(WeatherActivityAction(this, 11), WeatherBinding.ivRainInfo)
        ViewBinder.setOnClick(WeatherActivityAction(this, 12), WeatherBinding.ivUviInfo)
        ViewBinder.setOnClick(WeatherActivityAction(this, 15), WeatherBinding.rlUnit)
        ViewBinder.setOnClick(WeatherActivityAction(this, 16), WeatherBinding.ivVisibilityInfo)
        // Observes the shared key for WeatherLocationHolder. SwitchObserver kind 1 reacts to it
        // through this activity.
        AppUtils.internKey(WeatherLocationHolder::class.java.getName())
            .observe(this, SwitchObserver(this, 1))
        viewModel.weatherData.observe(this, FunctionObserver(2, WeatherActivityAction(this, 17)))
        viewModel.indexData.observe(this, FunctionObserver(2, WeatherActivityAction(this, 18)))
        viewModel.lifeData.observe(this, FunctionObserver(2, WeatherActivityAction(this, 0)))
        viewModel.aqiData.observe(this, FunctionObserver(2, WeatherActivityAction(this, 1)))
        // Shows the last stored city right away, or an empty string if none was saved, before
        // fresh weather data arrives.
        val location: String = KvStore.getString("KEY_LAST_LOC_CITY", null) ?: ""
        WeatherBinding.tvCity.setText(location)
        viewModel.alertData.observe(this, FunctionObserver(2, WeatherActivityAction(this, 2)))
        viewModel.backgroundData.observe(this, FunctionObserver(2, WeatherActivityAction(this, 3)))
        viewModel.forecastData.observe(this, FunctionObserver(2, WeatherActivityAction(this, 4)))
    }

    /**
     * Waits 300 ms and then relaunches this screen through the application context. It does
     * nothing if the activity is finishing or already destroyed by then.
     */
    suspend fun restartAfterDelay() {
        delay(300L)
        if (!isFinishing() && !isDestroyed()) {
            try {
                val launchIntent = Intent(this, WeatherActivity::class.java)
                // NEW_TASK | CLEAR_TOP | SINGLE_TOP
                launchIntent.addFlags(872415232)
                // The start goes through the application context, so the intent's flags must
                // include a new-task flag, which the flag value above provides.
                AppHelper.getAppContext().startActivity(launchIntent)
            } catch (e: Exception) {
                // A failed launch is only logged; the current screen stays as it is.
                e.printStackTrace()
            }
        }
    }

    /**
     * Walks through permission, then GPS, then data loading. state true forces the prompt. state
     * false, as called from onResume, skips a prompt that was shown on the previous check.
     * Example: resume 1 requests the permission and sets permissionRequested. The dialog closes
     * and resume 2 only clears the flag. Resume 3 requests again.
     */
    fun checkLocationPermission(state: Boolean) {
        if (!XXPermissions.isGranted(
                applicationContext,
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION",
            )
        ) {
            // Consumes the flag without prompting, so returning from the permission dialog does
            // not reopen it at once.
            if (!state && this.permissionRequested) {
                this.permissionRequested = false
            } else {
                this.permissionRequested = true
                // Records that a permission prompt is pending; once the permission is granted, a
                // later check takes the cache-clearing branch for state 1.
                locationState = 1
                EventReporter.logEvent2("KiB_Perm_location_show", null)
                XXPermissions.with(this)
                    .permission(
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION",
                    )
                    .request(PermissionRequestCallback(this, 5))
                // Weather is loaded even without the permission, so the screen is not left empty
                // while the prompt is shown.
                viewModel.loadWeather()
            }
            binding.ivLocation.setVisibility(View.VISIBLE)
        } else {
            val applicationContext2: Context = applicationContext
            if (!AlertHelper.isGpsEnabled(applicationContext2)) {
                // The permission was granted, but GPS is off. The pending permission prompt is
                // logged as opened here, so the check stops treating it as pending.
                if (locationState == 1) {
                    locationState = -1
                    EventReporter.logEvent2("KiB_Perm_location_open", null)
                }
                // Same one-check skip as for the permission, applied to the GPS prompt.
                if (!state && this.gpsRequested) {
                    this.gpsRequested = false
                } else {
                    this.gpsRequested = true
                    val context: Context = applicationContext
                    val listener = ActionHandler(this, 0)
                    // Chooses the location tracker by whether Play services are available. Both
                    // report to the same ActionHandler (kind 0).
                    if (GmsUtils.isGmsAvailable(context)) {
                        LocationTracker(context).checkAvailability(listener)
                    } else {
                        LegacyLocationTracker(context).checkAvailability(listener)
                    }
                    viewModel.loadWeather()
                }
                binding.ivLocation.setVisibility(View.VISIBLE)
            } else {
                // Permission granted and GPS on. If a prompt was pending (state 0 or 1), the old
                // weather is discarded; otherwise weather loads normally.
                when (locationState) {
                    0 -> {
                        locationState = -1
                        EventReporter.logEvent2("KiB_Perm_gps_open", null)
                        // Stops any running weather request before its cache keys are removed, so
                        // that request cannot write stale data back.
                        viewModel.weatherJob?.cancel(null)
                        KvStore.remove("KEY_WEATHER_CACHE_TIME")
                        KvStore.remove("KEY_WEATHER_CACHE")
                        KvStore.remove("KEY_CURRENT_WEATHER")
                        KvStore.remove("KEY_CURRENT_WEATHER_TIME")
                        // Resetting the alert request time to 0 makes the stored alert timestamp
                        // as old as it can be.
                        KvStore.putValue(0L, "WEATHER_ALERT_REQ_TIME")
                        binding.ivLocation.setVisibility(View.GONE)
                        // Sets the first-time flag so the next load treats the data as fresh.
                        KvStore.putValue(1, "KEY_WEATHER_FIRST")
                    }
                    1 -> {
                        locationState = -1
                        EventReporter.logEvent2("KiB_Perm_location_open", null)
                        viewModel.weatherJob?.cancel(null)
                        KvStore.remove("KEY_WEATHER_CACHE_TIME")
                        KvStore.remove("KEY_WEATHER_CACHE")
                        KvStore.remove("KEY_CURRENT_WEATHER")
                        KvStore.remove("KEY_CURRENT_WEATHER_TIME")
                        KvStore.putValue(0L, "WEATHER_ALERT_REQ_TIME")
                        binding.ivLocation.setVisibility(View.GONE)
                        KvStore.putValue(1, "KEY_WEATHER_FIRST")
                    }
                    else -> {
                        // No prompt was pending, so the location icon is hidden and the weather
                        // loads.
                        binding.ivLocation.setVisibility(View.GONE)
                        viewModel.loadWeather()
                    }
                }
                // Runs after each of the three branches above, with action kind 14 as its
                // callback.
                AlertHelper.showGpsDialog(this, WeatherActivityAction(this, 14))
            }
        }
    }

    /**
     * Shows a full-width tooltip with a title and body next to anchor. Its height is the measured
     * height of its content.
     */
    fun showTip(anchor: View, title: String, content: String) {
        val popupWindow = TooltipPopupWindow(this)
        popupWindow.setSoftInputMode(1)
        val view = LayoutInflater.from(this).inflate(2131558939, null, false)
        // Uses the same fail-fast lookup as createBinding: the ID is updated before each lookup so
        // the exception names the missing view.
        var missingId = 2131364009
        run {
            val contentView = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131364161
            val titleView = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            val layout = view as LinearLayout
            HistoryItemBinder(layout, contentView, titleView)
            popupWindow.contentView = layout
            popupWindow.width = -1
            popupWindow.height = -2
            titleView.setText(title)
            contentView.setText(content)
            // The content is measured at the full screen width so that the wrapped text gives the
            // height the popup needs.
            popupWindow.contentView.measure(
                View.MeasureSpec.makeMeasureSpec(DisplayUtils.screenMetrics().widthPixels, 1073741824),
                View.MeasureSpec.makeMeasureSpec(0, 0),
            )
            popupWindow.height = popupWindow.contentView.getMeasuredHeight()
            popupWindow.isFocusable = true
            popupWindow.isOutsideTouchable = true
            popupWindow.setBackgroundDrawable(ColorDrawable(0))
            popupWindow.setAnimationStyle(0)
            popupWindow.setAnimationStyle(2132018470)
            val location = IntArray(2)
            anchor.getLocationOnScreen(location)
            // The Y position of the anchor's top edge on screen.
            val height = location[1]
            // Picks a side from the anchor's position. Example: with a 2000 px tall screen and the
            // anchor at y=1200, 1200 > 1000, so the first alignment is used with a negative 12 dp
            // offset. With the anchor at y=400, the second alignment is used with a positive
            // offset.
            if (height > DisplayUtils.screenMetrics().heightPixels / 2) {
                BasePopupWindow.showAligned(popupWindow, anchor, 1, 3, 0, -DisplayUtils.dpToPx(12))
            } else {
                BasePopupWindow.showAligned(popupWindow, anchor, 2, 3, 0, DisplayUtils.dpToPx(12))
            }
            // Leaves before the throw below, which runs only when a lookup failed.
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Decides whether to request a native ad for the ad container. isAutoRefresh is passed through
     * to AdManager.
     */
    fun loadAd(isAutoRefresh: Boolean) {
        val WeatherBinding = binding
        // Any positive user level hides the ad slot and skips the request.
        if (KvStore.getInt("USER_LEVEL", 0) > 0) {
            WeatherBinding.adContainer.setVisibility(View.GONE)
        } else if (!BaseApplication.adsInitialized) {
            WeatherBinding.adContainer.setVisibility(if (nativeAd == null) View.GONE else View.VISIBLE)
        } else if (paused) {
            WeatherBinding.adContainer.setVisibility(if (nativeAd == null) View.GONE else View.VISIBLE)
        } else if (PromoController.isAnyPromoPending()) {
            WeatherBinding.adContainer.setVisibility(if (nativeAd == null) View.GONE else View.VISIBLE)
        } else if (BaseApplication.fullScreenAdShowing) {
            WeatherBinding.adContainer.setVisibility(if (nativeAd == null) View.GONE else View.VISIBLE)
        } else {
            WeatherBinding.adContainer.setVisibility(View.VISIBLE)
            // The container is made visible before the call so the ad can be placed into it.
            // AdLoadCallback kind 4 handles the load result.
            val adTask = AdManager.showNativeAd(
                this,
                WeatherBinding.adContainer,
                "Ad_Weather_Native",
                2131559085,
                isAutoRefresh,
                AdLoadCallback(this, 4),
            )
            // A null result leaves the previous ad in place, so a failed request does not clear an
            // ad that is already showing.
            if (adTask != null) {
                nativeAd = adTask
            }
            // The final visibility depends only on whether any ad is held, new or kept from
            // before.
            WeatherBinding.adContainer.setVisibility(if (nativeAd == null) View.GONE else View.VISIBLE)
        }
    }

    /**
     * Back does not close the screen at once. It opens the exit dialog with the interstitial
     * result, and the dialog calls handleBackPress when it finishes.
     */
    override fun onBackPressed() {
        val fragmentManager = supportFragmentManager
        FragmentDialogs.showExitDialog(
            fragmentManager,
            lifecycleScope,
            AdManager.showInsertAd(this, "Back_Home_insert", null, true, 4),
        ) { handleBackPress() }
    }

    /**
     * Calls onTimeout on the held ad after the base teardown, then drops the reference so it is
     * not reused.
     */
    override fun onDestroy() {
        super.onDestroy()
        nativeAd?.onTimeout()
        nativeAd = null
    }

    /**
     * AlertHelper is released on every pause. The location check in onResume can show its dialog
     * again.
     */
    override fun onPause() {
        super.onPause()
        AlertHelper.release()
    }

    /**
     * The order matters: connectivity first, then the location check only once online, then the
     * ad, which loads on every resume.
     */
    override fun onResume() {
        super.onResume()
        // The first resume, or a resume after going offline, re-applies the network UI once the
        // device is online.
        if (waitingForNetwork && PromoController.isOnline(this)) {
            waitingForNetwork = false
            updateNetworkState()
        }
        // Offline screens skip the location check, so no permission or GPS prompt appears over the
        // no-network layout.
        if (!waitingForNetwork) {
            lifecycleScope.launch {
                checkLocationPermission(false)
            }
        }
        // Called on every resume, online or not. loadAd itself decides whether to request an ad.
        loadAd(false)
    }

    /**
     * Final step of the back flow, reached through the exit dialog callback or the companion
     * wrapper.
     */
    private fun handleBackPress() {
        if (isActivityGone()) {
            return
        }
        // A second interstitial call, made with different arguments than the one in onBackPressed,
        // just before the default back handling runs.
        AdManager.showInsertAd(this, "Back_Home_insert", null, false, 12)
        super.onBackPressed()
    }

    /** A pending location re-check after the GPS or Wi-Fi settings; the next one cancels it. */
    @JvmField
    var locationRefreshJobs: Job? = null

    /** The unit menu while shown. */
    var weatherDialog: PopupDialog?
        get() = locationDialog
        set(value) {
            locationDialog = value
        }

    /** True until the first location fix has refreshed the weather (WeatherViewCallback kind 14). */
    var firstLoad: Boolean
        get() = firstEnter
        set(value) {
            firstEnter = value
        }

    /**
     * Lets the location callbacks read and reset the pending-prompt state that
     * checkLocationPermission uses.
     */
    var locationPermissionState: Int
        get() = locationState
        set(value) {
            locationState = value
        }

    /** The native ad held for the ad slot (the ad listener, ValueHolder kind 4, reads it). */
    val loadedAd: BaseAdTask?
        get() = nativeAd

    /**
     * Public entry to loadAd for callers outside the class.
     */
    fun refreshAd(isAutoRefresh: Boolean) = loadAd(isAutoRefresh)

    /**
     * Public entry to showTip for the info-icon actions.
     */
    fun showTooltip(anchor: View, title: String, content: String) = showTip(anchor, title, content)

    /** SwitchObserver (the unit-change event) reloads through this. */
    @JvmName("weatherViewModel")
    fun getViewModel(): WeatherViewModel = viewModel

    /** The weather screen draws over its background image, so the status bar icons are light. */
    private fun beforeInitView() = disableLightStatusBar()

    /**
     * Static entry points for helper classes that hold only a WeatherActivity reference.
     */
    companion object {
        /** locationState when no location prompt is pending. */
        const val DEFAULT_STATE = -1

        // Wraps the suspending restart so callers can launch it with an activity instance.
        @JvmStatic
        suspend fun restartAfterDelay(activity: WeatherActivity) = activity.restartAfterDelay()

        /** The exit dialog's callback (WeatherActivityAction's default kind). */
        @JvmStatic
        fun handleBackPress(activity: WeatherActivity): Any {
            activity.handleBackPress()
            return Unit
        }
    }
}
