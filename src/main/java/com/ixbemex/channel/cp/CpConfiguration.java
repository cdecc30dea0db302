package com.ixbemex.channel.cp;

import com.nortetro.CrossPromotion;
import com.nortetro.ImageLoader;

/**
 * Cross-promotion (CP channel) setup: hands the image loader the house-ad screens draw their
 * pictures with to the cross-promotion SDK. AdMatrix looks initSdk up by name with
 * com.nortetro.ImageLoader as its parameter.
 */
public final class CpConfiguration {

    private CpConfiguration() {
    }

    public static void initSdk(ImageLoader loader) {
        CrossPromotion.get().setImageLoader(loader);
    }
}
