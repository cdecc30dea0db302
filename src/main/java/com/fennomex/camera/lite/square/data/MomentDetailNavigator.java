/*
 * Opens the detail screen for one artifact; as a Listener it can also be passed where one is
 * expected.
 */
package com.fennomex.camera.lite.square.data;

import android.content.Context;

import com.fennomex.camera.lite.ugc.callback.Listener;

public interface MomentDetailNavigator extends Listener {
    void openMomentDetail(Context context, long artifactId, String fromUnique);
}
