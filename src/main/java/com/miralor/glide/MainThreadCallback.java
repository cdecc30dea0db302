/*
 * ImageLoader callback that moves a delivered bitmap onto the context's main looper by posting a
 * BitmapSetter, which then sets it on the held ImageView; a failed load leaves the view unchanged.
 */
package com.miralor.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import com.miralor.ImageLoader;

class MainThreadCallback implements ImageLoader.ImageLoadCallback {
    final Context context;
    final NoxGlide glide;
    final ImageView view;
    
    MainThreadCallback(NoxGlide imgengine, Context context1, ImageView imageview) {
        glide = imgengine;
        context = context1;
        view = imageview;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        (new Handler(context.getMainLooper())).post(new BitmapSetter(this, bitmap));
    }

    @Override
    public void onImageLoadFailed(String s) {
    }
}
