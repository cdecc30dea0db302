/*
 * Load callback that delivers a loaded BaseAd2, or an ErrorCode when loading fails.
 */
package org.galvalor.stark.core.ad;

import org.galvalor.stark.core.AdLoadCallback;
import org.galvalor.stark.core.ErrorCode;

public interface AdEventListener2 extends AdLoadCallback<BaseAd2> {
    @Override
    void onAdFailed(ErrorCode errorCode);

    void onAdLoaded(BaseAd2 ad);
}
