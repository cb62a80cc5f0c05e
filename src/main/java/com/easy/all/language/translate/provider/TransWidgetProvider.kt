/*
 * Drives a home-screen widget that shows a caption over an image. Broadcasts, system updates and
 * option changes all go through updateWidgets, which on the first call in a process reads or
 * records the first-start time and starts tracking before it renders. renderWidget builds fresh
 * RemoteViews with click intents, then loads a caption and an image in a coroutine and pushes the
 * views through pushUpdate. The companion's text and quoteName keep the last caption between
 * renders, and any failure falls back to a default background and caption.
 */
package com.easy.all.language.translate.provider

import app.analytics.EventReporter
import app.support.DisplayUtils
import app.support.dpToPx
import app.support.KvStore
import app.util3.AppHelper
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.AppWidgetTarget
import com.easy.all.language.translate.BaseApplication
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.start.StartActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import language.LanguageManager

/**
 * 主屏宝丽来小组件(这里的控件点击方式和普通的view点击有点不同)。
 */
class TransWidgetProvider : AppWidgetProvider() {

    companion object {
        /**
         * Last caption loaded, or null until the first load in this process. It lives in the
         * companion so it is shared by every provider instance.
         */
        var text: String? = null

        @JvmStatic
        var quoteName: String? = null
    }

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        intent?.action
        // The base class has already run by this point, so a null intent only skips the custom
        // actions below.
        intent ?: return
        when (intent.action) {
            "ACTION_WIDGET_ADDED" -> {
                // A missing EXTRA_FROM is logged as an empty argument.
                EventReporter.logEventWithArg(
                    "DT_widget_add", intent.getStringExtra("EXTRA_FROM") ?: ""
                )
            }

            "ACTION_WIDGET_UPDATE" -> {
                // Re-renders keeping the caption; only ACTION_WIDGET_REFRESH (or a render with no
                // caption yet) loads new text.
                updateWidgets(this, context, refreshText = false)
            }

            "ACTION_WIDGET_REFRESH" -> {
                EventReporter.logEventWithArg("DT_widget_click", "refresh")
                updateWidgets(this, context, refreshText = true)
            }

            // super.onReceive already routes these framework actions to the callbacks, so nothing
            // more is done here.
            AppWidgetManager.ACTION_APPWIDGET_UPDATE, AppWidgetManager.ACTION_APPWIDGET_RESTORED -> {}

            else -> {}
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Passes the framework's ids so only those widgets get the new views.
        updateWidgets(this, context, appWidgetManager, ids = appWidgetIds)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        // A null ids makes pushUpdate update every widget of this provider, not just appWidgetId.
        updateWidgets(this, context, appWidgetManager, ids = null)
    }

    // region 渲染 remoteView.
    fun renderWidget(context: Context, appWidgetManager: AppWidgetManager?, refreshText: Boolean, ids: IntArray?) {

        val remoteViews = RemoteViews(context.packageName, R.layout.widget_trans_layout)
        val widgetManager = appWidgetManager ?: AppWidgetManager.getInstance(context)

        remoteViews.apply {
            // Uses the caption stored by an earlier render here; it is set again in the coroutine
            // once the caption for this render is known.
            setOnClickPendingIntent(R.id.root_container, createJumpIntent(context, 1, text))
            setOnClickPendingIntent(R.id.favorite_iv, createJumpIntentDefault(context, 1, viewId = R.id.favorite_iv))
            setOnClickPendingIntent(R.id.translate_iv, createJumpIntentDefault(context, 2, viewId = R.id.translate_iv))
            setOnClickPendingIntent(R.id.share_iv, createJumpIntentDefault(context, 3, viewId = R.id.share_iv))
            // 点击刷新小组件.
            val intent2 = Intent(context, TransWidgetProvider::class.java).apply {
                action = "ACTION_WIDGET_REFRESH"
            }
            // Random request code from 0 to 19999, so renders usually get separate PendingIntents.
            // With FLAG_UPDATE_CURRENT, a matching code would have its extras replaced. Android 12
            // (API 31) and later requires an explicit mutability flag.
            val pending2 = PendingIntent.getBroadcast(
                context,
                (Math.random() * 20000).toInt(),
                intent2,
                PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0
            )
            setOnClickPendingIntent(R.id.refresh_iv, pending2)
        }

        // On failure, clears the image, restores the default background and caption, and still
        // pushes the views. text is left unchanged, so the next non-refresh render shows the old
        // caption again.
        DisplayUtils.coroutineScope.launch(CoroutineExceptionHandler { _, _ ->
            // 出错了，恢复默认.
            remoteViews.setImageViewBitmap(R.id.root_container, null)
            remoteViews.setInt(R.id.root_container, "setBackgroundResource", R.drawable.bg_polaroid_default)
            remoteViews.setTextViewText(R.id.trans_tv, "Happy everyday.")
            pushUpdate(widgetManager, context, remoteViews, this@TransWidgetProvider, ids)
        }) {
            // A fresh RemoteViews starts from the layout's text, so a render that does not load a
            // new quote (or has none yet: first render of the process) puts the kept caption back.
            if (refreshText || text == null) {
                // A null or empty caption throws below, so the handler's fallback is shown
                // instead.
                val data = ValuableTextPresenter.loadRandomValuableText(LanguageManager.getSavedLanguageKey())

                // 没有caption，直接throw，交给异常处理恢复默认。

                if (data.caption.isNullOrEmpty()) throw NoSuchElementException()

                remoteViews.setTextViewText(R.id.trans_tv, data.caption)
                text = data.caption
                quoteName = data.name ?: ""
            } else {
                remoteViews.setTextViewText(R.id.trans_tv, text)
            }
            // Sets the click again now that text holds this render's caption, which replaces the
            // intent set before launch.
            remoteViews.setOnClickPendingIntent(R.id.root_container, createJumpIntent(context, 1, text))

            val bitmap = ValuableTextPresenter.loadRandomValuableImage()
            withContext(Dispatchers.Main) {

                kotlin.runCatching {
                    // runCatching swallows Glide failures, so pushUpdate below still runs. The
                    // target covers the given ids, or else all ids of this provider.
                    AppWidgetTarget(context, R.id.root_container, remoteViews, *(ids ?: widgetManager.getAppWidgetIds(ComponentName(context, TransWidgetProvider::class.java)))).apply {
                        // Fits the bitmap inside a 300dp square.
                        val widthHeight = 300.dpToPx()
                        Glide.with(context)
                            .asBitmap()
                            .load(bitmap)
                            .override(widthHeight, widthHeight)
                            .fitCenter()
                            .into(this)
                    }
                }
                // Runs right away, before Glide has delivered the bitmap. The AppWidgetTarget
                // pushes the views again once the image arrives.
                pushUpdate(widgetManager, context, remoteViews, this@TransWidgetProvider, ids)
            }

        }
    }
    // endregion

    // region 常用方法.
    private fun createJumpIntentDefault(context: Context, jumpAction: Int, transText: String? = null, viewId: Int?): PendingIntent {
        // Sends no caption, so these icons reach StartActivity with KEY_TRANS_TEXT null, and they
        // differ only by jumpAction.
        return createJumpIntent(context, jumpAction, transText)
    }

    /**
     * quoteName is read when the intent is built, so an intent made before a new quote loads
     * carries the previous name.
     */
    private fun createJumpIntent(context: Context, jumpAction: Int, transText: String? = null): PendingIntent {
        val intent = Intent(context, StartActivity::class.java).apply {
            putExtra("KEY_INTENT_FROM", 1)
            putExtra("KEY_JUMP_ACTION", jumpAction)
            putExtra("KEY_TRANS_TEXT", transText)
            putExtra("KEY_INTENT_QUOTE_NAME", quoteName ?: "")
        }
        return PendingIntent.getActivity(
            context,
            (Math.random() * 20000).toInt(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0
        )
    }
    // endregion

}

fun pushUpdate(
    widgetManager: AppWidgetManager,
    ctx: Context,
    remoteViews: RemoteViews,
    provider: TransWidgetProvider,
    ids: IntArray?
) {
    // With ids, each widget is updated one by one; without them, every widget bound to this
    // provider class is updated.
    if (ids != null) {
        ids.forEach { id -> widgetManager.updateAppWidget(id, remoteViews) }
    } else {
        widgetManager.updateAppWidget(ComponentName(ctx, provider::class.java), remoteViews)
    }
}

/**
 * 多个地方调用。
 *      还没记录首次启动时间时，先初始化存储并记录，再初始化埋点后渲染。
 */
private fun updateWidgets(
    widgetProvider: TransWidgetProvider,
    ctx: Context,
    manager: AppWidgetManager? = null,
    refreshText: Boolean = false,
    ids: IntArray? = null,
) {

    // -1 means the first-start time has not been read in this process. If storage also returns -1,
    // the current time is recorded, so later launches read that saved value.
    if (BaseApplication.A == -1L) {
        KvStore.apply {
            KvStore.init(AppHelper.getAppContext())
            BaseApplication.A = KvStore.getLong("KEY_FIRST_START_APP", -1L)
            if (BaseApplication.A == -1L) {
                BaseApplication.A = System.currentTimeMillis()
                KvStore.putValue(BaseApplication.A, "KEY_FIRST_START_APP")
            }
        }

        // Rendering waits for the tracking init callback, so the first render in a process happens
        // only after it.
        EventReporter.initTracking(AppHelper.getAppContext()) {
            widgetProvider.renderWidget(ctx, manager, refreshText, ids)
        }
    } else {
        widgetProvider.renderWidget(ctx, manager, refreshText, ids)
    }
}
