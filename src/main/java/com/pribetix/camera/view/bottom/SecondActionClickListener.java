/*
 * Sends a tap on the second action button to the same performAction as the first button.
 */
package com.pribetix.camera.view.bottom;

import android.view.View;

class SecondActionClickListener implements View.OnClickListener {
    final CameraBottomLayout layout;

    SecondActionClickListener(CameraBottomLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        layout.performAction();
    }
}
