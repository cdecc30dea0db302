/*
 * Runs on the UI thread for a loaded dialog image. It logs the image-load event with status 1,
 * then puts the bitmap into the icon view and makes that view visible, since NoxDialog starts it
 * hidden.
 */
package app.dialog;

import android.graphics.Bitmap;
import android.view.View;

import app.install.core.EventBundles;
import app.install.core.EventLogger;

class ImageSetter implements Runnable {
    final Bitmap bitmap;
    final ImageLoadListener holder;

    ImageSetter(ImageLoadListener holder, Bitmap bitmap) {
        this.holder = holder;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        EventLogger.logEvent(67305333, EventBundles.buildImageLoadEvent(holder.owner.getCreatedTime(), holder.info.image_url, 1), true);
        holder.imageView.setImageBitmap(bitmap);
        holder.imageView.setVisibility(View.VISIBLE);
    }
}
