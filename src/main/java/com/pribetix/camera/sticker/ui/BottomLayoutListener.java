/*
 * Waits for the first layout pass in which the fragment's bottom layout exists, then detaches
 * itself and asks MemberManager to show a guide popup anchored to that layout. The popup is tied
 * to the presenter's current sticker path, and the call's result is handed to
 * StickerFragment.setPopupWindow.
 */
package com.pribetix.camera.sticker.ui;

import com.photoeditor.cutpaste.R;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.fennomex.camera.lite.credit.member.MemberManager;

import kotlin.jvm.internal.Intrinsics;

public final class BottomLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final StickerFragment fragment;

    @Override
    public void onGlobalLayout() {
        // Returning early leaves the listener registered, so it tries again on the next layout
        // pass until the view is cached.
        if (fragment.getCachedView(R.id.bottom_layout) == null) {
            return;
        }

        FrameLayout bottomLayout = (FrameLayout) fragment.getCachedView(R.id.bottom_layout);
        Intrinsics.checkExpressionValueIsNotNull(bottomLayout, "bottom_layout");
        // Removing itself before the popup work makes this run once per registration; otherwise
        // every later layout pass would open another popup.
        bottomLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        MemberManager memberManager = MemberManager.INSTANCE;
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            FrameLayout anchorLayout = (FrameLayout) fragment.getCachedView(R.id.bottom_layout);
            Intrinsics.checkExpressionValueIsNotNull(anchorLayout, "bottom_layout");
            // Mask 8 leaves the fourth argument at its default value
            StickerFragment.setPopupWindow(fragment, MemberManager.showGuidePopup$default(memberManager, activity, anchorLayout, StickerFragment.getPresenter(fragment).getStickerPath(), 0, 8, null));
        } else {
            // A null activity means no popup is shown and a NullPointerException is raised
            // instead.
            Intrinsics.throwNpe();
        }
    }

    BottomLayoutListener(StickerFragment fragment) {
        this.fragment = fragment;
    }
}
