/*
 * One-shot global layout listener that shows the cut-page guide popup anchored to the owner's drag
 * layout and stores that popup in the owner's popupWindow field.
 */
package com.fennomex.camera.lite.cutout.ui.edit;

import android.app.Activity;
import android.view.ViewTreeObserver;

import com.fennomex.camera.lite.credit.member.MemberManager;

class CutPageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final AssetTabPanel owner;

    CutPageLayoutListener(AssetTabPanel panel) {
        owner = panel;
    }

    @Override
    public void onGlobalLayout() {

        if (owner.dragLayout == null) {
            return;
        }
        // Unregistered first so later layout passes do not show the popup again.
        owner.dragLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        Activity activity = (Activity) owner.context;

        if (activity != null) {
            owner.popupWindow = MemberManager.INSTANCE.showGuidePopup(activity, owner.dragLayout, "cuteditov_cut_page", 0);
        }
    }
}
