/*
 * When an animation ends on the share screen, this listener hides the saved-tip text and fades the
 * flow tag layout in from fully transparent to opaque.
 */
package com.fennomex.camera.lite.activites;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

class FlowTagAnimatorListener extends AnimatorListenerAdapter {
    final CommonShareActivity activity;
    FlowTagAnimatorListener(CommonShareActivity activity){
        this.activity = activity;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.mSavedTipTextView.setVisibility(View.GONE);
        // Alpha is set to 0 before the view is made visible, so it does not appear at full opacity
        // before the fade starts.
        activity.mFlowTagLayout.setAlpha(0.0f);
        activity.mFlowTagLayout.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(activity.mFlowTagLayout, "alpha",0.0f, 1.0f).start();
    }
}
