/*
 * Row view for one purchasable item. Its constructor inflates the item layout into itself.
 * bindGoods fills in the validity period as the title and sets the price, the best-value badge and
 * the background. Child views are found through findCachedView. It keeps a lazily created map from
 * id to view, so repeated binds skip findViewById.
 */
package com.fennomex.camera.lite.credit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennomex.camera.lite.credit.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class GoodsItemView extends RelativeLayout {

    /**
     * Created on the first findCachedView call. Keys are boxed view ids.
     */
    private HashMap viewCache;

    /**
     * Returns the cached view for the id, or looks it up and stores it.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        // If findViewById finds nothing, null is stored. A null entry reads as a miss, so the
        // lookup repeats on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Both strings are checked non-null up front. Each call also makes the row visible, so a
     * hidden row shows again once it is bound.
     */
    public final void bindGoods(String price, String goodsValidityPeriod, boolean showBestValue, boolean subscribed) {
        Intrinsics.checkParameterIsNotNull(price, "price");
        Intrinsics.checkParameterIsNotNull(goodsValidityPeriod, "goodsValidityPeriod");
        this.setVisibility(VISIBLE);
        TextView tv_title = (TextView) findCachedView(R.id.tv_title);
        Intrinsics.checkExpressionValueIsNotNull(tv_title, "tv_title");
        tv_title.setText(goodsValidityPeriod);
        TextView tv_price = (TextView) findCachedView(R.id.tv_price);
        Intrinsics.checkExpressionValueIsNotNull(tv_price, "tv_price");
        tv_price.setText(price);
        // The badge is set visible or gone on every bind, so a rebound row never keeps the
        // previous item's badge.
        if (showBestValue) {
            TextView tv_best_value = (TextView) findCachedView(R.id.tv_best_value);
            Intrinsics.checkExpressionValueIsNotNull(tv_best_value, "tv_best_value");
            tv_best_value.setVisibility(VISIBLE);
        }else{
            TextView tv_best_value = (TextView) findCachedView(R.id.tv_best_value);
            Intrinsics.checkExpressionValueIsNotNull(tv_best_value, "tv_best_value");
            tv_best_value.setVisibility(GONE);
        }
        // A subscribed item gets the normal subscription background. Any other item gets the
        // pressed background.
        if (subscribed) {
            LinearLayout ll_container = (LinearLayout) findCachedView(R.id.ll_container);
            Intrinsics.checkExpressionValueIsNotNull(ll_container, "ll_container");
            Context context = getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            ll_container.setBackground(context.getResources().getDrawable(R.drawable.subscription_normal_background));
        } else {
            LinearLayout ll_container = (LinearLayout) findCachedView(R.id.ll_container);
            Intrinsics.checkExpressionValueIsNotNull(ll_container, "ll_container");
            Context context = getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            ll_container.setBackground(context.getResources().getDrawable(R.drawable.goods_pressed_bg));
        }
    }

    public GoodsItemView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Inflating with this as the root attaches the layout's views directly as children of this
        // RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.goods_view_layout, this);
    }

    public GoodsItemView(Context context, AttributeSet attributeSet) {
        // The XML constructor passes 0, so no default style attribute applies.
        this(context, attributeSet, 0);
    }
}
