package org.galvalor.stark.admob.adapter;

/**
 * Kinds of AdMob native ads.
 */
public enum AdmobNativeAdType {
    CONTENT_AD,
    INSTALL_AD,
    /**
     * ALL sits alongside the two specific kinds.
     */
    ALL,
}
