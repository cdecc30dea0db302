/*
 * Native-ad request parameters layered on BaseAdParameter: the container type and the visual
 * style. They hold the defaults UN_KNOW and NATIVE_CARD until a setter changes them.
 */
package org.galvalor.stark.core.natives;

import org.galvalor.stark.core.BaseAdParameter;
import org.galvalor.stark.openapi.NativeAdOptions2;

public class NativeAdContainer2 extends BaseAdParameter {
    public NativeAdOptions2.NativeAdContainerType nativeAdContainerType = NativeAdOptions2.NativeAdContainerType.UN_KNOW;
    public NativeAdOptions2.NativeAdStyle nativeAdStyle = NativeAdOptions2.NativeAdStyle.NATIVE_CARD;

    public NativeAdOptions2.NativeAdContainerType getNativeAdContainerType() {
        return nativeAdContainerType;
    }

    public void setNativeAdContainerType(NativeAdOptions2.NativeAdContainerType nativeAdContainerType) {
        this.nativeAdContainerType = nativeAdContainerType;
    }

    public void setNativeAdStyle(NativeAdOptions2.NativeAdStyle nativeAdStyle) {
        this.nativeAdStyle = nativeAdStyle;
    }

    /**
     * Appends the two native fields and the inherited isRetry and isCached values to the parent's
     * text, under the labels written here.
     */
    @Override
    public String toString() {
        return super.toString() + "\n NativeAdContainerType =" + this.nativeAdContainerType + "\n mNativeAdStyle =" + this.nativeAdStyle + "\n shouldPrepareIcon =" + this.isRetry + "\n shouldPrepareBanner =" + this.isCached;
    }
}
