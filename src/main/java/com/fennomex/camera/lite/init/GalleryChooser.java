/*
 * Supplies the material UGC module with a way to pick pictures from the app gallery and a sink for
 * its analytics events, which go to CameraLogger with their bundle.
 */
package com.fennomex.camera.lite.init;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fennomex.camera.lite.activites.GalleryActivity;
import com.fennomex.camera.lite.analytics.CameraLogger;
import com.fennomex.camera.lite.materialugc.config2.MaterialUgcConfig;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class GalleryChooser implements MaterialUgcConfig.IConfig {
    final Context context;

    GalleryChooser(Context context) {
        this.context = context;
    }

    @Override
    public void launch(Activity activity, int requestCode , String fromSource , ArrayList<String> oldData , int count) {
        Intrinsics.checkParameterIsNotNull(activity , "activity");
        // The intent is built with the stored context but started from the passed activity, so the
        // result returns to that activity under requestCode.
        Intent intent = new Intent(this.context, GalleryActivity.class);
        intent.setAction(Intent.ACTION_CHOOSER);
        // With null oldData no pre-selection is sent; count caps how many pictures may be picked.
        if (oldData != null) {
            intent.putStringArrayListExtra("pre_selected_picture_list" , oldData);
        }
        intent.putExtra("from_source" , fromSource);
        intent.putExtra("limit_selected_picture_size", count);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onEvent(int eventId, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "bundle");
        CameraLogger.logWithBundle(eventId, bundle);
    }
}
