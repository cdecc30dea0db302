/*
 * Carries a NativeAd2 under the "native" type name; FragmentSwitcher chooses BottomSplashFragment
 * or DefaultNativeFragment from the layout flag.
 */
package org.galvalor.splash.sdk.ui.model;

import org.galvalor.splash.sdk.ui.type.AdType;
import org.galvalor.stark.openapi.NativeAd2;

public class NativeAdModel extends AdModel {
    private NativeAd2 nativeAd;

    @Override
    public String getAdType() {
        return AdType.NATIVE_AD.name;
    }

    public void setNativeAd(NativeAd2 nativeAd) {
        this.nativeAd = nativeAd;
    }

    public NativeAd2 getNativeAd() {
        return nativeAd;
    }
}
