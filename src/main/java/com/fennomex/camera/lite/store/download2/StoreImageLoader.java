/*
 * Loads a store image URL into an ImageView with Glide, using a gray placeholder for both loading
 * and error, and a listener that picks the final scale type.
 */
package com.fennomex.camera.lite.store.download2;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fennomex.camera.lite.store.R;

public class StoreImageLoader{

    public static void loadImage(ImageView imageView,String url) {

        // CENTER_INSIDE is set first so the placeholder is not cropped; ImageLoadListener switches
        // to CENTER_CROP on success.
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(R.drawable.a_logo_app_placeholder_ikon_gray)
                .error(R.drawable.a_logo_app_placeholder_ikon_gray)
                .listener(new ImageLoadListener(imageView))
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }
}
