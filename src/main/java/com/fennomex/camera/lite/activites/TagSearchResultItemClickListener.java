/*
 * Handles a tap on one search result row. The tap selects the TagBean carried by the
 * SearchResultItem bound at construction, calling selectTag on the result adapter's activity.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;

final class TagSearchResultItemClickListener implements View.OnClickListener {
    final TagPickActivity.TagSearchResultAdapter adapter;
    final TagPickActivity.SearchResultItem item;

    TagSearchResultItemClickListener(final TagPickActivity.TagSearchResultAdapter adapter, final TagPickActivity.SearchResultItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        // the second option of selectTag keeps its default value
        this.adapter.activity.selectTag(this.item.getTagBean());
    }
}
