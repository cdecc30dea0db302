/*
 * Handles the page error view's retry button: a tap accepted by ThrottleUtils reruns the
 * fragment's full load with autoRefresh false.
 */
package com.fennomex.camera.lite.square.fragment;

import android.view.View;

import com.fennomex.camera.lite.utils.ThrottleUtils;

class RetryClickListener implements View.OnClickListener {

    final SquareBrightFragment fragment;

    RetryClickListener(SquareBrightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(!ThrottleUtils.shouldAcceptTap()) {
            return;
        }

        fragment.loadData(false);
    }
}
