package com.fennomex.camera.lite.views.cameracontrols;

class AnimationEndRunnable implements Runnable {
    final OffsetUpdateListener group;

    AnimationEndRunnable(OffsetUpdateListener oul) {
        group = oul;
    }

    /**
     * toggleCount flips before onSlideEnd so its relayout sees the swapped roles. Unlocking new
     * slides comes last.
     */
    public void run() {
        // slide finished: swap the children roles and reset the offset
        group.group.toggleCount = group.group.toggleCount + 1;
        group.group.offset = -group.group.height;
        group.group.onSlideEnd();
        group.group.animationState = 1;
    }
}
