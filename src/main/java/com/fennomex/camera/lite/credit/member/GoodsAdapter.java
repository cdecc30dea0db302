/*
 * Shows a list of billing SkuDetails as subscription plan rows in a RecyclerView. A caller passes
 * the list to setGoods and a click listener to setOnGoodsItemClickListener. onCreateViewHolder
 * inflates each row, GoodsViewHolder finds its GoodsItemView, and onBindViewHolder fills that view
 * by matching each SkuDetails' b() value against three known plan names. The selected plan is read
 * once from SubscriptionSkus in the constructor. Row clicks go through a GoodsItemClickListener
 * built with this adapter and the row position, and the static getGoodsAt and getItemClickListener
 * accessors expose the private lookup and the listener to code outside the class.
 */
package com.fennomex.camera.lite.credit.member;

import com.fennomex.camera.lite.credit.R;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.fennomex.camera.lite.credit.ui.widget.GoodsItemView;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

public final class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Compared with each row's b() value to mark that row as selected. Within this class it is set
     * only by the constructor.
     */
    private String selectedSkuId;
    /**
     * Null until setGoods runs; getItemCount treats null and empty alike.
     */
    private List<? extends SkuDetails> goodsList;
    private GoodsAdapter.OnGoodsItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        Collection goods = (Collection) this.goodsList;
        if (goods == null || goods.isEmpty()) {
            return 0;
        } else {
            List<? extends SkuDetails> list = this.goodsList;
            if (list == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            return list.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        // Positions outside the current list size are skipped instead of reaching list.get, which
        // covers a stale position after the list shrinks.
        if (position >= 0 && position < this.getItemCount()) {
            // onCreateViewHolder always returns a GoodsViewHolder, so every row created here
            // passes this check.
            if (viewHolder instanceof GoodsAdapter.GoodsViewHolder) {
                SkuDetails goods = this.getGoods(position);
                GoodsAdapter.GoodsViewHolder holder;
                // TextUtils.equals treats two nulls as equal, so with no saved selection a row
                // whose b() is null would count as selected, but such a row is hidden below.
                boolean selected = TextUtils.equals((CharSequence) this.selectedSkuId, (CharSequence) goods.b());

                String sku = goods.b();
                if (sku != null) {
                    // The switch dispatches on String.hashCode and each case confirms the name
                    // with equals, so only the three exact names are bound. Any other value,
                    // including one that shares a hash, hides the row.
                    switch (sku.hashCode()) {
                        case -1258826195:
                            if (sku.equals("subs_quarterly")) {
                                holder = (GoodsAdapter.GoodsViewHolder) viewHolder;
                                GoodsItemView goodsView = holder.getGoodsView();
                                String price = goods.a();
                                Intrinsics.checkExpressionValueIsNotNull(price, "goods.price");
                                // R.string.months is formatted with the plan length: 3 for
                                // quarterly, 6 for half-yearly and 1 for monthly.
                                String months = holder.getGoodsView().getContext().getString(R.string.months, Integer.valueOf(3));
                                Intrinsics.checkExpressionValueIsNotNull(months, "viewHolder.goodsView.con…tring(R.string.months, 3)");
                                // The third argument is true only for the half-yearly plan. The
                                // fourth argument is the selection computed above.
                                goodsView.bindGoods(price, months, false, selected);
                                break;
                            }

                            ((GoodsAdapter.GoodsViewHolder) viewHolder).getGoodsView().setVisibility(8);
                            break;
                        case 1333287946:
                            if (sku.equals("subs_half_yearly")) {
                                holder = (GoodsAdapter.GoodsViewHolder) viewHolder;
                                GoodsItemView goodsView = holder.getGoodsView();
                                String price = goods.a();
                                Intrinsics.checkExpressionValueIsNotNull(price, "goods.price");
                                String months = holder.getGoodsView().getContext().getString(R.string.months, Integer.valueOf(6));
                                Intrinsics.checkExpressionValueIsNotNull(months, "viewHolder.goodsView.con…tring(R.string.months, 6)");
                                goodsView.bindGoods(price, months, true, selected);
                                break;
                            }

                            ((GoodsAdapter.GoodsViewHolder) viewHolder).getGoodsView().setVisibility(8);
                            break;
                        case 1987272193:
                            if (sku.equals("subs_monthly")) {
                                holder = (GoodsAdapter.GoodsViewHolder) viewHolder;
                                GoodsItemView goodsView = holder.getGoodsView();
                                String price = goods.a();
                                Intrinsics.checkExpressionValueIsNotNull(price, "goods.price");
                                String months = holder.getGoodsView().getContext().getString(R.string.months, Integer.valueOf(1));
                                Intrinsics.checkExpressionValueIsNotNull(months, "viewHolder.goodsView.con…tring(R.string.months, 1)");
                                goodsView.bindGoods(price, months, false, selected);
                                break;
                            }

                            ((GoodsAdapter.GoodsViewHolder) viewHolder).getGoodsView().setVisibility(8);
                            break;
                        // 8 is View.GONE, so an unknown or null plan name collapses the row
                        // instead of showing empty fields.
                        default:
                            ((GoodsAdapter.GoodsViewHolder) viewHolder).getGoodsView().setVisibility(8);
                    }
                } else {
                    ((GoodsAdapter.GoodsViewHolder) viewHolder).getGoodsView().setVisibility(8);
                }

                // A new listener is set on every bind so that it captures the position the row
                // currently shows.
                GoodsItemClickListener clickListener = new GoodsItemClickListener(this, position);
                View itemView = viewHolder.itemView;
                itemView.setOnClickListener((View.OnClickListener) clickListener);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p0, int p1) {
        Intrinsics.checkParameterIsNotNull(p0, "p0");
        LayoutInflater inflater = LayoutInflater.from(p0.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = inflater.inflate(R.layout.recy_goods_item, p0, false);
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        return (RecyclerView.ViewHolder) (new GoodsAdapter.GoodsViewHolder(itemView));
    }

    /**
     * Only stores the reference and does not notify the adapter, so the caller must trigger the
     * refresh after changing the list.
     */
    public final void setGoods(List<? extends SkuDetails> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        this.goodsList = list;
    }

    /**
     * Requires setGoods to have run. Bounds are checked by the caller, as onBindViewHolder does.
     */
    private final SkuDetails getGoods(int position) {
        List<? extends SkuDetails> list = this.goodsList;
        if (list == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        return list.get(position);
    }

    public final void setOnGoodsItemClickListener(GoodsAdapter.OnGoodsItemClickListener onGoodsItemClickListener) {
        Intrinsics.checkParameterIsNotNull(onGoodsItemClickListener, "onGoodsItemClickListener");
        this.itemClickListener = onGoodsItemClickListener;
    }

    public GoodsAdapter() {
        // The selection is taken from SubscriptionSkus once, when the adapter is built.
        this.selectedSkuId = SubscriptionSkus.INSTANCE.getSelectedSku();
    }

    /**
     * Static accessor that lets helper classes reach the private getGoods.
     */
    public static final SkuDetails getGoodsAt(GoodsAdapter adapter, int position) {
        return adapter.getGoods(position);
    }

    public static final GoodsAdapter.OnGoodsItemClickListener getItemClickListener(GoodsAdapter adapter) {
        return adapter.itemClickListener;
    }

    /**
     * Looks up R.id.goods_view once, when the holder is created, so the row layout must contain a
     * GoodsItemView with that id or the cast fails.
     */
    public static final class GoodsViewHolder extends RecyclerView.ViewHolder {
        private final GoodsItemView goodsView;

        public final GoodsItemView getGoodsView() {
            return this.goodsView;
        }

        public GoodsViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            View goodsView = itemView.findViewById(R.id.goods_view);
            Intrinsics.checkExpressionValueIsNotNull(goodsView, "itemView.findViewById(R.id.goods_view)");
            this.goodsView = (GoodsItemView) goodsView;
        }
    }

    /**
     * SubscriptionActivity implements this. It receives the SkuDetails of the tapped row.
     */
    public interface OnGoodsItemClickListener {
        void onGoodsItemClick(SkuDetails skuDetails);
    }
}
