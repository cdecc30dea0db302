/*
 * Glide target used by GlideImageLoader.loadInto: when the drawable is ready it is set on the
 * stored ImageView, and the view is then made visible.
 */
package com.miralor.glide;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

final class DrawableTarget extends SimpleTarget {
    final String url;
    final ImageView view;
    
    DrawableTarget(String url, ImageView view) {
        this.url = url;
        this.view = view;
    }

    public void show(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> animation) {
        view.setImageDrawable(drawable);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResourceReady(Object resource, GlideAnimation animation) {
        // The cast holds because loadInto builds a plain drawable request rather than an asBitmap
        // one.
        show((GlideDrawable)resource, animation);
    }
}
