/*
 * Full-screen tip overlay, built through its Builder and attached to a container two levels above
 * the activity's content view. show() records that container and posts ShowTipRunnable after 200
 * ms; the runnable adds the view once and fades it in. Either the confirm button or the
 * mode-change prompt calls dismiss(), which removes the view and clears the first-enter flag in
 * preferences.
 */
package com.fennomex.camera.lite.camera.complete.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.utils.CameraPreferences;

public class ClassicModeTipView extends FrameLayout {
    ViewGroup parentContainer;
    Activity activity;
    View confirmButton;
    /**
     * Set by dismiss(); AutoSaveCheckListener checks it before dismissing the tip.
     */
    boolean dismissed;

    private ClassicModeTipView(Activity fragmentActivity) {
        super(fragmentActivity);
        this.activity = fragmentActivity;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.classic_tip_layout, this, true);
        this.confirmButton = findViewById(R.id.mode_change_confirm);
        this.confirmButton.setOnClickListener(new DismissClickListener(this));
        findViewById(R.id.pattern_cb_prompt).setOnClickListener(new ModeChangeClickListener(this));
    }

    final void startFadeIn() {
        Animation loadAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.float_view_fade_in);
        // setFillAfter keeps the faded-in end state after the animation finishes.
        loadAnimation.setFillAfter(true);
        loadAnimation.setAnimationListener(new TipFadeInListener(this));
        startAnimation(loadAnimation);
    }

    public boolean isDismissed() {
        return this.dismissed;
    }

    public void dismiss() {
        // parentContainer is set only by show(), so dismiss() needs show() to have run first.
        this.parentContainer.removeView(this);
        this.dismissed = true;
        CameraPreferences.getInstance().setFirstEnterCompletePage(false);
    }

    public void show() {
        // With a null activity show() does nothing, and the tip is never added.
        if (this.activity != null) {
            // Climbs from android.R.id.content up two parents; the cast expects the upper parent
            // to be a ViewGroup.
            this.parentContainer = (ViewGroup) ((ViewGroup) this.activity.findViewById(android.R.id.content)).getParent().getParent();
            this.parentContainer.postDelayed(new ShowTipRunnable(this), 200L);
        }
    }

    public static class Builder {
        private Activity activity;

        public Builder(@NonNull Activity fragmentActivity) {
            this.activity = fragmentActivity;
        }

        @NonNull
        public ClassicModeTipView build() {
            return new ClassicModeTipView(this.activity);
        }
    }
}
