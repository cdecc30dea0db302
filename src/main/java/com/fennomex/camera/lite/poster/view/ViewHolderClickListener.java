/*
 * Turns a thumbnail tap into the adapter's onItemClick, using the position that ViewHolder.bind
 * stored in the view's tag.
 */
package com.fennomex.camera.lite.poster.view;

import android.view.View;

import com.photoeditor.cutpaste.R;

class ViewHolderClickListener implements View.OnClickListener {
    final PosterScrollView.PosterScrollAdapter.ViewHolder holder;

    ViewHolderClickListener(PosterScrollView.PosterScrollAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The cast unboxes the Integer tag; it is rewritten on each bind, so it follows recycling.
        int position = (int) v.getTag(R.id.pip_list_item_iv);

        holder.adapter.onItemClick(position);
    }
}
