/*
 * Passes device orientation changes to the guide, storing the value snapOrientation returns for
 * each raw angle in the guide's rotation field. The delay argument is the sensor rate given to
 * OrientationEventListener.
 */
package com.fennomex.floatview;

import android.content.Context;
import android.view.OrientationEventListener;

 class RotationListener extends OrientationEventListener {

    final GestureGuideFloatView owner;

    RotationListener(GestureGuideFloatView guide, Context context, int delay) {
        super(context, delay);
        this.owner = guide;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        owner.rotation = owner.snapOrientation(orientation);
    }
}
