// Stand-in for the MoPub SDK (com.mopub.nativeads.BaseNativeAd): the network ad behind a NativeAd.
package com.mopub.nativeads;

public abstract class BaseNativeAd {
}
