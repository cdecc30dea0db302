/*
 * Sends a tap on the first action button to the layout's shared performAction.
 */
package com.pribetix.camera.view.bottom;

import android.view.View;

class FirstActionClickListener implements View.OnClickListener {
    final CameraBottomLayout layout;

    FirstActionClickListener(CameraBottomLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        layout.performAction();
    }
}
