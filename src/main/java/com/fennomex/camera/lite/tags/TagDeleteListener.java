/*
 * Click handler for a chip's delete icon; it removes the entry at the position captured when the
 * chip was bound.
 */
package com.fennomex.camera.lite.tags;

import android.view.View;

final class TagDeleteListener implements View.OnClickListener {
  final int position;

  @Override
  public final void onClick(View view) {
    TagListAdapter.removeTagAt(this.adapter, this.position);
  }

  TagDeleteListener(TagListAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  final TagListAdapter adapter;
}
