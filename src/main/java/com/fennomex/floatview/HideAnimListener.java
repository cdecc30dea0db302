/*
 * Shows the guide's right background while the attached animation runs and makes it invisible when
 * the animation ends. INVISIBLE keeps its space in the layout.
 */
package com.fennomex.floatview;

import android.view.View;
import android.view.animation.Animation;

class HideAnimListener implements Animation.AnimationListener {

    final GestureGuideFloatView owner;

    HideAnimListener(GestureGuideFloatView view) {
        this.owner = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.rightBgView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.rightBgView.setVisibility(View.INVISIBLE);
    }
}
