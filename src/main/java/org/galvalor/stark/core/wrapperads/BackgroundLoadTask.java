/*
 * Builds the install button's state drawable from the ad's main image off the UI thread. call
 * returns what StateDrawableFactory.createStateDrawable produces, or null if that throws, and the
 * callback treats null as nothing to apply.
 */
package org.galvalor.stark.core.wrapperads;

import android.graphics.drawable.BitmapDrawable;

import org.galvalor.stark.util.StateDrawableFactory;

import java.util.concurrent.Callable;

/**
 * Interstitial BackgroundLoadTask
 */

class BackgroundLoadTask implements Callable<Object> {

    final InterstitialAdActivity activity;
    final BitmapDrawable drawable;
    /**
     * Display density of the button's resources, passed on to the factory.
     */
    final float density;

    BackgroundLoadTask(InterstitialAdActivity activity, BitmapDrawable drawable, float density) {
        this.activity = activity;
        this.drawable = drawable;
        this.density = density;
    }

    public StateDrawableFactory.StateListDrawableWrapper computeBackground() {
        StateDrawableFactory.StateListDrawableWrapper stateListDrawableWrapper = null;
        try {
            stateListDrawableWrapper =
                StateDrawableFactory.createStateDrawable(drawable, density);
        } catch (Exception e) {
            // ignore
        }

        return stateListDrawableWrapper;
    }

    @Override
    public Object call() {
        return computeBackground();
    }

}
