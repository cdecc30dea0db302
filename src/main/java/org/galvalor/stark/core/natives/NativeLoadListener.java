package org.galvalor.stark.core.natives;

import org.galvalor.stark.core.AdLoadCallback;
import org.galvalor.stark.core.ErrorCode;

public interface NativeLoadListener extends AdLoadCallback<BaseStaticNativeAd> {
    @Override
    void onAdFailed(ErrorCode errorCode);

    /**
     * Success path, given the loaded ad. Failures arrive through onAdFailed.
     */
    void onNativeAdLoaded(BaseStaticNativeAd baseStaticNativeAd);
}
