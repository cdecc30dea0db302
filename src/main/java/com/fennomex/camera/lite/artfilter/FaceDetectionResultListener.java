/*
 * Receives the server detector's outcome for ArtFilterShowView and logs each request's success or
 * failure as an analytics event.
 */
package com.fennomex.camera.lite.artfilter;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.fennomex.camera.lite.analytics.CameraLogger;

class FaceDetectionResultListener implements FaceDetector.FaceDetectorListener
{
    final ArtFilterShowView owner;

    FaceDetectionResultListener(ArtFilterShowView view)
    {
        owner = view;
    }

    @Override
    public void onFaceDetected(Bitmap bitmap)
    {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "art_filter_request");
        bundle.putString("result_code_s", "true");
        CameraLogger.logWithBundle(67244405, bundle);

        // Delivers only if no local result came first; it then cancels the local task and clears
        // the callback so FilteredBitmapContinuation skips.
        if (owner.filterCallback != null)
        {
            owner.filterCallback.onFilterApplied(bitmap, true);
            owner.cancelFilterTask();
            owner.filterCallback = null;
        }

        owner.hasUseFilter = true;
    }

    @Override
    public void onFailure()
    {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "art_filter_request");
        bundle.putString("result_code_s", "false");
        CameraLogger.logWithBundle(67244405, bundle);

        // A failure is reported only when no local filter is running; the callback stays set for a
        // later result.
        if (owner.filterCallback != null && !owner.isFiltering)
        {
            owner.filterCallback.onFilterApplied(null, true);
        }
    }
}
