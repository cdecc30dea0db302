/*
 * Shows one store category as a tab strip over a ViewPager of TopicFragment pages, one page per
 * sub-category in the CategoryInfo passed through the fragment arguments. Views are built lazily:
 * onCreateView marks the fragment loaded, setUserVisibleHint re-checks, and showIfVisible runs
 * initViews only when the fragment is both loaded and visible, and only once. initViews reads the
 * arguments, builds the topic list, wires the tabs, pager, adapter and listeners, then selects a
 * deep-linked tab. The companion bridges let the pager adapter and page listener read the category
 * and topics and move currentTopic. A missing category, or one with no sub-categories, finishes
 * the hosting activity.
 */
package com.fennomex.camera.lite.store.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.fennomex.camera.lite.store.R
import com.fennomex.camera.lite.store.callback.ResultListener
import com.fennomex.camera.lite.store.material.CategoryInfo
import com.fennomex.camera.lite.store.scroll.ScrollListenerSetter
import com.fennomex.camera.lite.store.scroll.StoreScrollListener
import com.fennomex.camera.lite.widget.tablayout.SlidingTabLayout

/**
 *分类界面
 */
class CategoryFragment : Fragment(), ResultListener, ScrollListenerSetter {

    val TAG = "SolidStoreCategoryFg"
    var debug = false
        private set

    /**
     * Index i here matches index i in the category's list and pager position i, which
     * refreshCurrentCategory relies on.
     */
    private val topicList = ArrayList<TopicFragment>()
    /**
     * Starts as the first topic and is changed through setCurrentTopic; only this page gets
     * exposure reports.
     */
    private var currentTopic: TopicFragment? = null

    private var categoryInfo: CategoryInfo? = null

    private var fromSource: String? = null

    private var tabLayout: SlidingTabLayout? = null
    private var viewPager: ViewPager? = null

    private var scrollListener: StoreScrollListener? = null

    /**
     * categoryLoaded means the root view exists, and contentShown keeps initViews from running
     * twice; onDestroyView clears both.
     */
    private var categoryLoaded: Boolean = false
    private var contentShown: Boolean = false

    /**
     * Kept after onDestroyView, so a later onCreateView returns the same view without calling
     * markLoadedAndShow.
     */
    private var rootView: View? = null

    private fun markLoadedAndShow() {
        categoryLoaded = true
        showIfVisible()
    }

    private fun buildTopicList() {
        val categoryInfo = categoryInfo
        if (categoryInfo != null) {
            val list = categoryInfo.getList()
            if (list != null) {
                for (i in 0 until list.size) {
                    val info = list[i]
                    // Each page gets the parent classify id, its own classify id and name, the
                    // source and its position i.
                    val fragment = TopicFragment.newInstance(
                            this.categoryInfo?.getClassifyIdValue(),
                            info.getClassifyIdValue(), getCategoryName(info), fromSource, i)
                    fragment.setExposureListener(scrollListener)
                    topicList.add(fragment)
                }
            }

            // A null list leaves topicList empty, so this also covers it; the activity finishes
            // and currentTopic stays unchanged.
            if (topicList.isEmpty()) {
                activity?.finish()
                return
            }
            currentTopic = topicList[0]
        } else {
            activity?.finish()
        }
    }

    private fun showIfVisible() {
        // Example: when setUserVisibleHint(true) arrives before onCreateView, nothing happens yet,
        // and the later onCreateView shows the content.
        if (!categoryLoaded) {
            return
        }
        if (userVisibleHint) {
            if (!contentShown) {
                showContent()
                // Set after showContent, so the views are built at most once until onDestroyView
                // resets the flag.
                contentShown = true
            }
        }
    }

    private fun showContent() {
        initViews(rootView)
    }

    override fun showTopicFragment() {
        // Exposure is reported only when both the category and a current topic are set.
        if (categoryInfo != null && currentTopic != null) {
            if (debug) {
                Log.d(TAG, "=========showTopicFragment=========")
            }
            currentTopic?.reportExposure()
        }
    }

    fun isDebug(): Boolean = debug

    fun getLogTag(): String = TAG

    companion object {
        /*
         * Static bridges for the pager adapter and page listener of this package.
         */
        @JvmStatic
        fun getCategoryInfo(fragment: CategoryFragment): CategoryInfo? = fragment.categoryInfo

        @JvmStatic
        fun getTopicList(fragment: CategoryFragment): ArrayList<TopicFragment> = fragment.topicList

        @JvmStatic
        fun rebuildTopics(fragment: CategoryFragment) {
            fragment.buildTopicList()
        }

        @JvmStatic
        fun setCurrentTopic(fragment: CategoryFragment, topic: TopicFragment?) {
            fragment.currentTopic = topic
        }

        fun newInstance(categoryInfo: CategoryInfo, from: String?, selectTwoId: Int?): CategoryFragment {
            val fragment = CategoryFragment()
            val args = Bundle()
            args.putSerializable("categoryInfo", categoryInfo)
            args.putString("EXTRA_FROM", from)
            // The deep link key is written only for a non-null id; initViews reads an absent key
            // as -1.
            selectTwoId?.let {
                args.putInt("deep_link_two_id", selectTwoId)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_solid_store_category, container, false)
            markLoadedAndShow()
        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()

        categoryLoaded = false
        contentShown = false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        showIfVisible()
    }

    override fun refreshCurrentCategory() {
        if (viewPager != null) {
            // The pager position is used directly as an index into topicList.
            topicList[viewPager!!.currentItem].refreshAdapter()
        }
    }

    private fun initViews(rootView: View?) {
        // Requires the categoryInfo argument, because a missing one makes this non-null cast
        // throw.
        val ci = arguments?.getSerializable("categoryInfo") as CategoryInfo
        fromSource = arguments?.getString("EXTRA_FROM")
        // This is null only when arguments is null; an absent key gives -1, and selectTab then
        // skips it.
        val deepLinkTwoId: Int? = arguments?.getInt("deep_link_two_id", -1)
        categoryInfo = ci
        buildTopicList()

        tabLayout = rootView?.findViewById(R.id.store_top_menu)
        viewPager = rootView?.findViewById(R.id.store_view_pager)

        val titlebar = rootView?.findViewById<ImageView>(R.id.titlebar_left)
        titlebar?.setOnClickListener(BackClickListener(this))

        viewPager?.addOnPageChangeListener(PageChangeListener(this))

        // The adapter is attached only once, so a pager that already has one keeps it.
        if (viewPager?.adapter == null)
            viewPager?.adapter = CategoryPagerAdapter(this, childFragmentManager)

        tabLayout?.setViewPager(viewPager)

        selectTab(deepLinkTwoId)
    }

    private fun selectTab(deepLinkTwoId: Int?) {
        if (deepLinkTwoId != null) {
            if (deepLinkTwoId >= 0) {
                // The loop does not stop at a match, so the last match wins; for ids [5, 7, 7] and
                // deepLinkTwoId 7, position ends as 2.
                var position = -1
                categoryInfo?.getList()?.let { categoryList ->
                    for (i in categoryList.indices) {
                        val category = categoryList[i]
                        if (category.getClassifyIdValue() == deepLinkTwoId) {
                            position = i;
                        }
                    }
                }
                // When no sub-category matches, the tab layout keeps its current tab.
                if (position > -1) {
                    tabLayout?.setCurrentTab(position)
                }
            }
        }
    }

    fun getCategoryName(categoryInfo: CategoryInfo?): String? {
        return categoryInfo?.getClassifyName()
    }

    override fun setStoreScrollListener(storeScrollListener: StoreScrollListener) {
        scrollListener = storeScrollListener
    }
}
