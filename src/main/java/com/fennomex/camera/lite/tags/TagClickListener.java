/*
 * Click handler for a whole tag chip; it acts only when the chip is the add placeholder and the
 * adapter has a listener registered.
 */
package com.fennomex.camera.lite.tags;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

final class TagClickListener implements View.OnClickListener {
  final FlowTagBean tag;

  @Override
  public final void onClick(View view) {
    // Clicks on ordinary tags fall through and do nothing.
    if (this.tag.isAdd() && TagListAdapter.getAddTagListener(this.adapter) != null) {
      TagListAdapter.OnAddTagClickListener listener = TagListAdapter.getAddTagListener(this.adapter);
      if (listener == null) {
        Intrinsics.throwNpe();
      }

      listener.onAddTagClick();
    }

  }

  TagClickListener(TagListAdapter adapter, FlowTagBean tag) {
    this.adapter = adapter;
    this.tag = tag;
  }

  final TagListAdapter adapter;
}
