/*
 * Abstract hook for image work: subclasses preload a list of URLs and report through a
 * PreloadCallback, and load one URL into an ImageView with the given placeholder and error
 * drawables, reporting a Bitmap through LoadCallback.
 */
package org.galvalor.stark.openapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.ArrayList;

public abstract class ImageLoader {

    public abstract void preloadImages(Context context, ArrayList<String> urls, PreloadCallback callback);

    public abstract void loadImage(Context context, String url, ImageView imageView, Drawable placeholder, Drawable errorDrawable, LoadCallback<Bitmap> callback);
}
