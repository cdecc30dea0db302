/*
 * Runs after credits unlock the sticker of a StickerHolder. It sets the sticker's price to 0,
 * saves it through StoreDbSync using the view's context, and then tells the holder's
 * StickerCategoryTab which position was unlocked.
 */
package com.fennomex.camera.lite.store.adapter;

import android.content.Context;
import android.view.View;

import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;
import com.fennomex.camera.lite.store.support.StoreDbSync;

public final class TemplateUnlockListener implements CreditManager2.UnlockResourceListener {
    final StickerHolder owner;

    final View view;

    TemplateUnlockListener(StickerHolder owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onResourceUnlocked() {
        ((StickerInfo) this.owner.sticker).setPrice(0);
        // Runs after the price is zeroed, so the saved record carries price 0.
        StoreDbSync storeDbSync = StoreDbSync.instance;
        View view = this.view;
        Context context = view.getContext();
        storeDbSync.saveItem(context, true, (StickerInfo) this.owner.sticker);
        StickerCategoryTab.onStickerUnlocked(this.owner.tab, this.owner.position, (StickerInfo) this.owner.sticker);
    }
}
