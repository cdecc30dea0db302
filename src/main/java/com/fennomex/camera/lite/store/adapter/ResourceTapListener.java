/*
 * Passes a tap on one store item to SolidStoreItemAdapter.dispatchItemClick with the adapter's
 * context, page name and source, with no event reporting or branching of its own.
 */
package com.fennomex.camera.lite.store.adapter;

import android.view.View;

import com.fennomex.camera.lite.store.material.StoreMaterial;

final class ResourceTapListener implements View.OnClickListener {
    final SolidStoreItemAdapter owner;

    final StoreMaterial item;

    ResourceTapListener(SolidStoreItemAdapter owner, StoreMaterial item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        SolidStoreItemAdapter.dispatchItemClick(owner, owner.getContext(), item, SolidStoreItemAdapter.getPageName(owner), SolidStoreItemAdapter.getSource(owner));
    }
}
