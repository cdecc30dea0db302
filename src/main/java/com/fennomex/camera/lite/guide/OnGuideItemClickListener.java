/*
 * Callback for a guide list item click, given the clicked view and its position.
 */
package com.fennomex.camera.lite.guide;

import android.view.View;

public interface OnGuideItemClickListener {
    void onItemClick(View view, int position);
}
