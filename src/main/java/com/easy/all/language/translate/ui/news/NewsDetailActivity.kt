/*
 * Shows one news article in a WebView. onInit counts entries from the main tab, registers back
 * handling, logs the enter event and takes the URL from saved state before the intent extra, then
 * sets dark mode and the WebView's settings. onReady wires the toolbar and loads the page,
 * preferring the link of the companion's sharedNewsItem over that URL. Because sharedNewsItem sits
 * in the companion object, it outlives each screen until onDestroy clears it. Dark mode is
 * reapplied on every configuration change, and the URL is written back into saved state so a
 * recreated screen reloads the same page.
 */
package com.easy.all.language.translate.ui.news

import kotlinx.coroutines.Job
import android.animation.ObjectAnimator
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebSettings
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import app.analytics.EventReporter
import app.api.NewsArticle
import app.binding.NewsDetailBinding
import app.dialog2.BindingActivity
import app.history.NewsAnimFactory
import app.history.NewsDetailClickHandler
import app.history.NewsDetailScrollListener
import app.history.NewsShareHelper
import app.history.SearchDialog
import app.history.ProgressWebChromeClient
import app.history.UrlOverrideWebViewClient
import app.support.PromoController
import app.view.clicksThrottle as setDefaultClickListener
import app.wordle.ActivityBackCallback

class NewsDetailActivity : BindingActivity<NewsDetailBinding>() {

    /**
     * Null or empty means there is nothing to show, and tryPreloadCachedNewsItem and loadContent
     * then finish the screen; a set sharedNewsItem replaces it with its linkPath.
     */
    var newsUrl: String? = null

    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /** The floating view's slide back in (after scrolling stops) and its slide out (while scrolling). */
    val lazyContentView = lazy { NewsAnimFactory(this, 0).invoke() as ObjectAnimator }

    val lazyTitleView = lazy { NewsAnimFactory(this, 1).invoke() as ObjectAnimator }

    var progressAnimator: ObjectAnimator? = null
    var loadingHelper: Job? = null

    override fun createBinding(): NewsDetailBinding {
        return NewsDetailBinding.inflate(layoutInflater)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // 从主标签页进入时累加计数
        val shouldShow = intent?.getBooleanExtra("KEY_MAIN_TAB", false) == true
        // Only an explicit true extra counts; a missing intent or extra leaves showCount
        // unchanged.
        if (shouldShow) {
            PromoController.showCount++
        }

        // 处理返回按钮点击（系统手势、物理按钮）
        onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, shouldShow))
        EventReporter.logEvent2("DT_News_page_enter", null)

        // 获取 URL
        newsUrl = savedInstanceState?.getString(KEY_NEWS_URL) ?: intent.getStringExtra(KEY_NEWS_URL)

        // 应用强制暗黑模式
        applyForceDarkMode()

        // 配置 WebView
        initWebView()
    }

    override fun onReady() {
        // Both toolbar buttons go through the throttled click wrapper into the same handler, which
        // tells them apart by the clicked view.
        binding.ivBack.setDefaultClickListener {
            handleMenuItemClick(it)
        }
        binding.ivMore.setDefaultClickListener {
            handleMenuItemClick(it)
        }

        // 尝试预加载缓存的新闻数据
        tryPreloadCachedNewsItem()
    }

    /**
     * 尝试预加载缓存的新闻数据
     */
    private fun tryPreloadCachedNewsItem() {
        val sharedItem = sharedNewsItem
        // Example: with sharedNewsItem set, its linkPath replaces newsUrl even if the intent or
        // saved state gave another URL; with neither a shared item nor a URL, the screen closes
        // without loading anything.
        if (sharedItem == null) {
            val url = newsUrl
            if (url.isNullOrEmpty()) {
                // 无数据且无 URL，直接关闭
                finish()
            } else {
                // 有 URL 但无预加载数据，继续正常加载
                loadContent()
            }
        } else {
            // 使用缓存新闻的链接
            newsUrl = sharedItem.linkPath
            // loadContent still finishes the screen if linkPath is null or empty.
            loadContent()
        }
    }

    /**
     * 按当前系统深色模式设置 WebView 的暗黑模式
     */
    private fun applyForceDarkMode() {
        val webView = binding.webView
        // Any exception from the settings calls is swallowed, so a failure leaves dark mode as it
        // was and the screen keeps running.
        runCatching {
            // uiMode is masked to its night bits, so other bits such as the device type do not
            // affect the comparison.
            val isNightMode = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
            if (isNightMode) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Android 13+ 使用新的暗黑模式 API
                    webView.settings.isAlgorithmicDarkeningAllowed = true
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                    WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)
                ) {
                    // On Android 10 to 12, force dark is set only when the installed WebView
                    // reports the feature; otherwise nothing changes.
                    WebSettingsCompat.setForceDark(
                        webView.settings,
                        WebSettingsCompat.FORCE_DARK_ON
                    )

                    // This strategy lets a page that has its own dark theme use it instead of
                    // automatic darkening.
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                        WebSettingsCompat.setForceDarkStrategy(
                            webView.settings,
                            WebSettingsCompat.DARK_STRATEGY_PREFER_WEB_THEME_OVER_USER_AGENT_DARKENING
                        )
                    }
                }
            } else {
                // Light mode turns the same switches off, so switching back from night mode
                // through onConfigurationChanged does not leave pages darkened; the dark strategy
                // is left as it was.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    webView.settings.isAlgorithmicDarkeningAllowed = false
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                    WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)
                ) {
                    WebSettingsCompat.setForceDark(
                        webView.settings,
                        WebSettingsCompat.FORCE_DARK_OFF
                    )
                }
            }
        }.onFailure {
            // 忽略异常
        }
    }

    /**
     * Page navigation goes to UrlOverrideWebViewClient, while progress and scroll events go to
     * ProgressWebChromeClient and NewsDetailScrollListener, both of which are given this activity.
     */
    private fun initWebView() {
        binding.webView.webViewClient = UrlOverrideWebViewClient()
        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.defaultTextEncodingName = "UTF-8"
        settings.loadWithOverviewMode = true
        settings.mediaPlaybackRequiresUserGesture = true
        settings.domStorageEnabled = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        settings.setSupportZoom(true)
        settings.allowContentAccess = true
        settings.allowFileAccess = true
        // With loadWithOverviewMode, the page is laid out at its own viewport width and zoomed out
        // to fit the screen.
        settings.useWideViewPort = true
        settings.displayZoomControls = false
        // Pinch zoom stays on, while displayZoomControls hides the on-screen zoom buttons.
        settings.builtInZoomControls = true
        // 100 keeps page text at the page's own size whatever the system font scale is.
        settings.textZoom = 100
        binding.webView.webChromeClient = ProgressWebChromeClient(this)
        binding.webView.setOnScrollChangeListener(NewsDetailScrollListener(this))
    }

    /**
     * 加载内容到 WebView
     */
    private fun loadContent() {
        if (newsUrl.isNullOrEmpty()) {
            finish()
        } else {
            val url = binding.webView.url
            // A WebView that already has a URL is only resumed, not reloaded, so calling this
            // again keeps the current page.
            if (url.isNullOrEmpty()) {
                newsUrl?.let {
                    binding.webView.loadUrl(it)
                }
            } else {
                binding.webView.onResume()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 配置改变时（如深色模式切换）重新应用暗黑模式
        applyForceDarkMode()
    }

    override fun onDestroy() {
        // sharedNewsItem is cleared so a later detail screen does not reuse this article's link.
        // The WebView is stopped and emptied before destroy so nothing keeps loading into a dead
        // view. Any exception is only printed, and super.onDestroy runs either way.
        runCatching {
            sharedNewsItem = null
            binding.webView.apply {
                stopLoading()
                clearHistory()
                clearCache(true)
                removeAllViews()
                destroy()
            }
        }.onFailure {
            it.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a non-null URL is saved; onInit reads it back under the same key before it looks at
        // the intent.
        newsUrl?.let {
            outState.putString(KEY_NEWS_URL, it)
        }
    }

    /** Sharing the article (NewsDetailClickHandler kind 0) and its report sheet (kind 1). */
    val shareHelper by lazy { NewsShareHelper(this) }

    val searchDialog by lazy { SearchDialog() }

    /** True once the screen is finishing or destroyed (BackHomeAction checks it). */
    fun isClosing(): Boolean = isActivityGone()

    /** The toolbar: back leaves the screen, more opens the report sheet. */
    private fun handleMenuItemClick(view: View) {
        // Any view other than ivMore goes through the back dispatcher, so the back button follows
        // the same ActivityBackCallback path as a system back gesture.
        if (view == binding.ivMore) {
            NewsDetailClickHandler(this, 1).invoke(view)
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    companion object {
        /**
         * One key serves both the intent extra and the saved-state bundle.
         */
        private const val KEY_NEWS_URL = "PzOnDyxqGf"
        /**
         * Static, so every detail screen shares one value: tryPreloadCachedNewsItem takes its link
         * and onDestroy sets it back to null.
         */
        var sharedNewsItem: NewsArticle? = null
    }
}
