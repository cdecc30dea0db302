/*
 * Runnable that passes the crop view's output and a Uri for cropped.jpg in the app storage
 * directory to ImageCropper.crop. It then posts CropResultRunnable to the UI thread with that same
 * Uri.
 */
package org.ellalor.account.ui.view;

import android.net.Uri;

import java.io.File;

import org.ellalor.account.ui.component.cropview.ImageCropper;
import org.ellalor.account.ui.util.UiUtils;

class CropPhotoTask implements Runnable {
    final CropPhotoActivity activity;

    CropPhotoTask(CropPhotoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        final Uri uri = Uri.fromFile(new File(UiUtils.getStorageDir(activity), "cropped.jpg"));
        ImageCropper.crop(activity, uri, activity.cropView.getOutput(), 90);
        // The result is posted only after crop returns, so the caller receives the Uri once crop
        // has finished with the file.
        activity.runOnUiThread(new CropResultRunnable(this, uri));
    }
}
