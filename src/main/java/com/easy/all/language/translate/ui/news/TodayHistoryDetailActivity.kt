/*
 * Shows one today-in-history article as a list of title, image and text rows. onInit counts
 * main-tab entries and wires the toolbar, the scroll-to-top button and the scroll listener.
 * onReady attaches the adapter, observes the view model's detail data through HistoryClickHandler
 * and, when the intent carries a NEWS_ID other than -1, starts loadDetail. The ad tasks gathered
 * in disposables are timed out in onDestroy. splitTextSegments cuts article text at keyword
 * markers into alternating text and image rows.
 */
package com.easy.all.language.translate.ui.news

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.viewModels
import app.ads2.BaseAdTask
import app.analytics.EventReporter
import app.binding.TodayHistoryBinding
import app.dialog2.BindingActivity
import app.floating.DelegatingObserver
import app.history.FabScrollListener
import app.history.HistoryClickHandler
import app.history.HistoryItem
import app.history.TodayHistoryAnimFactory
import app.history.loadDetail
import app.history.HistoryAdapter
import app.history.ImageDataItem
import app.history.TextDataItem
import app.history.TodayViewModel
import app.support.AppScope
import app.support.PromoController
import app.tracking.VisibilityTracker
import app.view.clicksThrottle as setDefaultClickListener
import app.wordle.ActivityBackCallback
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class TodayHistoryDetailActivity : BindingActivity<TodayHistoryBinding>() {
    private val viewModel by viewModels<TodayViewModel>()
    var fabAnimator: ObjectAnimator? = null
    /**
     * 10 seconds, that is 10,000 ms, read through adInterval.
     */
    private val refreshIntervalMs = TimeUnit.SECONDS.toMillis(10)
    private val visibilityTracker=VisibilityTracker(0)
    /**
     * Entries may be null; onDestroy calls onTimeout on each non-null one and skips the nulls.
     */
    private val disposables = HashSet<BaseAdTask?>()

    private val detailAdapter by lazy {
        HistoryAdapter(this)
    }
    /** The floating view's slide back in (scrolling stopped) and its slide out (scrolling). */
    val tagAdapter = lazy { TodayHistoryAnimFactory(this, 1).invoke() as ObjectAnimator }
    val footerAdapter = lazy { TodayHistoryAnimFactory(this, 2).invoke() as ObjectAnimator }

    override fun createBinding(): TodayHistoryBinding {
        return TodayHistoryBinding.inflate(layoutInflater)
    }
    override fun onInit(savedInstanceState: Bundle?) {
        EventReporter.logEvent2("DT_Today_page_enter", null)
        // 从主标签页进入时累加计数
        val shouldShow = intent?.getBooleanExtra("KEY_MAIN_TAB", false) == true
        if (shouldShow) {
            PromoController.showCount++
        }

        // 处理返回按钮点击（系统手势、物理按钮）
        onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, shouldShow))
        // 设置按钮点击监听
        binding.ivBack.setDefaultClickListener {
            handleMenuItemClick(it)
        }
        binding.tvMore.setDefaultClickListener {
            handleMenuItemClick(it)
        }
        // The toolbar title still takes its space but is drawn transparent, so it cannot be seen.
        binding.toolbar.titleView.setTextColor(Color.TRANSPARENT)
        binding.recyclerView.addOnScrollListener(FabScrollListener(this))
        binding.fabUp.setDefaultClickListener {
            // Jumps without animation, so a long list returns to the top at once.
            binding.recyclerView.scrollToPosition(0)
        }
    }

    override fun onReady() {
        binding.recyclerView.adapter=detailAdapter
        // The article becomes title, image and text rows (HistoryClickHandler); a missing one
        // leaves the list as it is.
        viewModel.dataLiveData.observe(this, DelegatingObserver(HistoryClickHandler(this, 3)))
        // -1 is the default for a missing extra, so without NEWS_ID nothing is loaded and the list
        // stays empty.
        intent.getLongExtra("NEWS_ID", -1).also { todayItemId ->
            if(todayItemId!=-1L){
                val model = viewModel
                // The load runs on AppScope rather than a lifecycle scope; its result reaches the
                // screen only through dataLiveData, whose observer is bound to this activity's
                // lifecycle.
                AppScope.launch {
                    model.loadDetail(todayItemId)
                }
            }
        }
    }

    override fun onDestroy() {
        disposables.forEach {
            it?.onTimeout()
        }
        super.onDestroy()
    }


    /** Ad show times by row and how long a row keeps its ad (the ad rows of the list). */
    val adShowTimes
        get() = visibilityTracker

    val adInterval: Long
        get() = refreshIntervalMs

    val nativeAds: HashSet<BaseAdTask?>
        get() = disposables

    /** Shows the article rows (HistoryClickHandler builds them). */
    fun submitDetail(rows: List<HistoryItem>) = detailAdapter.submitList(rows)

    fun backController(): OnBackPressedDispatcher = onBackPressedDispatcher

    /** The toolbar: back leaves, "more" opens the today-in-history list (HistoryClickHandler 0, 1). */
    private fun handleMenuItemClick(view: View) {
        HistoryClickHandler(this, if (view == binding.tvMore) 1 else 0).invoke(view)
    }

    companion object {
        /**
         * Each map key is a marker searched for in the text, and its value is the image for that
         * spot. Used keys are removed from the caller's map. Example: text aXbYc with map {X: i1,
         * Y: i2} gives text a, image i1, text b, image i2, text c. The key chosen is the first in
         * map order that occurs, not the earliest in the text. With map {Y: i2, X: i1}, the same
         * text gives aXb, i2, c.
         */
        fun splitTextSegments(textAndImageMap: LinkedHashMap<String, String>, result: ArrayList<Any?>, bean:   TextDataItem) {
            val s = bean.text
            // Text that is only whitespace adds nothing, but a kept row holds the untrimmed text.
            if (TextUtils.isEmpty(s.trim())) return
            if (textAndImageMap.isNotEmpty()) {
                for ((k) in textAndImageMap) {
                    if (s.contains(k)) {
                        //找到关键词分割的第一个子串并且解析，不断索引，当索引没了的时候结束
                        for ((key, value) in textAndImageMap) {
                            // A limit of 2 splits only at the first occurrence; later copies of
                            // the same key stay in splits[1] and, since the key is removed, remain
                            // plain text.
                            val splits = s.split(key, limit = 2)
                            if (splits.size > 1) {
                                //插入第一段文本
                                val s1 = splits[0]
                                // A blank leading piece is dropped, but the image row is still
                                // added.
                                if (!TextUtils.isEmpty(s1.trim())) {
                                    result.add(TextDataItem(s1))
                                }
                                //插入关键词索引的图片
                                result.add(ImageDataItem(value))
                                //移除已添加的索引
                                textAndImageMap.remove(key)
                                //递归遍历
                                splitTextSegments(textAndImageMap, result, TextDataItem(splits[1]))
                                // break and the return below leave both loops right after the map
                                // is changed, so neither one iterates over the modified map.
                                break
                            }
                        }
                        return
                    }
                }
                //没有命中任何关键词时直接添加当前文本
                result.add(bean)
                // No key occurs in the text, so it is kept whole as one row.
                return
            }
            // 添加当前文本段落
            result.add(bean)
        }
    }
}
