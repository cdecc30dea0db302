/*
 * Click listener for one guide row. It looks up the item listener from the holder's adapter at
 * click time, so a listener that is set or replaced after binding still gets the click.
 */
package com.fennomex.camera.lite.guide;

import android.view.View;

final class GuideHolderClickListener implements View.OnClickListener {
    final GuideAdapter.GuideDisplayHolder holder;
    final View itemView;

    @Override
    public final void onClick(View view) {
        OnGuideItemClickListener clickListener = this.holder.getAdapter().getClickListener();
        if (clickListener != null) {
            // Passes the view captured at construction, not the clicked view argument, together
            // with the holder's position at the moment of the click; nothing happens while the
            // adapter has no listener.
            clickListener.onItemClick(this.itemView, this.holder.getAdapterPosition());
        }
    }

    GuideHolderClickListener(GuideAdapter.GuideDisplayHolder holder, View view) {
        this.holder = holder;
        this.itemView = view;
    }
}
