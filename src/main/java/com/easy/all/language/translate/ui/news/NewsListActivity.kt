/*
 * Shows news as a row of category tabs above a pager with one TranslationListFragment per
 * category. onInit counts entries from the main tab, registers back handling, wires tab clicks to
 * page changes and attaches the page-change callback and both adapters. It then fills the tabs and
 * the pager from the view model's category list and writes today's month and day into the date
 * header. Tab clicks move the pager, and the page callback is given the activity.
 */
package com.easy.all.language.translate.ui.news

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearSmoothScroller
import app.analytics.EventReporter
import app.binding.NewsListBinding
import app.dialog2.BindingActivity
import app.history.DateCategoryViewModel
import app.history.HistoryAdapter2
import app.history.NewsListClickHandler
import app.history.NewsPageChangeCallback
import app.history.TabListAdapter
import app.history.TranslationListFragment
import app.support.PromoController
import app.view.clicksThrottle as setDefaultClickListener
import app.wordle.ActivityBackCallback
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NewsListActivity : BindingActivity<NewsListBinding>() {
    private val viewModel by viewModels<DateCategoryViewModel>()
    // 分类标签适配器
    val newsListAdapter by lazy {
        TabListAdapter()
    }
    /**
     * Holds one fragment per category; onInit replaces its whole list at once.
     */
    val categoryPagerAdapter by lazy {
        HistoryAdapter2(supportFragmentManager, lifecycle)
    }

    override fun createBinding(): NewsListBinding {
        return NewsListBinding.inflate(layoutInflater)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        EventReporter.logEvent2("DT_News_list_enter", null)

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

        setupCategoryTabs()

        binding.pager.registerOnPageChangeCallback(NewsPageChangeCallback(this))

        setupViewBinding()

        setupNewsList()

        // The value is read once, so if the LiveData has no value yet, nothing is submitted and
        // both the tabs and the pager stay empty.
        viewModel.categories.value?.let { categories ->
            newsListAdapter.submitList(categories as List<Any>)
            // 为每个分类创建一个页面，第一个分类为默认页
            val fragments = categories.mapIndexed { index, category ->
                val fragment = TranslationListFragment()
                fragment.arguments = Bundle()
                fragment.index = index
                fragment.category = category
                // Example: categories A, B and C give fragments with index 0, 1 and 2, and only
                // A's is marked as the first page.
                fragment.isFirstPage = index == 0
                fragment
            }.toMutableList()
            categoryPagerAdapter.fragments = fragments
            // The whole adapter is refreshed because the fragment list was swapped out, then page
            // 0 is shown without animation.
            categoryPagerAdapter.notifyDataSetChanged()
            binding.pager.setCurrentItem(0, false)
        }
        val today = Date()
        // The pattern uses the device locale for formatting; 5 March prints as 03/05.
        val formattedDate = SimpleDateFormat("MM/dd", Locale.getDefault()).format(today)
        (binding.dateHeader.secondView as TextView).text = formattedDate
        binding.dateHeader.firstView.visibility = View.GONE
    }


    private fun setupViewBinding() {
        binding.tabRecycler.adapter = newsListAdapter
    }

    private fun setupCategoryTabs() {
        // A tab click jumps the pager to that page without animation, then smoothly scrolls the
        // tab strip so the tapped tab lines up with its start edge.
        newsListAdapter.clickListener = { position ->
            // 滚动到对应页面
            binding.pager.setCurrentItem(position, false)
            binding.tabRecycler.run {
                val smoothScroller = object : LinearSmoothScroller(context) {
                    override fun getHorizontalSnapPreference(): Int  = SNAP_TO_START
                }
                smoothScroller.targetPosition = position
                layoutManager?.startSmoothScroll(smoothScroller)
            }
        }
    }

    private fun setupNewsList() {
        // One page on each side of the current one stays alive. Since isSaveEnabled is false, the
        // pager does not restore its own state, so after recreation the rebuild and
        // setCurrentItem(0) in onInit decide the page.
        binding.pager.offscreenPageLimit = 1
        binding.pager.isSaveEnabled = false
        binding.pager.adapter = categoryPagerAdapter

    }

    /** The back button: NewsListClickHandler kind 0 (back). */
    private fun handleMenuItemClick(view: View) {
        NewsListClickHandler(this, 0).invoke(view)
    }

    companion object {
        /** The category page shown first. */
        const val defaultTab = 0
    }
}
