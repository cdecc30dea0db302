/*
 * Waits until the fragment's panel view is laid out while the fragment is attached, then shows the
 * cut-page guide popup anchored to that view and stores it in popupWindow.
 */
package com.fennomex.camera.lite.cutout.ui.sticker;

import android.app.Activity;
import android.view.ViewTreeObserver;

import com.fennomex.camera.lite.credit.member.MemberManager;
import com.fennomex.camera.lite.cutout.ui.panel.BasePanel;

class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final StickerFragment owner;

    GlobalLayoutListener(StickerFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onGlobalLayout() {
        if (((BasePanel) owner).view == null) {
            return;
        }
        if (!owner.isAttached2()) {
            return;
        }
        ((BasePanel) owner).view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        owner.popupWindow = MemberManager.INSTANCE.showGuidePopup((Activity) owner.context, ((BasePanel) owner).view, "cuteditov_cut_page", 0);
    }
}
