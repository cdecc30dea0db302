/*
 * A bottom tab bar of five fixed icon views that switches a ViewPager between store categories.
 * setDataList matches each category's classifyIdValue to one icon, shows that icon and stores the
 * category's list index in the icon's tag, using -1 for icons without a category. A click reads
 * the clicked icon's tag and moves the pager without animation. updateSelection highlights the
 * icon whose tag equals a page index, and setViewPager registers a page-change listener and
 * highlights index 0. setDataList has to run before updateSelection or a click, because those cast
 * the tags to Int.
 */
package com.fennomex.camera.lite.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.fennomex.camera.lite.store.R
import com.fennomex.camera.lite.store.material.CategoryInfo

/**
 * 商店底部导航栏，每个按钮的tag保存其对应的页面位置（没有时为-1）
 ***/
class SolidStoreBottomIndicator(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {
    private var viewPager: ViewPager? = null
    /**
     * Categories in pager order; selectByType searches this list by classifyIdValue.
     */
    private var dataList: ArrayList<CategoryInfo>? = null
    private var context: Context? = null
    private var recommendView: View? = null
    private var cutView: View? = null
    private var stickerView: View? = null
    private var statusView: View? = null
    private var faceSwapView: View? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        this.context = context
        LayoutInflater.from(context)
                .inflate(R.layout.layout_solid_store_bottom_indicator, this)
        recommendView = findViewById(R.id.img_recommend)
        cutView = findViewById(R.id.img_cut)
        stickerView = findViewById(R.id.img_sticker)
        statusView = findViewById(R.id.img_status)
        statusView = findViewById(R.id.img_status)
        faceSwapView = findViewById(R.id.img_face_swap)


        recommendView?.setOnClickListener(this)
        cutView?.setOnClickListener(this)
        stickerView?.setOnClickListener(this)
        statusView?.setOnClickListener(this)
        faceSwapView?.setOnClickListener(this)
    }

    /***
     * 更新UI选中状态
     */
    fun updateSelection(index: Int) {
        // The tags are the page indices set by setDataList; a view with no tag fails the cast to
        // Int.
        val indexRecommend = recommendView?.getTag() as Int
        val indexCut = cutView?.getTag() as Int
        val indexSticker = stickerView?.getTag() as Int
        val indexStatus = statusView?.getTag() as Int
        val indexFaceSwap = faceSwapView?.getTag() as Int

        // Clears every icon first, then selects only the first icon, in this order, whose tag
        // equals index; if none matches, no icon is selected.
        setAllSelected(false)
        if (index == indexRecommend) {
            recommendView?.isSelected = true
        } else if (index == indexCut) {
            cutView?.isSelected = true
        } else if (index == indexSticker) {
            stickerView?.isSelected = true
        } else if (index == indexStatus) {
            statusView?.isSelected = true
        } else if (index == indexFaceSwap) {
            faceSwapView?.isSelected = true
        }
    }

    /**
     * Maps the clicked view to its icon's tag. An unknown view, or an icon with no category,
     * yields -1, which selectIndex ignores.
     */
    override fun onClick(v: View?) {

        val index: Int
        if (v != null && v.id == R.id.img_recommend) {
            index = recommendView?.getTag() as Int
        } else if (v != null && v.id == R.id.img_cut) {
            index = cutView?.getTag() as Int
        } else if (v != null && v.id == R.id.img_sticker) {
            index = stickerView?.getTag() as Int
        } else if (v != null && v.id == R.id.img_status) {
            index = statusView?.getTag() as Int
        } else if (v != null && v.id == R.id.img_face_swap) {
            index = faceSwapView?.getTag() as Int
        } else {
            index = -1
        }
        selectIndex(index)
    }

    /**
     * Highlights the icon for page 0; the pager's current item is not changed here.
     */
    fun setViewPager(viewPager: ViewPager?) {
        this.viewPager = viewPager
        viewPager?.addOnPageChangeListener(IndicatorPageChangeListener(this))
        updateSelection(0)
    }

    /***
     * 选中Tab
     */
    fun selectByType(index: Int?) {
        // Finds the list position of the category with the given classifyIdValue. indexOfFirst
        // gives -1 when nothing matches, and selectIndex ignores it. With no index or no list, the
        // pager jumps to page 0.
        if (index != null && dataList != null) {
            selectIndex(dataList?.indexOfFirst { it.classifyIdValue == index } ?: 0)
        } else {
            viewPager?.setCurrentItem(0, false)
        }
    }

    fun setDataList(list: ArrayList<CategoryInfo>) {
        dataList = list
        // Resets every tag to -1, so clicks and updateSelection do not match icons whose category
        // is missing from this list. Icons are only made visible here, never hidden.
        recommendView?.setTag(-1)
        cutView?.setTag(-1)
        stickerView?.setTag(-1)
        statusView?.setTag(-1)
        faceSwapView?.setTag(-1)

        // Each known classifyIdValue stores its list position as the tag. For example, a list
        // whose entries have the values 1200000 and then 900000 tags recommendView with 0 and
        // stickerView with 1. Values not listed here get no icon, and if a value appears twice,
        // the later position wins.
        for (index in list.indices) {
            val item = list[index]
            when (item.classifyIdValue) {
                1200000 -> {
                    recommendView?.visibility = View.VISIBLE
                    recommendView?.setTag(index)
                }
                800000 -> {
                    cutView?.visibility = View.VISIBLE
                    cutView?.setTag(index)
                }
                900000 -> {
                    stickerView?.visibility = View.VISIBLE
                    stickerView?.setTag(index)
                }
                1000000 -> {
                    statusView?.visibility = View.VISIBLE
                    statusView?.setTag(index)
                }
                1100000 -> {
                    faceSwapView?.visibility = View.VISIBLE
                    faceSwapView?.setTag(index)

                }
            }
        }
    }

    /**
     * -1 means the icon has no page; any other value moves the pager straight to that page,
     * without smooth scrolling.
     */
    private fun selectIndex(index: Int) {
        if (index == -1) {
            return
        }
        viewPager?.setCurrentItem(index, false)
    }

    private fun setAllSelected(isSelected: Boolean) {
        recommendView?.isSelected = isSelected
        cutView?.isSelected = isSelected
        stickerView?.isSelected = isSelected
        statusView?.isSelected = isSelected
        faceSwapView?.isSelected = isSelected
    }
}
