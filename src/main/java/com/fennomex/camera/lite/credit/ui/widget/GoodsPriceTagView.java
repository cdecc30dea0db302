/*
 * Small tag that shows a coin price. The constructor inflates its layout and keeps the price text
 * view. setGoodsPrice writes the number or hides the tag.
 */
package com.fennomex.camera.lite.credit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fennomex.camera.lite.credit.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class GoodsPriceTagView extends FrameLayout {
    /**
     * Resolved once in the constructor after inflation, so setGoodsPrice needs no lookup.
     */
    private final TextView priceText;

    private HashMap viewCache;

    /**
     * Lazy map from id to view. A missing id stores null and is looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * A price of zero hides the tag. A later non-zero price updates the text and makes the tag
     * visible again. Negative values are shown as they are.
     */
    public final void setGoodsPrice(int price) {
        if (price == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            priceText.setText(String.valueOf(price));
        }
    }

    public GoodsPriceTagView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Attaches the layout to this view. This must come before the lookup of coin_num_tv below.
        FrameLayout.inflate(context, R.layout.goods_price_tag_layout, this);
        TextView coin_num_tv = (TextView) findCachedView(R.id.coin_num_tv);
        Intrinsics.checkExpressionValueIsNotNull(coin_num_tv, "coin_num_tv");
        this.priceText = coin_num_tv;
    }

    public GoodsPriceTagView(Context context, AttributeSet attributeSet) {
        // Delegates with 0 as the default style attribute.
        this(context, attributeSet, 0);
    }

}
