/*
 * Click handler for a blend list row: when the adapter allows clicks, it passes the position
 * stored in the tapped view's tag to onItemClick.
 */
package com.fennomex.camera.lite.blend;

import android.view.View;

import com.photoeditor.cutpaste.R;

class ItemClickListener implements View.OnClickListener {

    final BlendAdapter.ViewHolder holder;

    ItemClickListener(BlendAdapter.ViewHolder pHolder) {
        holder = pHolder;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.clickEnabled) {
            holder.adapter.onItemClick((int) v.getTag(R.id.pip_list_item_iv));
        }
    }
}
