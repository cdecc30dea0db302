/*
 * On the first layout pass in which the placeholder view exists, detaches itself and slides the
 * drag layout down to the placeholder's top minus the top-bar height. A "first_in_sticker" flag in
 * the "sticker_page" preferences picks the motion. The first visit sets the flag and animates with
 * the arguments 500 and 900. Later visits pass zeros for both.
 */
package com.pribetix.camera.sticker.ui;

import com.photoeditor.cutpaste.R;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;

import com.fennomex.camera.common.preferences.PreferenceHelper;
import com.fennomex.camera.lite.store.view.DragFrameLayout;

import kotlin.jvm.internal.Intrinsics;

public final class DragLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final StickerFragment fragment;

    @Override
    public void onGlobalLayout() {
        // Early return leaves the listener attached, so a later layout pass retries.
        if (fragment.getCachedView(R.id.placeholder_view) == null) {
            return;
        }

        View placeholder = fragment.getCachedView(R.id.placeholder_view);
        Intrinsics.checkExpressionValueIsNotNull(placeholder, "placeholder_view");
        // Removed first, so the drag animation starts at most once for this registration.
        placeholder.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) this);
        // Without the drag layout or a context there is nothing to move and no preferences to
        // read. The listener has already been removed at this point, so it will not retry.
        if (((DragFrameLayout) fragment.getCachedView(R.id.drag_layout)) != null && fragment.getContext() != null) {
            FragmentActivity activity = fragment.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }
            boolean enteredBefore;
            // Defaults to false, so a page that has never written the flag takes the first-visit
            // branch.
            enteredBefore = PreferenceHelper.getBoolean2("sticker_page", (Context) activity, "first_in_sticker", false);

            if (enteredBefore) {
                DragFrameLayout dragFrameLayout = (DragFrameLayout) fragment.getCachedView(R.id.drag_layout);
                View placeholderView = fragment.getCachedView(R.id.placeholder_view);
                Intrinsics.checkExpressionValueIsNotNull(placeholderView, "placeholder_view");
                // Target offset example: a placeholder top of 600 px and a top-height dimension of
                // 120 px give 480 px. The 1.0F factor leaves the value unchanged.
                dragFrameLayout.animateDown((float) placeholderView.getTop() * 1.0F - (float) fragment.getResources().getDimensionPixelSize(R.dimen.cut_sticker_top_height), 0L, 0L);
            } else {
                activity = fragment.getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                }

                // The flag is written before animating, so every later visit takes the
                // zero-argument branch above.
                PreferenceHelper.putBoolean("sticker_page", (Context) activity, "first_in_sticker", true);
                DragFrameLayout dragFrameLayout = (DragFrameLayout) fragment.getCachedView(R.id.drag_layout);
                View placeholderView = fragment.getCachedView(R.id.placeholder_view);
                Intrinsics.checkExpressionValueIsNotNull(placeholderView, "placeholder_view");
                dragFrameLayout.animateDown((float) placeholderView.getTop() * 1.0F - (float) fragment.getResources().getDimensionPixelSize(R.dimen.cut_sticker_top_height), 500L, 900L);
            }
        }
    }

    DragLayoutListener(StickerFragment fragment) {
        this.fragment = fragment;
    }
}
