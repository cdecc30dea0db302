/*
 * Forwards a tap on a ReportItemTypeView to that view's category listener, passing the view's type
 * rather than its adapter position.
 */
package com.fennomex.camera.lite.ugc.views.report;

import android.view.View;

final class ReportItemClickListener implements View.OnClickListener {
    final ReportItemTypeView itemView;

    @Override
    public final void onClick(View it) {
        // Without a listener the tap is dropped, and the type is -1 until setType accepts a valid
        // index.
        if (itemView.getListener() != null) {
            ReportItemTypeView.OnCategoryClickListener listener = itemView.getListener();
            listener.onCategoryClick(itemView.getType());
        }
    }

    ReportItemClickListener(ReportItemTypeView itemView) {

        this.itemView = itemView;
    }
}
