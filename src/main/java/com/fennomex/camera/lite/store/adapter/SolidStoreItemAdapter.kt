/*
 * Fills a row of store materials inside a topic card, binds each cell's preview and its download,
 * price or reward badge, and routes taps to opening, unlocking or downloading the material.
 * setItems replaces the list and remembers the first material's type id, which newly created
 * holders use to size their cells. Click listeners receive the adapter and the item and call back
 * through the companion functions. dispatchItemClick leads into handleItemClick, which chooses
 * between StoreItemOpener, the credit unlock dialog and StoreDownloader. The badge shown in
 * onBindViewHolder and the branch taken on a tap rest on the same isVip, price and CreditManager2
 * mode checks.
 */
package com.fennomex.camera.lite.store.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.fennomex.camera.lite.credit.CreditManager2
import com.fennomex.camera.lite.credit.ui.widget.GoodsPriceTagView
import com.fennomex.camera.lite.store.DownloadFailureRecorder
import com.fennomex.camera.lite.store.R
import com.fennomex.camera.lite.store.download2.RoundedCornerTransformation
import com.fennomex.camera.lite.store.download2.StoreDownloader
import com.fennomex.camera.lite.store.download2.StoreItemOpener
import com.fennomex.camera.lite.store.download2.StoreLayoutUtil
import com.fennomex.camera.lite.store.download2.StoreStateHelper
import com.fennomex.camera.lite.store.exception.StoragePermissionException
import com.fennomex.camera.lite.store.material.StoreMaterial
import com.fennomex.camera.lite.utils.ThrottleUtils
import com.fennomex.camera.lite.widget.SquareRelativeLayout

class SolidStoreItemAdapter(
    val context: Context,
    private val withPrice: Boolean,
    private val pageName: String?,
    private val source: String?,
) : RecyclerView.Adapter<SolidStoreItemAdapter.SolidStoreItemHolder>() {
    /**
     * getItemList returns this same list, not a copy, and setItems replaces its contents in place.
     */
    private val items: ArrayList<StoreMaterial>
    /**
     * Holds the type id of the first material from the last non-empty setItems call, and 0 until
     * then; it is read only when a holder is created.
     */
    private var sortType = 0
    /**
     * Set by the owning SolidStoreTopicHolder right after that holder creates this adapter.
     */
    private var parentHolder: SolidStoreTopicAdapter.SolidStoreTopicHolder? = null

    fun hasItems(): Boolean {
        return items.isNotEmpty()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getItemList(): List<StoreMaterial> {
        return items
    }

    fun setParentHolder(parentHolder: SolidStoreTopicAdapter.SolidStoreTopicHolder) {
        this.parentHolder = parentHolder
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): SolidStoreItemHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_topic_item, parent, false)
        // The sortType passed here stays fixed for the holder's lifetime, so holders created
        // before setItems changes the type keep the older scale.
        return SolidStoreItemHolder(view, withPrice, sortType)
    }

    /**
     * Only materials with type id 1100000 go through the VIP and credit checks. A VIP one opens
     * directly, a non-VIP one goes to showCreditUnlock, and every other type opens directly.
     */
    private fun handleItemClick(context: Context, material: StoreMaterial, source: String?, page: String?) {
        val isStoreItem = material.materialTypeId == 1100000
        if (isStoreItem) {
            if (material.isVip) {
                StoreItemOpener.openStoreItem(context, material, source)
            } else {
                try {
                    showCreditUnlock(context, material, source,page)
                } catch (ex: StoragePermissionException) {
                    DownloadFailureRecorder.INSTANCE.recordFailure(material, this, source, page)
                }
            }
        } else {
            StoreItemOpener.openStoreItem(context, material, source)
        }
    }

    @Throws(StoragePermissionException::class)
    private fun showCreditUnlock(
        context: Context,
        material: StoreMaterial,
        source: String?,
        page: String?,
    ) {
        // For example, a material priced 30 in non-member credit mode shows the unlock dialog,
        // while a price of 0, or member credit mode, downloads at once.
        if (CreditManager2.isNonMemberCredit() && material.price > 0) {
            // The throttle guards only the dialog; the download branch runs without it.
            if (!ThrottleUtils.shouldAcceptTap()) {
                return
            }
            val resourceType = CreditManager2.companion.mapCodeToScene(material.materialTypeId)
            // The context must be an Activity because it is cast here. The callback carries this
            // adapter, the material, the source and the page for the unlock result.
            CreditManager2.companion.showUnlockResourceDialog((context as Activity),
                resourceType,
                source,
                ResourceUnlockCallback(this, context, material, source, page))
        } else {
            StoreDownloader.instance.download(context, material, source, page, this)
        }
    }

    /**
     * An empty list clears the row and leaves sortType unchanged; a non-empty one takes the type
     * id of its first element. A full refresh follows either way.
     */
    fun setItems(topicList: ArrayList<StoreMaterial>) {
        items.clear()
        items.addAll(topicList)
        if(items.size > 0){
            val info = topicList[0]
            sortType = info.materialTypeId
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: SolidStoreItemHolder,
        position: Int,
    ) {
        val item = items[position]
        // The same placeholder shows while loading and on error, and the preview is center-cropped
        // before its corners are rounded with a value of 6.
        Glide.with(
            context
        ).load(item.preview).placeholder(R.drawable.store_item_placeholder)
            .error(R.drawable.store_item_placeholder)
            .transform(CenterCrop(context), RoundedCornerTransformation(context, 6))
            .into(holder.previewView)
        holder.previewView?.setOnClickListener(
            AssetClickListener(this, item)
        )
        // StoreStateHelper sets the select state first, and the show calls below then override the
        // download view's selection and visibility.
        StoreStateHelper.updateSelectState(holder.downloadView, item)
        // A VIP item shows the selected download icon. Otherwise a positive price shows the price
        // tag in member credit mode or the reward flag in non-member credit mode, and any other
        // case shows the plain download icon.
        if (!item.isVip) {
            if (CreditManager2.isMemberCredit() && item.price > 0) {
                holder.showPrice(item.price)
            } else if (CreditManager2.isNonMemberCredit() && item.price > 0) {
                holder.showReward()
            } else {
                holder.showNormal()
            }
        } else {
            holder.showSelected()
        }
        // Each tappable view gets its own listener built from this adapter and the bound item.
        holder.downloadView?.setOnClickListener(
            ResourceClickListener(this, item)
        )
        holder.priceTagView?.setOnClickListener(
            ResourceTapListener(this, item)
        )
        holder.rewardView?.setOnClickListener(
            ResourceSelectListener(this, item)
        )
    }

    /**
     * Looks up the cell's optional views once. Each of the four show states sets all three badge
     * views, so a recycled cell keeps no leftover badge.
     */
    class SolidStoreItemHolder(
        itemView: View,
        private val withPrice: Boolean,
        sortType: Int,
    ) : RecyclerView.ViewHolder(itemView) {
        val previewView: ImageView?
        val downloadView: ImageView?
        private val context: Context = itemView.context
        val rewardView: ImageView?
        val priceTagView: GoodsPriceTagView?

        init {
            previewView = itemView.findViewById(R.id.img_preview) as ImageView?
            downloadView = itemView.findViewById(R.id.img_download) as ImageView?
            rewardView = itemView.findViewById(R.id.img_reward_flag) as ImageView?
            priceTagView = itemView.findViewById(R.id.goods_price_view) as GoodsPriceTagView?
            val layout =
                itemView.findViewById<SquareRelativeLayout>(R.id.item_container)
            // When the adapter is built with withPrice false, the container width is set as a
            // fraction of the parent, taken from StoreLayoutUtil for the sort type.
            if (!withPrice) {
                layout.setWidthPercentOfParent(StoreLayoutUtil.getScaleRatio(sortType))
            }
        }

        /**
         * The download icon is hidden but still marked selected, as in showReward.
         */
        fun showPrice(price: Int) {
            downloadView?.visibility = View.GONE
            downloadView?.isSelected = true
            priceTagView?.visibility = View.VISIBLE
            priceTagView?.setGoodsPrice(price)
            rewardView?.visibility = View.GONE
        }

        fun showNormal() {
            downloadView?.visibility = View.VISIBLE
            downloadView?.isSelected = false
            priceTagView?.visibility = View.GONE
            rewardView?.visibility = View.GONE
        }

        fun showSelected() {
            downloadView?.visibility = View.VISIBLE
            downloadView?.isSelected = true
            priceTagView?.visibility = View.GONE
            rewardView?.visibility = View.GONE
        }

        fun showReward() {
            downloadView?.visibility = View.GONE
            downloadView?.isSelected = true
            priceTagView?.visibility = View.GONE
            rewardView?.visibility = View.VISIBLE
        }
    }

    init {
        items = ArrayList()
    }

    companion object {
        /*
         * Static bridges for the click and unlock listeners of this package.
         */
        @JvmStatic
        fun getPageName(adapter: SolidStoreItemAdapter): String? = adapter.pageName

        @JvmStatic
        fun getSource(adapter: SolidStoreItemAdapter): String? = adapter.source

        /**
         * Callers pass page before source, and handleItemClick receives them as source then page.
         */
        @JvmStatic
        fun dispatchItemClick(adapter: SolidStoreItemAdapter, context: Context, material: StoreMaterial, page: String?, source: String?) {
            adapter.handleItemClick(context, material, source, page)
        }
    }
}
