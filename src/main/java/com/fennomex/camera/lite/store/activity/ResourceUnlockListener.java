package com.fennomex.camera.lite.store.activity;

import com.fennomex.camera.lite.store.ValueHolder;
import com.fennomex.camera.lite.store.material.StoreMaterial;
import com.fennomex.camera.lite.store.support.StoreDbSync;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs once credit unlocks the detail screen's material: the unlock is stored and announced (the
 * button state is refreshed from it), then the material is downloaded or opened.
 */
final class ResourceUnlockListener implements com.fennomex.camera.lite.credit.CreditManager2.UnlockResourceListener {
    final StoreResDetailActivity activity;
    final kotlin.jvm.internal.Ref.ObjectRef pageNameRef;

    ResourceUnlockListener(StoreResDetailActivity activity, kotlin.jvm.internal.Ref.ObjectRef pageNameRef) {
        this.activity = activity;
        this.pageNameRef = pageNameRef;
    }

    @Override
    public void onResourceUnlocked() {
        StoreMaterial material = StoreResDetailActivity.getDetailInfo(activity);
        StoreDbSync.instance.saveBean(activity, true, material);
        EventBus.getDefault().post(new ValueHolder(material.getMaterialTypeId()));
        StoreResDetailActivity.openResource(activity, activity, material, (String) pageNameRef.element,
                StoreResDetailActivity.getTwoClassName(activity), activity.getDownloadButton());
    }
}
