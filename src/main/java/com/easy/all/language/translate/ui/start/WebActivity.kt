/*
 * Shows one URL in a WebView, with a back icon, a toolbar title and a progress bar. onInit reads
 * the URL from saved state or the WEB_URL extra and sets a fixed title for two known pages. It
 * then configures the WebView, attaches the page, download and chrome clients, and loads the URL.
 * finish can first start MainActivity and delay the real close by 500 ms; finishDirect and
 * finishSuper reach the base finish without that step. openExternalUrl hands URLs to other apps
 * and remembers each one in handledUrls, so a URL opens only once per activity.
 */
package com.easy.all.language.translate.ui.start

import androidx.viewbinding.ViewBindings
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import app.util3.AppHelper
import app.binding.WebBinding
import app.dialog2.BindingActivity
import app.history.MultiActionFunction1
import app.history.ProgressWebChromeClient
import app.ui.listeners.WebDownloadListener
import app.ui.listeners.WebPageClient
import app.view.ViewBinder
import com.easy.all.language.translate.ui.main.MainActivity

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class WebActivity : BindingActivity<WebBinding>() {
    /**
     * Restored from the saved bundle before the intent, so a recreated activity reloads the same
     * page. onSaveInstanceState writes it back.
     */
    var webUrl: String? = null
    var startToMain = false
    /**
     * Stays null until openExternalUrl first runs. After that it holds every URL that method
     * accepted, including ones whose launch failed.
     */
    var handledUrls: ArrayList<String>? = null
    /**
     * False only for the two known pages, whose title onInit sets. For any other URL it is true
     * and the toolbar title is left as laid out.
     */
    var isDefaultTitle = true
    val externalSchemes = arrayOf("market://", "mailto:", "tel:")

    override fun createBinding(): WebBinding {
        val view = layoutInflater.inflate(2131558463, null, false)
        // Binds the layout's views; the id of the first missing one is reported.
        var missingId = 2131363180
        run {
            val ivTitleBack = ViewBindings.findChildViewById(view, 2131363180) as AppCompatImageView? ?: return@run
            missingId = 2131363636
            val progressBar = ViewBindings.findChildViewById(view, 2131363636) as ProgressBar? ?: return@run
            // The root cast happens before the last two lookups, so a wrong root type throws
            // ClassCastException rather than the missing-view error.
            val root = view as ConstraintLayout
            missingId = 2131364161
            val tvToolbarTitle = ViewBindings.findChildViewById(view, 2131364161) as AppCompatTextView? ?: return@run
            missingId = 2131364274
            val webView = ViewBindings.findChildViewById(view, 2131364274) as WebView? ?: return@run
            return WebBinding(root, ivTitleBack, progressBar, tvToolbarTitle, webView)
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onReady() {
        ViewBinder.setClickListener(MultiActionFunction1(this, 5), binding.ivTitleBack)
        // Resumes the WebView's timers and rendering that onInit's settings prepared.
        binding.webView.onResume()
    }

    override fun onInit(savedState: Bundle?) {
        // Set first, so the caller sees RESULT_OK however the screen closes; nothing in this class
        // changes it later.
        setResult(RESULT_OK)
        // With neither saved state nor the extra, webUrl stays null, the title stays default and
        // no page is loaded.
        webUrl = savedState?.getString("WEB_URL") ?: intent.getStringExtra("WEB_URL")
        startToMain = intent.getBooleanExtra("START_TO_MAIN", false)
        // Matches by string equality, so any other URL, or null, takes the default branch.
        when (webUrl) {
            "https://app-site.example/privacy-policy.html" -> {
                isDefaultTitle = false
                binding.tvToolbarTitle.text = getString(2131952293)
            }

            "https://app-site.example/terms-service.html" -> {
                isDefaultTitle = false
                binding.tvToolbarTitle.text = getString(2131952295)
            }

            else -> isDefaultTitle = true
        }
        binding.webView.webViewClient = WebPageClient(this)
        val webSettings = binding.webView.settings
        // This call is static and applies to every WebView in the process, not just this one.
        WebView.setWebContentsDebuggingEnabled(false)
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.databaseEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.defaultTextEncodingName = "UTF-8"
        webSettings.loadWithOverviewMode = true
        webSettings.mediaPlaybackRequiresUserGesture = true
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webSettings.setSupportZoom(true)
        webSettings.useWideViewPort = true
        webSettings.displayZoomControls = false
        webSettings.builtInZoomControls = true
        webSettings.allowContentAccess = true
        webSettings.allowFileAccess = true
        binding.webView.setDownloadListener(WebDownloadListener(this))
        binding.webView.setWebChromeClient(ProgressWebChromeClient(this, 1))
        // Loads only a non-null URL; the clients above must be attached before this so the first
        // page already uses them.
        webUrl?.run(binding.webView::loadUrl)
    }

    /**
     * Example: if START_TO_MAIN is true and MainActivity is not open, MainActivity starts with
     * KEY_WEB set, and the base finish runs 500 ms later in lifecycleScope. If this activity is
     * destroyed before then, the scope is cancelled and the delayed finish never runs.
     */
    override fun finish() {
        if (startToMain && !AppHelper.isActivityOpen(
                MainActivity::class.java
            )
        ) {
            startActivity(
                Intent(this, MainActivity::class.java).putExtra("KEY_WEB", true)
            )
            // Close only after MainActivity has had time to start.
            lifecycleScope.launch {
                delay(500)
                super@WebActivity.finish()
            }
        } else {
            super.finish()
        }
    }

    override fun onBackPressed() {
        // Walks back through the WebView's history first. Only on the first page does back close
        // the screen, which goes through finish.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the page, clears history and cache, detaches child views, and calls destroy last,
        // since a destroyed WebView must not be used again. Any Throwable is printed and swallowed
        // so onDestroy still completes.
        try {
            binding.webView.run {
                stopLoading()
                clearHistory()
                clearCache(true)
                removeAllViews()
                destroy()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Writes the key only when a URL exists, so a null URL stays null after recreation.
        webUrl?.run { outState.putString("WEB_URL", this) }
    }

    /** The base finish, skipping the START_TO_MAIN detour of [finish]. */
    fun finishDirect() = super.finish()

    companion object {
        /** Opens [url] in this screen. */
        @JvmStatic
        fun openWebPage(context: Activity, url: String) {
            context.startActivity(Intent(context, WebActivity::class.java).putExtra("WEB_URL", url))
        }

        /** [finishDirect], as the delayed close calls it. */
        @JvmStatic
        fun finishSuper(activity: WebActivity) = activity.finishDirect()

        // Opens the url outside the app, at most once per url for this activity.
        @JvmStatic
        fun openExternalUrl(activity: WebActivity, context: Context, schemeUrl: String) {
            // An empty URL does nothing and is not recorded.
            if (schemeUrl.isNotEmpty()) {
                if (activity.handledUrls != null) {
                    // Linear scan with string equality; a URL seen before returns without
                    // launching anything.
                    for (i in 0 until activity.handledUrls!!.size) {
                        if (activity.handledUrls?.get(i) == schemeUrl) {
                            return
                        }
                    }
                } else {
                    activity.handledUrls = ArrayList()
                }
                // Recorded before the launch, so a URL whose launch fails is not retried.
                activity.handledUrls?.add(schemeUrl)
                if (!TextUtils.isEmpty(schemeUrl)) {
                    try {
                        val uri = Uri.parse(schemeUrl)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        // A non-Activity context has no task to join, so FLAG_ACTIVITY_NEW_TASK is
                        // needed to start an activity from it.
                        if (context !is Activity) {
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        // Any failure, such as no app handling the URL's scheme, is swallowed
                        // silently.
                        context.startActivity(intent)
                    } catch (e: Throwable) {
                    }
                }
            }
        }
    }
}
