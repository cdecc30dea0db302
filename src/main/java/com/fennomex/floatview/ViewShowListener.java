/*
 * Shows the guide's left background while the attached animation runs and makes it invisible when
 * the animation ends, so it keeps its space in the layout.
 */
package com.fennomex.floatview;

import android.view.View;
import android.view.animation.Animation;

class ViewShowListener implements Animation.AnimationListener {

    final GestureGuideFloatView owner;

    ViewShowListener(GestureGuideFloatView view) {
        this.owner = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.leftBgView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.leftBgView.setVisibility(View.INVISIBLE);
    }
}
