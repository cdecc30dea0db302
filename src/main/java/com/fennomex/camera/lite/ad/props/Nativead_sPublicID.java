package com.fennomex.camera.lite.ad.props;

import androidx.annotation.Keep;

/**
 * Remote config keys for the rewarded ad placement.
 */
@Keep
public final class Nativead_sPublicID {
    /**
     * Placement 27 has only two keys, strategy and enable, with no interval or show count.
     */
    public static final String ACE_CAMERA_REWARD_27_STRATEGY = "pGnJifU";
    public static final String ACE_CAMERA_REWARD_27_ENABLE = "BBnAdc";
}
