/*
 * Scroller that ignores the duration each caller passes and runs every scroll for one fixed time,
 * 1000 ms unless setDuration changes it; the slider installs it into the ViewPager by reflection.
 */
package com.fennomex.camera.lite.widget.dragbanner;

import android.content.Context;
import android.widget.Scroller;

/**
 * 用于控制{@link androidx.viewpager.widget.ViewPager}自动播放的动画时长
 */
public class DurationScroller extends Scroller {
    private int duration = 1000;

    public DurationScroller(Context context) {
        super(context);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
