/*
 * When posted, adds the guide view to its activity's root view unless the activity is null or
 * finishing. It then schedules the hand animation if the guide is visible.
 */
package com.fennomex.floatview;

import android.view.ViewGroup;

class AttachRunnable implements Runnable {
    final GestureGuideFloatView owner;

    AttachRunnable(GestureGuideFloatView guide) {
        this.owner = guide;
    }

    @Override
    public void run() {
        if (owner.activity == null || owner.activity.isFinishing()) {
            return;
        }

        // The tag lookup keeps a second run from adding the view twice; if a tagged view is
        // already in the root, the add and fade-in are skipped.
        GestureGuideFloatView v = (GestureGuideFloatView) owner.rootView.findViewWithTag("HandGestureViewTag");
        owner.setClickable(true);
        if (v == null) {
            owner.setTag("HandGestureViewTag");
            owner.setOnClickListener(new HandClickListener(this));
            // -1 is MATCH_PARENT for both sides, so the guide covers the root view.
            owner.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            owner.rootView.addView(owner);
            owner.fadeIn();
        }

        if (owner.visible) {
            owner.showDelayed(owner.attachDelay);
        }
    }

}
