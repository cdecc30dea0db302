/*
 * Reports a touch with a percent value, and a long click with a status answered by a boolean.
 */
package com.fennomex.camera.lite.capture;

import android.view.View;

public interface TouchListener {

    void onTouch(View child, int percent);

    boolean onLongClick(View view, int status);

}
