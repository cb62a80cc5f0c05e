/*
 * Drives the home screen. When the view is ready it wires click handlers and event-bus
 * subscriptions to the binding's views. On every resume it refreshes state that may have changed
 * while the screen was away: it reloads WordleState data if the cache is not from today, sets the
 * VIP, no-ads and discount views from the stored user level, and fills the suggestion row with
 * random distinct texts. It also asks WeatherViewModel for weather, which comes back through
 * weatherLiveData. onPause stops the background animation and the discount countdown, and onResume
 * starts them again.
 */
package app.home.handlers

import android.graphics.drawable.AnimationDrawable
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.dialog2.BindingFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import callbacks.ModelUpdateCallback
import constants.AppConstants
import core.AppContext
import app.binding.FragmentTranslateBinding
import events.RefreshEvent
import events.TranslateEvent
import app.view.ViewBinder as ViewExt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.language.LanguageSettings
import location.LocationProvider
import app.support.KvStore
import app.runtime2.SwitchTask
import shared.AppState
import app.floating.DeferredAction
import app.dialog2.LoadingDialog
import shared.ObserverAdapter
import shared.SuggestionClickAction
import app.sync.SyncManager
import app.billing.CountdownTimer
import app.weather.model.WeatherResponse
import app.wordle.WordleDates
import app.wordle.WordleState
import java.util.concurrent.TimeUnit

class HomeFragment : BindingFragment<FragmentTranslateBinding>() {
    var weatherJob: Job? = null
    var isLoading = false
    /** Set once the loading dialog of the remove-ads load was closed. */
    var loadingDismissed = false

    /**
     * Reading lazyBinding.value builds the dialog on first use, so calling this before the dialog
     * exists still creates it and then dismisses it.
     */
    fun dismissLoadingDialog() = lazyBinding.value.dismiss()
    /**
     * Non-null only while a countdown is running; onPause cancels and clears it, and onResume
     * replaces it.
     */
    var discountTimer: CountDownTimer? = null
    /**
     * Built once, on the first read of value; the result is cast to LoadingDialog, so any other
     * return type throws ClassCastException.
     */
    val lazyBinding = lazy { DeferredAction(this, 29).invoke() as LoadingDialog }

    override fun createBinding(inflater: LayoutInflater): FragmentTranslateBinding {
        return FragmentTranslateBinding.inflate(inflater)
    }

    val viewModel: WeatherViewModel by viewModels()

    /**
     * Subscribes to the bus channel named by TranslateEvent's class name; the fragment is the
     * lifecycle owner, so delivery follows its lifecycle.
     */
    override fun onFirstViewReady() {
        val observer = HomeEventObserver(this, 0)
        val name = TranslateEvent::class.java.name
        LiveEventBus.get<Any?>(name).observe(this, observer)
    }

    /**
     * Remaining discount time in milliseconds; it starts at the full 30 minutes, and onResume sets
     * it to the time left before starting the countdown.
     */
    var discountMillis = TimeUnit.MINUTES.toMillis(30)
    override fun onViewReady(view: View) {
        super.onViewReady(view)
        ViewExt.onClick(HomeClickHandler(this, 8), binding.ivWeather)
        ViewExt.onClick(HomeClickHandler(this, 13), binding.ivNoAd)
        ViewExt.onClick(HomeClickHandler(this, 0), binding.ivVip)
        ViewExt.onClick(HomeClickHandler(this, 1), binding.vLanguageStart)
        ViewExt.onClick(HomeClickHandler(this, 2), binding.vLanguageEnd)
        ViewExt.onClick(HomeClickHandler(this, 3), binding.ivLanguageSelectMid)
        ViewExt.onClick(HomeClickHandler(this, 4), binding.ivCopy)
        ViewExt.onClick(HomeClickHandler(this, 5), binding.ibChat)
        ViewExt.onClick(HomeClickHandler(this, 6), binding.ibCamera)
        ViewExt.onClick(HomeClickHandler(this, 7), binding.vEtBg)

        updateTitles()
        // The switch itself does not take taps.
        binding.switchButton.isClickable = false

        val stateHandler = HomeClickHandler(this, 9)
        AppState.stateLiveData.observe(this, ObserverAdapter(stateHandler))
        // The weather icon shows the current weather the view model posts (a null post keeps it).
        viewModel.weatherLiveData.observe(this) { it?.let { weather -> binding.ivWeather.setImageResource(weather.getIconRes()) } }
        ViewExt.onClick(HomeClickHandler(this, 10), binding.vFile)
        ViewExt.onClick(HomeClickHandler(this, 11), binding.vAiLanguage)
        ViewExt.onClick(HomeClickHandler(this, 12), binding.vOffline)

        LiveEventBus.get<Any?>(RefreshEvent::class.java.name).observe(this, HomeEventObserver(this, 1))
        binding.aiTypeSwitcher.setup(AppConstants.AI_TYPE_KEY)
        binding.aiTypeSwitcher.onUpdateModel = ModelUpdateCallback(9)
        // This listener runs on every layout pass of vEtBg, not only the first.
        binding.vEtBg.viewTreeObserver.addOnGlobalLayoutListener(SwitchTask(this, 4))
    }

    /**
     * Shows the display names of the current start and end languages; call it again after either
     * setting changes.
     */
    fun updateTitles() {
        binding.tvLanguageStart.text = LanguageSettings.getName(LanguageSettings.startLanguage)
        binding.tvLanguageEnd.text = LanguageSettings.getName(LanguageSettings.endLanguage)
    }

    override fun onPause() {
        super.onPause()
        // If the background is not an AnimationDrawable, the cast yields null and nothing is
        // stopped.
        val frameAnimation = binding.vAnimBg.background as? AnimationDrawable
        frameAnimation?.stop()
        // Clearing the reference lets onResume start a fresh timer from the time left.
        discountTimer?.cancel()
        discountTimer = null
    }

    override fun onResume() {
        super.onResume()
        val wordleData = WordleState.cachedData()
        // Today's data is already cached, so this only stops a load still running from an earlier
        // resume.
        if (wordleData != null && wordleData.date == WordleDates.today()) {
            weatherJob?.cancel()
        } else {
            // Cancelling any earlier load before starting a new one keeps at most one load
            // running.
            weatherJob?.cancel()
            weatherJob = lifecycleScope.launch {
                WordleState.loadToday()
            }
        }

        val frameAnimation = binding.vAnimBg.background as? AnimationDrawable
        frameAnimation?.start()

        // Level 1 hides the VIP icon; any level above 0 hides the no-ads icon and the discount
        // text.
        val userLevel = KvStore.getInt("USER_LEVEL", 0)
        binding.ivVip.visibility = if (userLevel != 1) View.VISIBLE else View.GONE
        binding.ivNoAd.visibility = if (userLevel <= 0) View.VISIBLE else View.GONE
        if (userLevel > 0) {
            binding.tvDiscount.visibility = View.GONE
        }

        binding.aiTypeSwitcher.refresh()

        // When suggestions are hidden, the copy icon takes their place; otherwise the copy icon
        // stays INVISIBLE so it still keeps its layout space.
        if (KvStore.getBoolean(AppConstants.KEY_HIDE_SUGGESTIONS, false)) {
            binding.suggestionLayout.visibility = View.GONE
            binding.ivCopy.visibility = View.VISIBLE
        } else {
            binding.suggestionLayout.visibility = View.VISIBLE
            binding.ivCopy.visibility = View.INVISIBLE
            val childView = binding.suggestionLayout

            val numChildren = childView.childCount

            // Pick as many distinct random suggestion texts as there are child views
            val resourceIds = ArrayList<Int>()
            // Loops until numChildren distinct ids are collected; it ends only if resIds holds at
            // least that many distinct ids, and with zero children it is skipped.
            while (resourceIds.size < numChildren) {
                val resourceId = SuggestionTexts.resIds.random()

                if (!resourceIds.contains(resourceId)) {
                    resourceIds.add(resourceId)
                }
            }
            val texts = resourceIds.map { AppContext.get().getString(it) }

            val iterator = texts.iterator()
            // Texts are assigned to TextView children in order; other children are skipped without
            // using up a text.
            for (child in childView.children) {
                if (!iterator.hasNext()) break
                (child as? TextView)?.let { view ->
                    val text = iterator.next()
                    view.text = text
                    ViewExt.onClick(SuggestionClickAction(21, this, text), view)
                }
            }
        }

        val model = viewModel
        // Weather is loaded only once a sync time exists, since -1 means none; the work runs on
        // Dispatchers.IO in the view model's scope.
        if (SyncManager.lastSyncTime() != -1L) {
            model.viewModelScope.launch(Dispatchers.IO) {
                val coordinates = LocationProvider.coordinates()
                val timeRange = LocationProvider.timeRange()
                // Reuse the cached weather if it is younger than one hour
                if (KvStore.contains("KEY_CURRENT_WEATHER") &&
                    System.currentTimeMillis() - KvStore.getLong("KEY_CURRENT_WEATHER_TIME", 0L) < 3600000L
                ) {
                    // The cache is used only if both the stored weather object and a non-empty
                    // string under the second key exist. For example, weather saved 59 minutes ago
                    // with both present is posted without a new request.
                    val localCache = KvStore.getObject(WeatherResponse::class.java, "KEY_CURRENT_WEATHER")
                    val cachedValue = KvStore.getString("ccbsrgtrdts", null)
                    if (!cachedValue.isNullOrEmpty() && localCache != null) {
                        model.weatherLiveData.postValue(localCache)
                    } else {
                        model.fetchWeather(coordinates, timeRange)
                    }
                } else {
                    model.fetchWeather(coordinates, timeRange)
                }
            }
        }

        // Level 1 never sees the discount; for every other level this block sets its visibility
        // again, including levels above 0 that were hidden earlier.
        if (KvStore.getInt("USER_LEVEL", 0) == 1) {
            binding.tvDiscount.visibility = View.GONE
        } else {
            val savedTime = KvStore.getLong("hrthsdfsdcvasddfddasdgersasdfrthrth", 0L)
            // 0 means no start time was stored, which hides the discount.
            if (savedTime != 0L) {
                val elapsed = System.currentTimeMillis() - savedTime
                val fullDuration = TimeUnit.MINUTES.toMillis(30)

                // For example, a start time saved 10 minutes ago gives an elapsed time of 600000
                // ms, so 1800000 − 600000 = 1200000 ms (20 minutes) is counted down; once 30
                // minutes have passed, the text is hidden.
                if (elapsed <= fullDuration) {
                    discountMillis = (fullDuration - elapsed).coerceAtLeast(0)
                    binding.tvDiscount.visibility = View.VISIBLE
                    discountTimer?.cancel()
                    discountTimer = CountdownTimer(this, discountMillis, 2).start()
                } else {
                    binding.tvDiscount.visibility = View.GONE
                }
            } else {
                binding.tvDiscount.visibility = View.GONE
            }
        }
    }

}
