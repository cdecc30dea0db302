/*
 * ViewPager that shrinks pages vertically and fades them as they move away from the centre, using
 * DepthPageTransformer, and registers a ViewPagerChildListener for changes to its children.
 */
package com.fennomex.camera.lite.square.views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerTransform extends ViewPager {

    public ViewPagerTransform(Context context, AttributeSet attrs) {
        super(context, attrs);
        // false keeps the normal page drawing order.
        setPageTransformer(false, new DepthPageTransformer());
        setOnHierarchyChangeListener(new ViewPagerChildListener(this));
    }

    public class DepthPageTransformer implements PageTransformer {


        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @SuppressLint("NewApi")
        public void transformPage(View view, float position) {
            // position is the page's offset from the centre in page widths. Within one page,
            // vertical scale and alpha run linearly from about 1.0 at 0 to 0.8 at ±1, so ±0.5
            // gives 0.9; pages further away stay at 0.8. Width is never scaled.
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setScaleY((float) 0.8);
                view.setAlpha((float) (0.8));
            } else if (position <= 0) { // [-1,0]
                view.setScaleY(((1 - Math.abs(position)) * 0.19999999f + 0.8f));
                view.setAlpha(((1 - Math.abs(position)) * 0.19999999f + 0.8f));

            } else if (position <= 1) { // (0,1]
                view.setScaleY(((1 - Math.abs(position)) * 0.19999999f + 0.8f));
                view.setAlpha(((1 - Math.abs(position)) * 0.19999999f + 0.8f));
            } else { // (1,+Infinity]
                view.setScaleY((float) 0.8);
                view.setAlpha((float) (0.8));
            }

        }
    }

}
