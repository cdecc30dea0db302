/*
 * Runs on the UI thread after CropPhotoTask finishes: it dismisses the loading indicator and
 * finishes CropPhotoActivity with RESULT_OK and an Intent whose data is the cropped file's Uri.
 */
package org.ellalor.account.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

class CropResultRunnable implements Runnable {
    final CropPhotoTask owner;
    final Uri uri;

    CropResultRunnable(CropPhotoTask owner, Uri uri)
    {
        this.owner = owner;
        this.uri = uri;
    }
    @Override
    public void run() {
        owner.activity.dismissLoading();
        Intent intent = new Intent();
        intent.setData(uri);
        // setResult has to come before finish for the calling activity to receive this Intent.
        owner.activity.setResult(Activity.RESULT_OK, intent);
        owner.activity.finish();
    }
}
