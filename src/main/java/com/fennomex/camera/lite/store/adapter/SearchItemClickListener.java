/*
 * Opens the detail screen for a tapped search result using the outer adapter's context. It passes
 * the fixed page name "unsplash_search" and the item's topic name in the source argument.
 */
package com.fennomex.camera.lite.store.adapter;

import android.view.View;

import com.fennomex.camera.lite.store.activity.StoreResDetailActivity;
import com.fennomex.camera.lite.store.material.StoreMaterial;

final class SearchItemClickListener implements View.OnClickListener {
    final SearchContentAdapter.SearchContentViewHolder holder;

    final StoreMaterial item;

    SearchItemClickListener(SearchContentAdapter.SearchContentViewHolder holder, StoreMaterial item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        StoreResDetailActivity.companion.start(SearchContentAdapter.getContext(holder.getOuterAdapter()), "unsplash_search", item.getTopicName(), item);
    }
}
