/*
 * Contract for sharing content, saving a Bitmap and getting a path from which to share it.
 */
package com.pribetix.camera.sticker;

import android.content.Context;
import android.graphics.Bitmap;

public interface ShareCallback {
    void share(Context context, String title, String text, String path);

    String getSharePath(Bitmap bitmap);

    String saveBitmap(Bitmap bitmap);
}
