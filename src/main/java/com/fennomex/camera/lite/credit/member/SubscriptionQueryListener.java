/*
 * Handles the product query result for SubscriptionActivity. A nonzero response code, or a null or
 * empty list, puts the exception layout into its error state, shows a toast and reports a
 * "fee_retry" event. Otherwise the products are reordered to put the half-yearly and quarterly
 * plans near the front. A new GoodsAdapter, wired to the activity as its click handler, is then
 * set on the goods list.
 */
package com.fennomex.camera.lite.credit.member;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.s;
import com.fennomex.camera.lite.credit.CreditManager;
import com.fennomex.camera.lite.credit.R;
import com.fennomex.camera.lite.analytics.LogSink;
import com.fennomex.camera.lite.utils.ToastUtils;
import com.fennomex.camera.lite.widget.ExceptionLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionQueryListener implements s {
    final SubscriptionActivity activity;

    @Override
    public void a(int responseCode, List<? extends SkuDetails> skus) {
        // As with the purchase result, a callback that arrives after the activity starts finishing
        // is ignored.
        if (activity.isFinishing()) {
            return;
        }

        if (SubscriptionActivity.updateScreenRatio()) {
            Log.d("SubscriptionPage", String.valueOf(responseCode) + "\n" + skus);
        }

        // Only a response code of 0 with at least one product counts as success.
        if (responseCode != 0 || skus == null || skus.isEmpty()) {
            ((ExceptionLayout) activity.findCachedViewById(R.id.exception_layout)).setLayoutState(ExceptionLayout.State.ERROR);
            ToastUtils.showToast(activity, R.string.server_error);
            LogSink watcher = CreditManager.instance.getWatcher();
            if (watcher != null) {
                String fromSource = SubscriptionActivity.getFromSource(activity);
                if (fromSource == null) {
                    fromSource = "";
                }

                watcher.reportEventWithDetail("fee_retry", fromSource, null);
            }
        } else {
            // half-yearly first, quarterly second, the rest after
            ArrayList orderList = new ArrayList(3);
            Iterator sku;
            SkuDetails sku1;
            if (skus.iterator().hasNext()) {
                sku = skus.iterator();

                // Each insert sees only the items placed so far. Half-yearly goes to index 0,
                // quarterly to index 1 (or 0 while the list is empty), and anything else to the
                // end. Example: arriving as quarterly, monthly, half-yearly gives [quarterly],
                // then [quarterly, monthly], then [half-yearly, quarterly, monthly].
                while (sku.hasNext()) {
                    sku1 = (SkuDetails) sku.next();
                    if (Intrinsics.areEqual(sku1.b(), "subs_half_yearly")) {
                        orderList.add(0, sku1);
                    } else if (Intrinsics.areEqual(sku1.b(), "subs_quarterly")) {
                        orderList.add(Math.min(1, orderList.size()), sku1);
                    } else {
                        orderList.add(sku1);
                    }
                }
            }

            ((ExceptionLayout) activity.findCachedViewById(R.id.exception_layout)).setBackgroundColor(activity.getResources().getColor(R.color.translucent));
            ((ExceptionLayout) activity.findCachedViewById(R.id.exception_layout)).setLayoutState(ExceptionLayout.State.DATA);
            // A fresh layout manager and adapter are created on every successful result, replacing
            // any earlier ones on the list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            GoodsAdapter adapter = new GoodsAdapter();
            adapter.setGoods(orderList);
            // The activity itself is the goods click listener, so a row tap reaches it through
            // GoodsItemClickListener.
            adapter.setOnGoodsItemClickListener(activity);
            RecyclerView recy_goods = (RecyclerView) activity.findCachedViewById(R.id.recy_goods);
            Intrinsics.checkExpressionValueIsNotNull(recy_goods, "recy_goods");
            recy_goods.setLayoutManager(layoutManager);
            recy_goods = (RecyclerView) activity.findCachedViewById(R.id.recy_goods);
            Intrinsics.checkExpressionValueIsNotNull(recy_goods, "recy_goods");
            recy_goods.setAdapter(adapter);
        }
    }

    SubscriptionQueryListener(SubscriptionActivity activity) {
        this.activity = activity;
    }
}
