/*
 * Adds top spacing above list rows. The gap depends on the row's adapter position and on whether
 * the list's adapter is a SolidStoreTopicAdapter that has a header.
 */
package com.fennomex.camera.lite.store.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.uma.utils.DisplayUtils

class TopicItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Gaps are converted from dp to pixels once, at construction. They are 16 for the header row,
     * 18 for the second row when there is a header, 17 for the first row without a header, and 24
     * for all later rows.
     */
    private val headerGap: Int = DisplayUtils.dpToPx(context, 16f)
    private val secondGap: Int = DisplayUtils.dpToPx(context, 18f)
    private val firstGap: Int = DisplayUtils.dpToPx(context, 17f)
    private val regularGap: Int = DisplayUtils.dpToPx(context, 24f)
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        val lastPosition = count - 1
        var hasHeader = false
        if (parent.adapter is SolidStoreTopicAdapter) {
            hasHeader = (parent.adapter as SolidStoreTopicAdapter).hasHeader()
        }
        // The last row, the footer for SolidStoreTopicAdapter, gets no offset. For example, a
        // header with 3 topics gives 16, 18, 24 and 24 dp at positions 0 to 3 and nothing at 4;
        // without a header, 3 topics give 17, 24, 24 and nothing.
        if (position == lastPosition) {
            return
        }
        when {
            hasHeader -> {
                when (position) {
                    0 -> {
                        outRect.top = headerGap
                    }
                    1 -> {
                        outRect.top = secondGap
                    }
                    else -> {
                        outRect.top = regularGap
                    }
                }
            }
            else -> {
                when (position) {
                    0 -> {
                        outRect.top = firstGap
                    }
                    else -> {
                        outRect.top = regularGap
                    }
                }
            }
        }
    }
}
