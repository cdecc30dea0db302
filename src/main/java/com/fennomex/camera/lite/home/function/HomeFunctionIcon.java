package com.fennomex.camera.lite.home.function;

import androidx.annotation.DrawableRes;

/**
 * The picture of a home function: a drawable resource.
 */
public class HomeFunctionIcon {
    @DrawableRes
    public final int resId;

    public HomeFunctionIcon(@DrawableRes int resId) {
        this.resId = resId;
    }

    @Override
    public String toString() {
        return "HomeFunctionIcon{resId=" + resId + '}';
    }
}
