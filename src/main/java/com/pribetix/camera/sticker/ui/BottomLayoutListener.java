package com.pribetix.camera.sticker.ui;

import com.photoeditor.cutpaste.R;
import android.app.Activity;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.fennomex.camera.lite.credit.member.MemberManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the member guide popup anchored to the bottom layout once that layout exists.
 */
public final class BottomLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final StickerFragment fragment;

    @Override
    public void onGlobalLayout() {
        if (fragment.getCachedView(R.id.bottom_layout) == null) {
            return;
        }

        FrameLayout bottomLayout = (FrameLayout) fragment.getCachedView(R.id.bottom_layout);
        Intrinsics.checkExpressionValueIsNotNull(bottomLayout, "bottom_layout");
        // Removed before the popup is shown, so later layout passes can't open it again.
        bottomLayout.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) this);
        StickerFragment stickerFragment = fragment;
        MemberManager memberManager = MemberManager.INSTANCE;
        // The returned popup is kept on the fragment through setPopupWindow.
        FragmentActivity activity = stickerFragment.getActivity();
        if (activity != null) {
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            Activity activity2 = (Activity) activity;
            FrameLayout bottomLayout2 = (FrameLayout) fragment.getCachedView(R.id.bottom_layout);
            Intrinsics.checkExpressionValueIsNotNull(bottomLayout2, "bottom_layout");
            // Mask 8 leaves the fourth argument at its default value
            StickerFragment.setPopupWindow(stickerFragment, MemberManager.showGuidePopup$default(memberManager, activity2, bottomLayout2, StickerFragment.getPresenter(fragment).getStickerPath(), 0, 8, null));
        } else {
            // An attached bottom layout with no activity is treated as an error.
            Intrinsics.throwNpe();
        }
    }

    BottomLayoutListener(StickerFragment fragment) {
        this.fragment = fragment;
    }
}
