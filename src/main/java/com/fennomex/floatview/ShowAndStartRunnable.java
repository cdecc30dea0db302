/*
 * Makes the guide's hand visible and then starts its rotation-based animation; posting the
 * runnable delays both until it runs.
 */
package com.fennomex.floatview;

import android.view.View;

 class ShowAndStartRunnable implements Runnable {

    final GestureGuideFloatView owner;

    ShowAndStartRunnable(GestureGuideFloatView view) {
        this.owner = view;
    }

    @Override
    public void run() {
        owner.handView.setVisibility(View.VISIBLE);
        owner.playByRotation();
    }
}
