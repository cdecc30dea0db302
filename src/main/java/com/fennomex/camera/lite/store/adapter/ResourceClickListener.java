/*
 * Forwards a tap on one store item straight to SolidStoreItemAdapter.dispatchItemClick with the
 * adapter's context, page name and source; unlike AssetClickListener it reports no event of its
 * own.
 */
package com.fennomex.camera.lite.store.adapter;

import android.view.View;

import com.fennomex.camera.lite.store.material.StoreMaterial;

final class ResourceClickListener implements View.OnClickListener {
    final SolidStoreItemAdapter owner;

    final StoreMaterial item;

    ResourceClickListener(SolidStoreItemAdapter owner, StoreMaterial item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        SolidStoreItemAdapter.dispatchItemClick(owner, owner.getContext(), item, SolidStoreItemAdapter.getPageName(owner), SolidStoreItemAdapter.getSource(owner));
    }
}
