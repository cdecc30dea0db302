/*
 * Handles a tap on a warp row's image. Unless the adapter has clicks disabled, it reads the row
 * position stored in the view tag and selects that row.
 */
package com.fennomex.camera.lite.edit.warp;

import android.view.View;

import com.photoeditor.cutpaste.R;

class WarpItemClickListener implements View.OnClickListener {
    WarpItemClickListener(WarpAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.clickEnabled) {
            int pos = (int) v.getTag(R.id.pip_list_item_iv);
            holder.adapter.selectItem(pos);
        }
    }

    final WarpAdapter.ViewHolder holder;
}
