/*
 * Positions the splash top block once layout sizes are known, caps the slide-in offset, and hides
 * the views that the entrance animations later reveal.
 */
package com.zalrelin.guide.splash;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class LayoutCenterListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SplashController owner;
    final View view;

    LayoutCenterListener(SplashController owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the margin is computed only on the first layout pass, not on the
        // relayout that setLayoutParams triggers.
        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        int rootHeight = owner.rootView.getHeight();
        int childHeight = view.getHeight();

        int titleTop = owner.titleView.getTop();
        int titleHeight = owner.titleView.getHeight();

        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        int marginTop;

        if (owner.centerAligned) {
            // Example: root 1000 and child 200 give 500 - 100 - 200 = 200; Math.max keeps the
            // result from going negative.
            marginTop = Math.max(0, (rootHeight / 2 - childHeight / 2 - (childHeight)));
        } else {
            // Example: root 1000, child 200, title top 120 and title height 40 give 500 - 100 -
            // (120 + 20 - 100) = 360.
            marginTop = Math.max(0, (rootHeight / 2 - childHeight / 2 - (titleTop + titleHeight / 2 - childHeight / 2)));
        }

        margin.topMargin = marginTop;

        view.setLayoutParams(margin);

        // the slide-in offset must not exceed the space above the content
        if(owner.logoOffset > marginTop){
            owner.logoOffset = marginTop;
        }

        owner.logoView.setVisibility(View.INVISIBLE);
        owner.titleView.setVisibility(View.INVISIBLE);
        owner.introView.setVisibility(View.INVISIBLE);
    }

}
