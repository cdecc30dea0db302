/*
 * Holds string constants shared across the ad library: short format codes, plus fully qualified
 * class names for each channel's ad, options, mapper and configuration classes. The Channel maps
 * read the ad, options and mapper names, and AdMatrix loads the CP configuration and image loader
 * names by reflection. These are plain strings, so the compiler never checks them against the
 * classes they name. Renaming or moving any of those classes requires the same change here, or the
 * lookup fails only at run time.
 */
package com.ixbemex;

public class Constant {
    /**
     * The format codes are two-letter strings (bn, it, aw, nt, nm) that sit alongside the general
     * "ads" key. Changing one changes every value built from it.
     */
    public static final String ADS = "ads";
    public static final String BANNER = "bn";
    public static final String INTERSTITIAL = "it";
    public static final String APPWALL = "aw";
    public static final String NATIVE = "nt";
    public static final String NATIVE_MANAGER = "nm";

    // ADMOB
    public static final String COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_NATIVE_AD_MAPPER = "com.ixbemex.channel.admob.AdMobNativeAdMapper";
    /**
     * AdMob classes are mapped under the GAD channel. Each ad-matrix name has a matching options
     * name, and Channel relies on both.
     */
    public static final String COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_BANNER_AD_MATRIX = "com.ixbemex.channel.admob.AdMobBannerAdMatrix";
    public static final String COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_BANNER_OPTIONS = "com.ixbemex.channel.admob.AdMobBannerOptions";
    public static final String COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_INTERSTITIAL_AD_MATRIX = "com.ixbemex.channel.admob.AdMobInterstitialAdMatrix";
    public static final String COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_INTERSTITIAL_OPTIONS = "com.ixbemex.channel.admob.AdMobInterstitialOptions";
    public static final String COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_NATIVE_AD_MATRIX = "com.ixbemex.channel.admob.AdMobNativeAdMatrix";
    public static final String COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_NATIVE_OPTIONS = "com.ixbemex.channel.admob.AdMobNativeOptions";
    public static final String COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_NATIVE_MANAGER_AD_MATRIX = "com.ixbemex.channel.admob.AdMobNativeManagerAdMatrix";
    public static final String COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_NATIVE_MANAGER_OPTIONS = "com.ixbemex.channel.admob.AdMobNativeManagerOptions";

    /**
     * No Channel map reads this configuration name, unlike the CP configuration, which AdMatrix
     * loads.
     */
    public static final String COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_CONFIGURATION = "com.ixbemex.channel.admob.AdMobConfiguration";

    // CP
    public static final String COM_ADMATRIX_CHANNEL_CP_CP_NATIVE_AD_MATRIX = "com.ixbemex.channel.cp.CpNativeAdMatrix";
    public static final String COM_ADMATRIX_CHANNEL_CP_CP_NATIVE_OPTIONS = "com.ixbemex.channel.cp.CpNativeOptions";
    public static final String COM_ADMATRIX_CHANNEL_CP_CP_NATIVE_AD_MAPPER = "com.ixbemex.channel.cp.CpNativeAdMapper";
    public static final String COM_ADMATRIX_CHANNEL_CP_CP_INTERSTITIAL_AD_MATRIX = "com.ixbemex.channel.cp.CpInterstitialAdMatrix";
    public static final String COM_ADMATRIX_CHANNEL_CP_CP_INTERSTITIAL_OPTIONS = "com.ixbemex.channel.cp.CpInterstitialOptions";
    /**
     * AdMatrix.initCpSdk loads this class and calls its static initSdk when the options ask for CP
     * to be initialised.
     */
    public static final String COM_ADMATRIX_CHANNEL_CP_CPCONFIGURATION = "com.ixbemex.channel.cp.CpConfiguration";
    /**
     * This class is in com.nortetro, not com.ixbemex. initSdk is looked up with this type
     * as its parameter, so both names must match the real classes.
     */
    public static final String COM_ADMATRIX_CHANNEL_CP_IMAGELOADER = "com.nortetro.ImageLoader";

    // DFP
    public static final String COM_ADMATRIX_CHANNEL_DOUBLECLICKFORPUBLISHER_DFP_NATIVE_AD_MAPPER = "com.ixbemex.channel.doubleclickforpublisher.DfpNativeAdMapper";
    /**
     * These DFP names cover the interstitial, native and mapper formats only, which is why Channel
     * returns empty strings for DFP banners and native managers.
     */
    public static final String COM_ADMATRIX_CHANNEL_DOUBLECLICKFORPUBLISHER_DFP_INTERSTITIAL_AD_MATRIX = "com.ixbemex.channel.doubleclickforpublisher.DfpInterstitialAdMatrix";
    public static final String COM_ADMATRIX_CHANNEL_DOUBLECLICKFORPUBLISHER_DFP_INTERSTITIAL_OPTIONS = "com.ixbemex.channel.doubleclickforpublisher.DfpInterstitialOptions";
    public static final String COM_ADMATRIX_CHANNEL_DOUBLECLICKFORPUBLISHER_DFP_NATIVE_AD_MATRIX = "com.ixbemex.channel.doubleclickforpublisher.DfpNativeAdMatrix";
    public static final String COM_ADMATRIX_CHANNEL_DOUBLECLICKFORPUBLISHER_DFP_NATIVE_OPTIONS = "com.ixbemex.channel.doubleclickforpublisher.DfpNativeOptions";


    // FAN
    public static final String COM_ADMATRIX_CHANNEL_FAN_FAN_NATIVE_AD_MAPPER = "com.ixbemex.channel.fan.FANNativeAdMapper";
    /**
     * FAN class names keep the upper-case FAN prefix; they must match the class names exactly,
     * including case.
     */
    public static final String COM_ADMATRIX_CHANNEL_FAN_FAN_BANNER_AD_MATRIX = "com.ixbemex.channel.fan.FANBannerAdMatrix";
    public static final String COM_ADMATRIX_CHANNEL_FAN_FAN_BANNER_OPTIONS = "com.ixbemex.channel.fan.FANBannerOptions";
    public static final String COM_ADMATRIX_CHANNEL_FAN_FAN_INTERSTITIAL_AD_MATRIX = "com.ixbemex.channel.fan.FANInterstitialAdMatrix";
    public static final String COM_ADMATRIX_CHANNEL_FAN_FAN_INTERSTITIAL_OPTIONS = "com.ixbemex.channel.fan.FANInterstitialOptions";
    public static final String COM_ADMATRIX_CHANNEL_FAN_FAN_NATIVE_AD_MATRIX = "com.ixbemex.channel.fan.FANNativeAdMatrix";
    public static final String COM_ADMATRIX_CHANNEL_FAN_FAN_NATIVE_OPTIONS = "com.ixbemex.channel.fan.FANNativeOptions";
    public static final String COM_ADMATRIX_CHANNEL_FAN_FANNATIVE_MANAGER_AD_MATRIX = "com.ixbemex.channel.fan.FANNativeManagerAdMatrix";
    public static final String COM_ADMATRIX_CHANNEL_FAN_FANNATIVE_MANAGER_OPTIONS = "com.ixbemex.channel.fan.FANNativeManagerOptions";
}
