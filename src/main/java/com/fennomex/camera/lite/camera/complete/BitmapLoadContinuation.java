/*
 * Handles the finished load task. It stores the bitmap on the fragment and picks a layout from the
 * bitmap's height-to-width ratio. It then posts runnables that hand the bitmap to showPhoto and
 * reveal it, and it starts saving when the image is not already on disk. A null bitmap instead
 * shows a failure toast and leaves the screen through onBackPressed.
 */
package com.fennomex.camera.lite.camera.complete;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.widget.RelativeLayout;
import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.photoeditor.cutpaste.R;

class BitmapLoadContinuation implements Continuation<Bitmap, Object> {
    final CameraCompleteFragment fragment;

    BitmapLoadContinuation(CameraCompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object then(Task<Bitmap> task) throws Exception {

        this.fragment.bitmap = task.getResult();
        if (this.fragment.bitmap == null) {
            // A duration of 1 is Toast.LENGTH_LONG.
            Toast.makeText(this.fragment.activity, this.fragment.activity.getString(R.string.delete_fail), 1).show();
            this.fragment.activity.onBackPressed();
            return null;
        }
        // A ratio of 1.7 or less sets isSaving and pins the photo above a bottom margin. For
        // example, a 3000x4000 bitmap gives 1.33, which also exceeds 1.2, so the auto-save bar
        // keeps its default look; a square bitmap gives 1.0 and switches the bar to black.
        if (!(((float) this.fragment.bitmap.getHeight()) / ((float) this.fragment.bitmap.getWidth()) > 1.7f)) {
            this.fragment.isSaving = true;
            if (!(((float) this.fragment.bitmap.getHeight()) / ((float) this.fragment.bitmap.getWidth()) > 1.2f)) {
                this.fragment.mAutoSaveLayout.setBackgroundDrawable(null);
                this.fragment.mAutoSaveCb.setBackgroundResource(R.drawable.auto_save_cbbg_black);
                this.fragment.mAutoSaveTv.setTextColor(this.fragment.getAppResources().getColor(android.R.color.black));
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.fragment.showPhoto.getLayoutParams();
            Point screenSize = this.fragment.getScreenSize();
            // The bottom margin is screenH - screenW * k, where k is 1.42 when the screen ratio
            // exceeds 1.8 and 1.33 otherwise. For a 1080x1920 screen (ratio about 1.78): 1920 -
            // 1080*1.33 = 483.6, which truncates to 483 px.
            layoutParams.setMargins(0, 0, 0, (int) (((float) screenSize.y) - (((float) screenSize.x) * ((((float) screenSize.y) / ((float) screenSize.x)) > 1.8d ? 1.42f : 1.33f))));
            // removeRule exists only from API 17 on, so on older devices the rule stays in place.
            if (Build.VERSION.SDK_INT >= 17) {
                layoutParams.removeRule(2);
            }
            this.fragment.showPhoto.setLayoutParams(layoutParams);
        } else {
            this.fragment.isSaving = false;
        }
        // The layout runnable is posted first, so showPhoto holds the bitmap before either reveal
        // runnable runs. In the saving layout the reveal waits a further 250 ms.
        this.fragment.showPhoto.post(new PhotoLayoutRunnable(this));
        if (this.fragment.isSaving) {
            this.fragment.showPhoto.postDelayed(new DelayedShowPhotoRunnable(this), 250);
        } else {
            this.fragment.showPhoto.post(new ShowPhotoRunnable(this));
        }
        this.fragment.setIconTint(this.fragment.isSaving);
        // saveImage runs only when BitmapLoadCallable did not already take the image from
        // imagePath.
        if (!this.fragment.resultReady) {
            this.fragment.saveImage();
        }

        return null;
    }
}
