/*
 * Glide target that hands the loaded bitmap to a PhotoView, not to the ImageView given to the base
 * class, and fit-centers it there. It stores the page position both as the view's plain tag and
 * under the R.id.photoview key, then hides the loading view.
 */
package com.fennomex.camera.lite.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.photoeditor.cutpaste.R;

class PhotoViewTarget extends BitmapImageViewTarget {
    final PhotoLoader owner;

    PhotoViewTarget(PhotoLoader photoLoader, ImageView imageView, PhotoView photoView, int position, View loadingView) {
        super(imageView);
        owner = photoLoader;
        this.photoView = photoView;
        this.position = position;
        this.loadingView = loadingView;
    }

    final PhotoView photoView;
    final int position;
    final View loadingView;

    @Override
    protected void setResource(Bitmap resource) {
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photoView.setPhoto(resource);
        photoView.setTag(position);
        photoView.setTag(R.id.photoview, position);
        loadingView.setVisibility(View.GONE);
    }
}
