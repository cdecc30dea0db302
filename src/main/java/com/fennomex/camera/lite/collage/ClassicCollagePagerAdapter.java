package com.fennomex.camera.lite.collage;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.fennomex.camera.lite.collage.model.Collage;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the classic collage: one CollageImageView per template, each showing the picked
 * photos in that template with the current background colour and border.
 */
class ClassicCollagePagerAdapter extends PagerAdapter {

    /** A tap on a photo cell of a page. */
    interface CellClickListener {
        void onCellClick(CollageImageView page, int cell);
    }

    private final List<Collage> templates;
    private final CellClickListener cellClickListener;
    private final List<CollageImageView> pages = new ArrayList<>();
    private List<Bitmap> images;
    private final int backgroundColor;
    private float border;

    ClassicCollagePagerAdapter(List<Collage> templates, int backgroundColor, float border, CellClickListener cellClickListener) {
        this.templates = templates;
        this.cellClickListener = cellClickListener;
        this.backgroundColor = backgroundColor;
        this.border = border;
    }

    void setImages(List<Bitmap> images) {
        this.images = images;
        for (CollageImageView page : pages) {
            page.setImages(images);
        }
    }

    void setBorder(float border) {
        this.border = border;
        for (CollageImageView page : pages) {
            page.setBorder(border);
        }
    }

    @Override
    public int getCount() {
        return templates.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        CollageImageView page = new CollageImageView(container.getContext());
        page.setCollage(templates.get(position));
        page.setAspectRatio(templates.get(position).ratio);
        page.setCollageBackgroundColor(backgroundColor);
        page.setBorder(border);
        page.setImages(images);
        page.setOnTouchListener(new CellTouchListener(page, cellClickListener));
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pages.add(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        pages.remove(object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
