/*
 * On the first layout of the root layout, this listener unregisters itself and asks the membership
 * manager for a guide popup. The popup is anchored to the next button and tagged with the edit
 * page source, and the returned popup is stored on the activity.
 */
package com.fennomex.camera.lite.faceswap;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.fennomex.camera.lite.credit.member.MemberManager;

public final class RootLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FaceSwapEditActivity activity;

    @Override
    public void onGlobalLayout() {
        FrameLayout frameLayout = (FrameLayout) this.activity.findCachedViewById(R.id.root_layout);
        // Removing the listener first means later layout passes cannot show a second popup.
        frameLayout.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) this);
        FaceSwapEditActivity faceSwapEditActivity = this.activity;
        MemberManager memberManager = MemberManager.INSTANCE;
        Activity activity = (Activity) faceSwapEditActivity;
        FrameLayout frameLayout2 = (FrameLayout) faceSwapEditActivity.findCachedViewById(R.id.nextBut);
        // The $default call passes 0 with mask 8, so the fourth parameter takes its Kotlin default
        // value instead of 0.
        FaceSwapEditActivity.setGuidePopup(faceSwapEditActivity, MemberManager.showGuidePopup$default(memberManager, activity, (View) frameLayout2, "faceswap_edit_page", 0, 8, null));
    }

    RootLayoutListener(FaceSwapEditActivity activity) {
        this.activity = activity;
    }
}
