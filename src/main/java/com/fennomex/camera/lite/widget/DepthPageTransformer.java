/*
 * Gives ViewPager pages a depth effect: a page at position in [0, 1) is held in place against the
 * swipe while it fades and shrinks, and every other page is reset to normal.
 */
package com.fennomex.camera.lite.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

class DepthPageTransformer implements ViewPager.PageTransformer {

    final PhotoViewPager pager;

    DepthPageTransformer(PhotoViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void transformPage(View view, float position) {
        float scale;
        if (position >= 0.0f && position < 1.0f) {
            view.setTranslationX((-position) * ((float) view.getWidth()));
            view.setAlpha(Math.max(0.0f, 1.0f - position));
            // At position 0.5 the page is shifted left by half its width and gets alpha 0.5 and
            // scale 0.85.
            scale = Math.max(0.0f, 1.0f - (0.3f * position));
            view.setScaleX(scale);
            view.setScaleY(scale);
        } else {
            view.setTranslationX(0.0f);
            view.setAlpha(1.0f);
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
        }
    }
}
