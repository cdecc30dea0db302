package com.fennomex.camera.lite.ad.config;

import android.content.Context;

import com.fennomex.camera.lite.ad.AdManager;

/**
 * This class is used for dispatch an ad type to a known type. <br>
 * And operate the ad type.
 */
public class AdTypeDispatcher {

    /**
     * Disables the ad type mapped from the given type.
     *
     * @param ctx app context.
     * @param type the incoming type
     */
    public static void disableAdByType(Context ctx, int type) {

        // -1 means no mapping. Types not listed are ignored and nothing is disabled.
        int adTypeNeedBeDisabled = -1;
        switch (type) {
            case -1:
                adTypeNeedBeDisabled = 18;
                break;

            case 6:
                adTypeNeedBeDisabled = 20;
                break;

            case 9:
                adTypeNeedBeDisabled = 19;
                break;

            case 10:
                // Type 10 maps to itself.
                adTypeNeedBeDisabled = 10;
                break;

            case 15:
                adTypeNeedBeDisabled = 31;
                break;

            default:
                break;
        }

        if (adTypeNeedBeDisabled == -1) {
            return;
        }

        // The mapped type is passed with false.
        AdManager.getInstance(ctx).updatePublicIdDownTime(adTypeNeedBeDisabled, false);
    }
}
