package com.fennomex.camera.lite.gallery.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.fennomex.camera.lite.album.cache.Picture;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the photo detail: one full-screen image per entry. Entries are file paths or
 * Pictures (the list comes from either MediaStore query).
 */
class ImageDetailAdapter extends PagerAdapter {
    private final List<Object> items = new ArrayList<>();
    private final View.OnClickListener pageClickListener;

    ImageDetailAdapter(View.OnClickListener pageClickListener) {
        this.pageClickListener = pageClickListener;
    }

    void setData(List list, int position) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    String getPath(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        Object item = items.get(position);
        return item instanceof Picture ? ((Picture) item).getPath() : (String) item;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(pageClickListener);
        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(container.getContext().getApplicationContext()).load(getPath(position)).fitCenter().into(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
