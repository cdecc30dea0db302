/*
 * Keeps the edit page in step with the draggable store panel. Scroll callbacks shrink the display
 * image and lift it as the drag offset changes, and state changes toggle a top marker and refresh
 * the store pages. Both callbacks do nothing once the activity is finishing.
 */
package com.fennomex.camera.lite.faceswap;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fennomex.camera.lite.store.adapter.StorePagerAdapter;
import com.fennomex.camera.lite.store.view.DragFrameLayout;

public final class DragStateListener implements DragFrameLayout.OnStateChangeListener {
    final FaceSwapEditActivity activity;

    @Override
    public void onScrollProgress(int state, float offsetY, int percent) {
        if (!this.activity.isFinishing()) {
            if (FaceSwapEditActivity.isDebug(this.activity)) {
                Log.d(FaceSwapEditActivity.getTag(this.activity), "state=" + state + "; offset=" + offsetY + "; percent=" + percent);
            }
            // Scale is |displayHeight - offsetY| / displayHeight. With a height of 1000, an offset
            // of 0 gives 1.0 and an offset of 400 gives 0.6, applied equally on both axes.
            float scale = Math.abs(FaceSwapEditActivity.getDisplayHeight(this.activity) - offsetY) / FaceSwapEditActivity.getDisplayHeight(this.activity);
            ImageView imageView = (ImageView) this.activity.findCachedViewById(R.id.displayView);
            imageView.setScaleY(scale);
            imageView = (ImageView) this.activity.findCachedViewById(R.id.displayView);
            imageView.setScaleX(scale);
            imageView = (ImageView) this.activity.findCachedViewById(R.id.displayView);
            // The image moves up by half the offset, for example 200 px for an offset of 400.
            imageView.setTranslationY(-offsetY / 2.0f);
        }
    }

    @Override
    public void onStateChanged(int state) {
        if (!this.activity.isFinishing()) {
            if (FaceSwapEditActivity.isDebug(this.activity)) {
                Log.d(FaceSwapEditActivity.getTag(this.activity), "onStateChange state=" + state);
            }
            // State 0 only shows the marker and returns. Every other state hides the marker and
            // refreshes the pager's fragments.
            if (state == 0) {
                View view = this.activity.findCachedViewById(R.id.view_top_flag);
                view.setVisibility(View.VISIBLE);
                return;
            }
            View view = this.activity.findCachedViewById(R.id.view_top_flag);
            view.setVisibility(View.GONE);
            ViewPager viewPager = (ViewPager) this.activity.findCachedViewById(R.id.viewpager);
            PagerAdapter pagerAdapter = viewPager.getAdapter();
            // Only a StorePagerAdapter is refreshed. Any other adapter, or a null one, is left as
            // it is.
            if (pagerAdapter instanceof StorePagerAdapter) {
                ((StorePagerAdapter) pagerAdapter).refreshFragments();
            }
        }
    }

    DragStateListener(FaceSwapEditActivity activity) {
        this.activity = activity;
    }
}
