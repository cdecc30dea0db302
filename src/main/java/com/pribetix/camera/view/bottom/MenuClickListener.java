/*
 * Sends every menu tap straight to the layout's toggleMenu, with no throttle.
 */
package com.pribetix.camera.view.bottom;

import android.view.View;

class MenuClickListener implements View.OnClickListener {

    final CameraBottomLayout layout;

    MenuClickListener(CameraBottomLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        layout.toggleMenu();
    }

}
