/*
 * Holds an ad image as a URL plus an optional drawable, and hides a drawable whose bitmap has been
 * recycled.
 */
package org.galvalor.stark.openapi;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class AdImage {
    private Drawable drawable;
    private String url;

    public AdImage() {
    }

    /**
     * Returns null instead of a drawable whose bitmap is already recycled; a drawable whose bitmap
     * is null is still returned.
     */
    public Drawable getDrawable() {
        if (drawable != null) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null && bitmapDrawable.getBitmap().isRecycled()) {
                return null;
            }
        }
        return drawable;
    }

    public String getUrl() {
        return url;
    }

    public AdImage(String url) {
        this(url, null);
    }

    public AdImage(String url, Drawable drawable) {
        this.drawable = drawable;
        this.url = url;
    }
}
