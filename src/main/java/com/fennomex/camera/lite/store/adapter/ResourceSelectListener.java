/*
 * Sends a tap on one store item to SolidStoreItemAdapter.dispatchItemClick, passing the adapter's
 * context, page name and source; it does the same as ResourceClickListener.
 */
package com.fennomex.camera.lite.store.adapter;

import android.view.View;

import com.fennomex.camera.lite.store.material.StoreMaterial;

final class ResourceSelectListener implements View.OnClickListener {
    final SolidStoreItemAdapter owner;

    final StoreMaterial item;

    ResourceSelectListener(SolidStoreItemAdapter owner, StoreMaterial item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        SolidStoreItemAdapter.dispatchItemClick(owner, owner.getContext(), item, SolidStoreItemAdapter.getPageName(owner), SolidStoreItemAdapter.getSource(owner));
    }
}
