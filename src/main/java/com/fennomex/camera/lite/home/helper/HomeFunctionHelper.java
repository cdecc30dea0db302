package com.fennomex.camera.lite.home.helper;

import android.app.Activity;

import com.fennomex.camera.lite.home.HomeFunctionBean;
import com.fennomex.camera.lite.home.HomeRouter;
import com.fennomex.camera.lite.home.data.HomeFunctions;

/**
 * Opens the screen of a home function tapped in the bottom bar.
 */
public final class HomeFunctionHelper {
    /** Taps closer together than this are dropped. */
    static final long THROTTLE_MS = 800L;

    private HomeFunctionHelper() {
    }

    public static long getThrottleInterval() {
        return THROTTLE_MS;
    }

    public static void onFunctionClick(Activity activity, HomeFunctionBean bean) {
        switch (bean.functionId) {
            case HomeFunctions.EDIT:
                HomeRouter.openBeauty(activity);
                break;
            case HomeFunctions.CAMERA:
                HomeRouter.openCamera(activity);
                break;
            case HomeFunctions.CUTOUT:
                HomeRouter.openRecommend(activity);
                break;
            default:
                break;
        }
    }
}
