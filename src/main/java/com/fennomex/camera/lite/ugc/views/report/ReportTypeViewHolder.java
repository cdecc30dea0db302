/*
 * Holds the ReportItemTypeView that is both the row's root view and the card ReportTypeAdapter
 * binds type and selection to.
 */
package com.fennomex.camera.lite.ugc.views.report;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ReportTypeViewHolder extends RecyclerView.ViewHolder {
    private ReportItemTypeView typeView;

    public final ReportItemTypeView getTypeView() {
        return typeView;
    }

    public ReportTypeViewHolder(ReportItemTypeView reportTypeView) {
        super((View) reportTypeView);
        typeView = reportTypeView;
    }
}
