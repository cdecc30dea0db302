/*
 * DefaultImageLoader.loadInternal posts this on a memory-cache hit, so the cached bitmap is set on
 * the view from the main thread and not from the background loader thread.
 */
package app.install.core;

import android.graphics.Bitmap;
import android.widget.ImageView;

class SetBitmapTask implements Runnable {

    final DefaultImageLoader loader;
    final ImageView view;
    final Bitmap bitmap;

    SetBitmapTask(DefaultImageLoader loader, ImageView view, Bitmap bitmap) {
        this.loader = loader;
        this.view = view;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        view.setImageBitmap(bitmap);
    }
}
