/*
 * Handles a tap on one row of TagPickActivity's tag adapter. The tap selects the TagBean bound to
 * that row at construction by calling selectTag on the adapter's activity.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;

import com.l.camera.lite.business.tag.TagBean;

final class TagAdapterItemClickListener implements View.OnClickListener {
    final TagPickActivity.MyTagAdapter adapter;
    final TagBean tagBean;

    TagAdapterItemClickListener(final TagPickActivity.MyTagAdapter adapter, final TagBean tagBean) {
        this.adapter = adapter;
        this.tagBean = tagBean;
    }

    @Override
    public final void onClick(final View view) {
        // the second option of selectTag keeps its default value
        this.adapter.activity.selectTag(this.tagBean);
    }
}
