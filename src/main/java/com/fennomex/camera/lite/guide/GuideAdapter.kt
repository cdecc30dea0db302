/*
 * Shows a list of PromotionInfo entries as guide banners, each with an image loaded through Glide
 * and a title taken from its des field. setItems replaces the whole list and refreshes every row.
 * Holders are inflated from item_guide_display_view and get their click handling once, when they
 * are created.
 */
package com.fennomex.camera.lite.guide

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.promotion.PromotionInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fennomex.camera.lite.ad.widget.PlaceholderDrawable

class GuideAdapter(cxt: Context) : RecyclerView.Adapter<GuideAdapter.GuideDisplayHolder>() {
    private val inflater: LayoutInflater = cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val items = kotlin.collections.ArrayList<PromotionInfo>()

    var clickListener: OnGuideItemClickListener? = null

    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: GuideAdapter.GuideDisplayHolder, position: Int) {
        // A position past the end of the current list leaves the holder unbound, so it keeps
        // whatever it showed before.
        if (position < items.size) {
            holder.bind(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideAdapter.GuideDisplayHolder {
        return GuideDisplayHolder(inflater.inflate(R.layout.item_guide_display_view, parent, false))
    }

    fun setItems(dataList: List<PromotionInfo>) {
        // Entries are copied into the adapter's own list, so later changes to the caller's list
        // are not seen until setItems is called again.
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): PromotionInfo? {
        // Positions before the start or at or past the end give null instead of throwing.
        return if (position >= 0 && position < items.size) items[position] else null
    }

    inner class GuideDisplayHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val adapter: GuideAdapter = this@GuideAdapter
        private val bannerImage: ImageView = itemView.findViewById(R.id.iv_bannerView)
        private val titleText: TextView = itemView.findViewById(R.id.tv_title)
        fun bind(info: PromotionInfo) {
            itemView.apply {
                // One placeholder instance is shown both while the image loads and when the load
                // fails. The RESULT strategy keeps the transformed, center-cropped image in the
                // disk cache.
                val placeholder = PlaceholderDrawable(context)
                Glide.with(context).load(info.bannerUrl)
                    .placeholder(placeholder as Drawable)
                    .error(placeholder as Drawable)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .centerCrop()
                    .into(bannerImage)
                titleText.setText(info.des)
            }
        }

        init {
            // The listener is attached in init rather than in bind, so a recycled holder keeps a
            // single listener however often it is rebound.
            itemView.setOnClickListener(GuideHolderClickListener(this, itemView))
        }
    }
}
