/*
 * Infers on every global layout pass whether the soft keyboard is open, by comparing the root
 * view's height with the height of the ll_container layout. When the gap exceeds 200dp, it records
 * the content view's height as the keyboard height the first time only, selects the keyboard
 * button and unselects the text button. Otherwise it just clears the keyboard button's selection.
 * Shared state lives in the activity and is read and written through its static accessors.
 */
package com.pribetix.camera.text;

import android.content.Context;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.uma.utils.DisplayUtils;

final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TextEditorActivity activity;

    @Override
    public final void onGlobalLayout() {
        // Views are found through the activity's findCachedView, and nothing runs until
        // ll_container exists.
        if ((LinearLayout) this.activity.findCachedView(R.id.ll_container) != null) {

            LinearLayout container = (LinearLayout) activity.findCachedView(R.id.ll_container);
            int rootHeight = container.getRootView().getHeight();
            LinearLayout containerView = (LinearLayout) activity.findCachedView(R.id.ll_container);
            int heightDiff = rootHeight - containerView.getHeight();
            int threshold = DisplayUtils.dpToPx((Context) activity, 200.0F);
            // A gap of more than 200dp between root and container means the soft keyboard is open
            boolean keyboardShown = heightDiff > threshold;
            if (keyboardShown) {
                if (TextEditorActivity.isDebug()) {
                    Log.d("TextEditorActivity", "keyboard is show");
                }

                // A stored height of 0 means none has been recorded yet, so the first shown layout
                // fixes the value and later layouts leave it unchanged.
                if (TextEditorActivity.getKeyboardHeight(this.activity) == 0) {
                    TextEditorActivity editorActivity = this.activity;
                    final FrameLayout cv = (FrameLayout) editorActivity.findCachedView(R.id.content_view);
                    TextEditorActivity.setKeyboardHeight(editorActivity, cv.getHeight());
                }

                ImageView keyboardView = (ImageView) activity.findCachedView(R.id.view_keyboard);
                keyboardView.setSelected(true);
                TextView textView = (TextView) activity.findCachedView(R.id.view_text);
                textView.setSelected(false);
            } else {
                ImageView keyboardView = (ImageView) activity.findCachedView(R.id.view_keyboard);
                keyboardView.setSelected(false);
                if (TextEditorActivity.isDebug()) {
                    Log.d("TextEditorActivity", "keyboard is hide");
                }
            }
        }

    }

    KeyboardLayoutListener(TextEditorActivity activity) {
        this.activity = activity;
    }
}
