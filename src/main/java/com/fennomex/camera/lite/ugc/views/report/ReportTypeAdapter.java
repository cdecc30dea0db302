/*
 * Binds the ReportBean list from ReportChooseView to a grid of ReportItemTypeView cards, each full
 * width and a fixed 48 dp high. Every card is created with the same category listener. Binding
 * sets each card's type and selected style from the bean at that position.
 */
package com.fennomex.camera.lite.ugc.views.report;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.dorravio.library.context.AccountKeys;
import org.uma.utils.DisplayUtils;

import java.util.List;

public final class ReportTypeAdapter extends RecyclerView.Adapter<ReportTypeViewHolder> {
    private List<ReportBean> items;
    private ReportItemTypeView.OnCategoryClickListener listener;
    private int itemHeight;

    public final void setItems(List<ReportBean> items) {
        // Keeps the caller's list by reference and redraws every card, so even a single selection
        // change rebinds the whole grid.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list, before the first setItems, shows no cards.
        return items != null ? items.size() : 0;
    }

    @Override
    public ReportTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ReportItemTypeView.Companion item = ReportItemTypeView.companion;
        Context context = parent.getContext();

        ReportItemTypeView typeView = item.create(context, listener);

        typeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                itemHeight));
        return new ReportTypeViewHolder(typeView);
    }

    @Override
    public void onBindViewHolder(ReportTypeViewHolder holder, int position) {
        // items is non-null whenever a position is bound, since the count is 0 otherwise.
        ReportBean item = items != null ? items.get(position) : null;
        holder.getTypeView().setType(item != null ? item.getType() : -1);
        // Both branches restyle the card, so a recycled card does not keep an earlier selection.
        if (item != null && item.isSelected()) {
            holder.getTypeView().showSelected();
        } else {
            holder.getTypeView().showUnselected();
        }
    }

    public ReportTypeAdapter(ReportItemTypeView.OnCategoryClickListener selectListener) {
        super();
        listener = selectListener;
        itemHeight = DisplayUtils.dpToPx(AccountKeys.getContext(), 48.0F);
    }
}
