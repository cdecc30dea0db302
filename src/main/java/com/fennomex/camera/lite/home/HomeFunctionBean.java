/*
 * Plain data for one home function entry: a string resource for its name, a numeric id and an
 * icon. toString prints only the id and the icon.
 */
package com.fennomex.camera.lite.home;

import androidx.annotation.StringRes;

import com.fennomex.camera.lite.home.function.HomeFunctionIcon;

public class HomeFunctionBean {
    @StringRes
    public int functionNameRes;
    public int functionId;
    public HomeFunctionIcon functionIcon;

    @Override
    public String toString() {
        return "HomeFunctionBean{" +
                ", functionId=" + functionId +
                ", functionIcon=" + functionIcon +
                '}';
    }
}
