/*
 * Forwards a tap on one goods row to the adapter's item-click listener, passing the goods entry at
 * the position captured when this listener was built.
 */
package com.fennomex.camera.lite.credit.member;

import android.view.View;

final class GoodsItemClickListener implements View.OnClickListener {
    final GoodsAdapter adapter;
    /**
     * Fixed at construction: if the adapter's data changes without a rebind, the tap reports
     * whatever entry now sits at this index.
     */
    final int position;

    @Override
    public final void onClick(View it) {
        GoodsAdapter.OnGoodsItemClickListener listener = GoodsAdapter.getItemClickListener(adapter);
        // With no listener registered, the tap is dropped.
        if (listener != null) {
            listener.onGoodsItemClick(GoodsAdapter.getGoodsAt(adapter, position));
        }
    }

    GoodsItemClickListener(GoodsAdapter adapter, int n) {
        this.adapter = adapter;
        this.position = n;
    }
}
