package com.miralor.glide;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

final class DrawableTarget extends SimpleTarget {
    final String url;
    final ImageView view;
    
    DrawableTarget(String s, ImageView imagview) {
        url = s;
        view = imagview;
    }

    public void show(GlideDrawable glidedrawable, GlideAnimation<? super GlideDrawable> glideanimation) {
        view.setImageDrawable(glidedrawable);
        view.setVisibility(0);
    }

    @Override
    public void onResourceReady(Object obj, GlideAnimation glideanimation) {
        show((GlideDrawable)obj, glideanimation);
    }
}
