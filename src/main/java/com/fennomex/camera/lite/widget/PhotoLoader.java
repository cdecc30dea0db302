package com.fennomex.camera.lite.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter of the photo chooser: one PhotoView per image path, tagged with its position so
 * the chooser can find the page under a touch. It has no extra page after the photos.
 */
public class PhotoLoader extends PagerAdapter {

    private Context context;
    private final List<String> photos = new ArrayList<>();

    public PhotoLoader(Context context) {
        this.context = context;
    }

    /**
     * Replaces the shown paths; the index is the page the caller is about to show.
     */
    public void setPhotos(List<String> paths, int index) {
        photos.clear();
        if (paths != null) {
            photos.addAll(paths);
        }
        notifyDataSetChanged();
    }

    /**
     * The position of the page that is not a photo, or -1 as there is none.
     */
    public int getExtraPagePosition() {
        return -1;
    }

    public void destroy() {
        photos.clear();
        context = null;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView view = new PhotoView(container.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setTag(position);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // not a view target (those take the view's tag), so the page keeps its position tag for the
        // chooser's lookups; the photo is decoded at most at screen size
        int w = container.getResources().getDisplayMetrics().widthPixels;
        int h = container.getResources().getDisplayMetrics().heightPixels;
        Glide.with(container.getContext().getApplicationContext()).load(photos.get(position)).fitCenter().into(new PageTarget(view, w, h));
        return view;
    }

    private static class PageTarget extends SimpleTarget<GlideDrawable> {
        private final PhotoView view;

        PageTarget(PhotoView view, int width, int height) {
            super(width, height);
            this.view = view;
        }

        @Override
        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
            view.setImageDrawable(resource);
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            view.setImageDrawable(errorDrawable);
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
