/*
 * Runs after credits unlock a store material. It saves the item through StoreDbSync, posts a
 * ValueHolder carrying the material type id on the default EventBus, and then starts the item's
 * download, passing the source, location and owning adapter along.
 */
package com.fennomex.camera.lite.store.adapter;

import android.content.Context;

import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.store.ValueHolder;
import com.fennomex.camera.lite.store.material.StoreMaterial;
import com.fennomex.camera.lite.store.support.StoreDbSync;
import com.fennomex.camera.lite.store.download2.StoreDownloader;
import com.fennomex.camera.lite.store.exception.StoragePermissionException;

import org.greenrobot.eventbus.EventBus;

public final class ResourceUnlockCallback implements CreditManager2.UnlockResourceListener {
    final Context context;

    final SolidStoreItemAdapter owner;

    final StoreMaterial item;

    final String source;

    final String location;

    ResourceUnlockCallback(SolidStoreItemAdapter owner, Context context, StoreMaterial item, String source, String location) {
        this.owner = owner;
        this.context = context;
        this.item = item;
        this.source = source;
        this.location = location;
    }

    @Override
    public void onResourceUnlocked() throws StoragePermissionException {
        // The database write and the event both happen before the download starts.
        StoreDbSync.instance.saveBean(context, true, item);
        EventBus.getDefault().post(new ValueHolder(item.getMaterialTypeId()));
        // download may throw StoragePermissionException, which propagates out of this callback
        // after the save and the event have already taken effect.
        StoreDownloader.instance.download(context, item, source, location, owner);
    }
}
