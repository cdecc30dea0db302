/*
 * Reads the item position that ViewHolder.bind stored under the R.id.pip_list_item_iv tag and
 * passes it to the owning adapter's selectItem.
 */
package com.fennomex.camera.lite.mirror;

import android.view.View;

import com.photoeditor.cutpaste.R;

class MirrorItemClickListener implements View.OnClickListener {
    final MirrorScrollView.MirrorScrollAdapter.ViewHolder holder;

    MirrorItemClickListener(MirrorScrollView.MirrorScrollAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.getOwnerAdapter().selectItem((Integer) v.getTag(R.id.pip_list_item_iv));
    }
}
