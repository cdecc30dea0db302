/*
 * Handles a tap on one store item in SolidStoreItemAdapter. It first reports a "store_asset_click"
 * event with the item's module name and id. It then either passes the item to the adapter's shared
 * click dispatch or opens the resource detail screen, in both cases with the adapter's page name
 * and source.
 */
package com.fennomex.camera.lite.store.adapter;

import android.view.View;

import com.fennomex.camera.lite.store.activity.StoreResDetailActivity;
import com.fennomex.camera.lite.store.material.StoreMaterial;
import com.fennomex.camera.lite.store.support.StoreStatistics;

final class AssetClickListener implements View.OnClickListener {
    final SolidStoreItemAdapter owner;

    final StoreMaterial item;

    AssetClickListener(SolidStoreItemAdapter owner, StoreMaterial item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        StoreStatistics.reportEvent(owner.getContext(), "store_asset_click", SolidStoreItemAdapter.getPageName(owner), StoreStatistics.getModuleName(Integer.valueOf(item.getMaterialTypeId())), SolidStoreItemAdapter.getSource(owner), item.getMaterialId().toString());
        // Type id 900000 is the only type sent to dispatchItemClick; every other type opens
        // StoreResDetailActivity instead.
        if (item.getMaterialTypeId() == 900000) {
            SolidStoreItemAdapter.dispatchItemClick(owner, owner.getContext(), item, SolidStoreItemAdapter.getPageName(owner), SolidStoreItemAdapter.getSource(owner));
        } else {
            StoreResDetailActivity.companion.start(owner.getContext(), SolidStoreItemAdapter.getPageName(owner), SolidStoreItemAdapter.getSource(owner), item);
        }
    }
}
