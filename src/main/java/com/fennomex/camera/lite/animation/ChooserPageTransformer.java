package com.fennomex.camera.lite.animation;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Photo chooser paging: the page moving out shrinks to 85% and fades while the next slides in.
 */
public class ChooserPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
            return;
        }
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        page.setAlpha(1 - Math.abs(position) * 0.5f);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
