/*
 * Builds the store's list of topic cards, with an optional header view at position 0 and a footer
 * row always at the end. Each topic card creates its own nested SolidStoreItemAdapter and hands it
 * the topic's materials on bind. When a header is present, positions map to topicList by
 * subtracting one. View types come from each topic's first classify id, while the header uses
 * Int.MIN_VALUE and the footer Int.MAX_VALUE. setHeaderView and setTopicList send their own change
 * notifications, so callers only set the data.
 */
package com.fennomex.camera.lite.store.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fennomex.camera.lite.store.R
import com.fennomex.camera.lite.store.download2.AspectRatioBitmapTarget
import com.fennomex.camera.lite.store.material.CategoryInfo2

class SolidStoreTopicAdapter(
    private val context: Context,
    private val firstId: Int?,
    private val secondId: Int?,
    private val source: String?,
    private val page: String?,
) : RecyclerView.Adapter<SolidStoreTopicAdapter.BaseViewHolder>() {

    private val footerType = Int.MAX_VALUE

    private val headerType = Int.MIN_VALUE

    private var headerView: View? = null

    private val topicList = ArrayList<CategoryInfo2>()

    /**
     * The footer always adds one row and a header adds another. For example, 3 topics with a
     * header give 5 rows: the header at 0, topics at 1 to 3 and the footer at 4.
     */
    override fun getItemCount(): Int {
        return if (hasHeader()) topicList.size + 2 else topicList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        if (hasHeader() && position == 0) {
            return headerType
        }
        if (position == itemCount - 1) {
            return footerType
        }
        val item = topicList[getRealPosition(position)]
        // Topics with no first classify id use view type 4. The type is passed to the holder but
        // does not change the inflated layout.
        return item.getOneClassifyId() ?: 4
    }

    fun setHeaderView(view: View?) {
        // Comparing before assigning lets the notification match the change. Null to a view
        // inserts row 0, a view to null removes it, and one view to another changes it. Setting
        // the same view, or null when none was set, sends nothing.
        val isSameHeader = headerView == view
        val hadHeader = hasHeader()
        headerView = view
        if (!hadHeader && !isSameHeader) {
            notifyItemInserted(0)
        } else if (hadHeader && view == null) {
            notifyItemRemoved(0)
        } else if (!isSameHeader) {
            notifyItemChanged(0)
        }
    }


    companion object {
        /*
         * Static bridges for the "more" listener of this package.
         */
        @JvmStatic
        fun getContext(adapter: SolidStoreTopicAdapter): Context = adapter.context

        @JvmStatic
        fun getFirstId(adapter: SolidStoreTopicAdapter): Int? = adapter.firstId

        @JvmStatic
        fun getSecondId(adapter: SolidStoreTopicAdapter): Int? = adapter.secondId

        @JvmStatic
        fun getSource(adapter: SolidStoreTopicAdapter): String? = adapter.source
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder {
        return if (viewType == footerType) {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_solid_store_topic_foot, parent, false)
            BaseViewHolder(view)
        } else if (viewType == headerType) {
            // A View can have only one parent, so the header is detached from any earlier parent
            // before RecyclerView adds it. This branch requires headerView to be set.
            val headView = headerView
            val parent = headView?.parent
            if (parent != null) {
                val vg: ViewGroup = parent as ViewGroup
                vg.removeView(headView)
            }
            BaseViewHolder(headerView!!)
        } else {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_solid_store_topic_item, parent, false)
            SolidStoreTopicHolder(
                view,
                viewType,
                source,
                this,
            )
        }
    }

    /**
     * Copies the given topics, so later changes to the caller's list do not reach the adapter
     * until this is called again.
     */
    fun setTopicList(topicList: ArrayList<CategoryInfo2>) {
        this.topicList.clear()
        this.topicList.addAll(topicList)
        notifyDataSetChanged()
    }

    fun hasHeader(): Boolean {
        return headerView != null
    }

    private fun getRealPosition(position: Int): Int {
        return if (hasHeader()) {
            position - 1
        } else {
            position
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
    ) {
        // Header and footer rows need no binding here; every other row is a SolidStoreTopicHolder.
        val viewType = getItemViewType(position)
        if (viewType == footerType) {
            return
        }
        if (viewType == headerType) {
            return
        }
        holder as SolidStoreTopicHolder
        val item = topicList[getRealPosition(position)]
        holder.nameView?.text = item.getClassifyName()
        // iconView must exist in the layout, because it is dereferenced for the bitmap target.
        Glide.with(context)
            .load(item.getIcon())
            .asBitmap()
            .into(AspectRatioBitmapTarget(holder.iconView!!))
        holder.bind(item)
        // A new listener is created on each bind with the current topic, so a recycled card does
        // not act on an earlier topic.
        holder.moreContainer?.setOnClickListener(
            TopicMoreClickListener(this, item),
        )
    }

    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Each topic card owns one nested SolidStoreItemAdapter built with withPrice false and page
     * "store_list_page", so its cells are scaled by the type of the first material.
     */
    class SolidStoreTopicHolder(
        itemView: View,
        private val viewType: Int?,
        source: String?,
        private val solidStoreTopicAdapter: SolidStoreTopicAdapter,
    ) : BaseViewHolder(itemView) {
        private var topic: CategoryInfo2? = null
        private val context = itemView.context
        private val itemAdapter: SolidStoreItemAdapter
        val iconView: ImageView?
        val nameView: TextView?
        private val moreView: TextView?
        private val recyclerView: RecyclerView?
        val moreContainer: View?

        fun bind(topicInfo: CategoryInfo2) {
            topic = topicInfo
            // If the topic's list is null, the nested adapter keeps the items it held from an
            // earlier bind.
            val list = topicInfo.getList()
            if (list != null) {
                itemAdapter.setItems(list)
            }
        }

        init {
            nameView = itemView.findViewById(R.id.tv_topic_name) as TextView?
            moreView = itemView.findViewById(R.id.tv_topic_more) as TextView?
            recyclerView = itemView.findViewById(R.id.recycler_view) as RecyclerView?
            moreContainer = itemView.findViewById(R.id.fl_topic_more_container) as View?
            iconView = itemView.findViewById(R.id.img_topic_ic) as ImageView?
            itemAdapter =
                SolidStoreItemAdapter(
                    context,
                    false,
                    "store_list_page",
                    source,
                )
            itemAdapter.setParentHolder(this)
            // The nested list scrolls horizontally, with spacing from
            // HorizontalSpacingItemDecoration.
            val linearLayoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView?.layoutManager = linearLayoutManager
            recyclerView?.addItemDecoration(HorizontalSpacingItemDecoration(context))
            recyclerView?.adapter = itemAdapter
        }
    }
}
