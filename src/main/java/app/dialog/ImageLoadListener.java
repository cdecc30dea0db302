/*
 * Receives the result of the dialog image load started by DefaultDialog. On success it hands the
 * bitmap to ImageSetter on the UI thread, because the view can only be changed there. On failure
 * it logs an image-load event with status 0 and the dialog's creation time.
 */
package app.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.miralor.ImageLoader;
import com.miralor.data.NoxInfo;

import app.install.core.EventBundles;
import app.install.core.EventLogger;

class ImageLoadListener implements ImageLoader.ImageLoadCallback {
    final Activity activity;
    final ImageView imageView;
    final NoxInfo info;
    final DefaultDialog owner;

    ImageLoadListener(DefaultDialog owner, Activity main, NoxInfo noxInfo, ImageView imageView) {
        this.owner = owner;
        this.activity = main;
        this.info = noxInfo;
        this.imageView = imageView;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        this.activity.runOnUiThread(new ImageSetter(this, bitmap));
    }

    @Override
    public void onFailed(String s) {
        EventLogger.logEvent(67305333, EventBundles.buildImageLoadEvent(owner.getCreatedTime(), this.info.image_url, 0), true);
    }
}
