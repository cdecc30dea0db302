/*
 * Feeds a RecyclerView with one HomeActivityItemView card per HomeActivityItem. setItems replaces
 * the adapter's own list and triggers a full rebind, and each bind copies the item's texts, medal
 * flag, content and click listener onto the card. All cards share one view type and are built in
 * code from the context given at construction, not from the parent's context.
 */
package com.fennomex.camera.lite.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.home.view.HomeActivityItemView;

import java.util.ArrayList;
import java.util.List;

public class HomeActivityAdapter extends RecyclerView.Adapter<HomeActivityAdapter.CardViewHolder> {

    class CardViewHolder extends RecyclerView.ViewHolder {
        private HomeActivityItemView card;

        CardViewHolder(HomeActivityItemView card) {
            super(card);
            this.card = card;
        }

        /**
         * A non-empty contentText wins over contentResId; TextUtils.isEmpty treats null as empty,
         * so an item without text falls back to the resource id.
         */
        void bind(@NonNull HomeActivityItem item) {
            card.setTitleText(item.titleText);
            card.setSummaryText(item.summaryText);
            card.setButtonText(item.buttonText);
            card.setMedalViewVisibility(item.showMedal);
            if (TextUtils.isEmpty(item.contentText)) {
                card.setItemContentView(item.contentResId);
            } else {
                card.setItemContentView(item.contentText);
            }

            card.setClickItemListener(item.clickListener);
        }
    }

    private Context context;
    private List<HomeActivityItem> items = new ArrayList<>();

    public HomeActivityAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the entries into the adapter's own list, so later edits to the caller's list are not
     * seen until setItems runs again.
     */
    public void setItems(List<HomeActivityItem> homeActivityItems) {
        items.clear();
        items.addAll(homeActivityItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HomeActivityItemView homeActivityItemView = new HomeActivityItemView(context);
        // Turning clipping off lets card children draw outside the card's bounds.
        homeActivityItemView.setClipChildren(false);
        homeActivityItemView.setClipToPadding(false);
        return new CardViewHolder(homeActivityItemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        holder.bind(items.get(position));
    }
}
