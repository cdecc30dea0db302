/*
 * Load callback type for native ads, fixed to NativeAd2 results.
 */
package org.galvalor.stark.openapi;

import org.galvalor.stark.core.AdCallback;

public interface NativeAdListListener extends AdCallback<NativeAd2> {
}
