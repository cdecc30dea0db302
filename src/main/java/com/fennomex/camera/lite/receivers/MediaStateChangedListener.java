/*
 * On any received broadcast, clears the base URI held by CameraPreferences and then asks
 * StorageUtils to refresh storage for the given context, in that order.
 */
package com.fennomex.camera.lite.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fennomex.camera.lite.utils.CameraPreferences;
import com.fennomex.camera.lite.utils.StorageUtils;

/**
 * 系统广播监听图库改变事件
 */

public class MediaStateChangedListener extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        CameraPreferences.getInstance().setBaseUri(null);
        StorageUtils.refreshStorage(context);
    }
}
