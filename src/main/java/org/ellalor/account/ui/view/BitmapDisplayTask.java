/*
 * Runnable that AvatarLoadCallback posts to the UI thread; it sets the decoded bitmap, which may
 * be null, on that callback's ImageView.
 */
package org.ellalor.account.ui.view;

import android.graphics.Bitmap;

class BitmapDisplayTask implements Runnable {
    final AvatarLoadCallback callback;
    final Bitmap bitmap;

    BitmapDisplayTask(AvatarLoadCallback callback, Bitmap bitmap)
    {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        callback.imageView.setImageBitmap(bitmap);
    }
}
