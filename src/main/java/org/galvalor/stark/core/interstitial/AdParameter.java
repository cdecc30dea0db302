/*
 * A parameter type that adds nothing to NativeAdContainer2 beyond delegating toString.
 */
package org.galvalor.stark.core.interstitial;

import org.galvalor.stark.core.natives.NativeAdContainer2;

public class AdParameter  extends NativeAdContainer2 {
    @Override
    public String toString() {
        return super.toString();
    }
}
