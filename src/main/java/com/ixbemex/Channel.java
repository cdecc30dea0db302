/*
 * Lists the ad channels and maps each one to the fully qualified class names of its format
 * implementations and options. Each constant carries a lowercase name that fromString matches
 * without regard to case. The static maps are filled once, from Constant, when the enum class
 * loads, and are only read after that. Each getter returns the mapped name, or an empty string
 * when the channel has no class for that format. For example, DFP.getBannerClassName() returns an
 * empty string, because the banner map holds only FAN and GAD.
 */
package com.ixbemex;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public enum Channel {
    FAN("fan"),
    GAD("gad"), // GAD : abbreviation of Google AdMob
    DFP("dfp"),
    CP("cp");

    // Banner
    private static final Map<Channel, String> bannerClassNameMap = new HashMap<Channel, String>() {{
        // Only FAN and GAD have banner classes, so callers must treat an empty name from the
        // banner getters as the format being unsupported.
        put(FAN, Constant.COM_ADMATRIX_CHANNEL_FAN_FAN_BANNER_AD_MATRIX);
        put(GAD, Constant.COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_BANNER_AD_MATRIX);
    }};
    /**
     * Keys must line up with the ad-class map above, so each channel that has a banner class also
     * has its options class.
     */
    private static final Map<Channel, String> bannerOptionsClassNameMap = new HashMap<Channel, String>() {{
        put(FAN, Constant.COM_ADMATRIX_CHANNEL_FAN_FAN_BANNER_OPTIONS);
        put(GAD, Constant.COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_BANNER_OPTIONS);
    }};

    // Interstitial Ad
    private static final Map<Channel, String> interstitialClassNameMap = new HashMap<Channel, String>() {{
        // All four channels provide interstitials, so getInterstitialClassName never returns an
        // empty string for a valid constant.
        put(FAN, Constant.COM_ADMATRIX_CHANNEL_FAN_FAN_INTERSTITIAL_AD_MATRIX);
        put(GAD, Constant.COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_INTERSTITIAL_AD_MATRIX);
        put(DFP, Constant.COM_ADMATRIX_CHANNEL_DOUBLECLICKFORPUBLISHER_DFP_INTERSTITIAL_AD_MATRIX);
        put(CP, Constant.COM_ADMATRIX_CHANNEL_CP_CP_INTERSTITIAL_AD_MATRIX);
    }};
    /**
     * Each entry is paired with the same channel's entry in interstitialClassNameMap; add or
     * remove them together.
     */
    private static final Map<Channel, String> interstitialOptionsClassNameMap = new HashMap<Channel, String>() {{
        put(FAN, Constant.COM_ADMATRIX_CHANNEL_FAN_FAN_INTERSTITIAL_OPTIONS);
        put(GAD, Constant.COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_INTERSTITIAL_OPTIONS);
        put(DFP, Constant.COM_ADMATRIX_CHANNEL_DOUBLECLICKFORPUBLISHER_DFP_INTERSTITIAL_OPTIONS);
        put(CP, Constant.COM_ADMATRIX_CHANNEL_CP_CP_INTERSTITIAL_OPTIONS);
    }};

    // Native Ad
    private static final Map<Channel, String> nativeClassNameMap = new HashMap<Channel, String>() {{
        // All four channels have a native ad class.
        put(FAN, Constant.COM_ADMATRIX_CHANNEL_FAN_FAN_NATIVE_AD_MATRIX);
        put(GAD, Constant.COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_NATIVE_AD_MATRIX);
        put(DFP, Constant.COM_ADMATRIX_CHANNEL_DOUBLECLICKFORPUBLISHER_DFP_NATIVE_AD_MATRIX);
        put(CP, Constant.COM_ADMATRIX_CHANNEL_CP_CP_NATIVE_AD_MATRIX);
    }};
    /**
     * Native options names, kept key for key with nativeClassNameMap.
     */
    private static final Map<Channel, String> nativeOptionsClassNameMap = new HashMap<Channel, String>() {{
        put(FAN, Constant.COM_ADMATRIX_CHANNEL_FAN_FAN_NATIVE_OPTIONS);
        put(GAD, Constant.COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_NATIVE_OPTIONS);
        put(DFP, Constant.COM_ADMATRIX_CHANNEL_DOUBLECLICKFORPUBLISHER_DFP_NATIVE_OPTIONS);
        put(CP, Constant.COM_ADMATRIX_CHANNEL_CP_CP_NATIVE_OPTIONS);
    }};

    // Native Manager Ad
    private static final Map<Channel, String> nativeManagerClassNameMap = new HashMap<Channel, String>() {{
        // Only FAN and GAD have native-manager classes; DFP and CP get empty strings from both
        // native-manager getters.
        put(FAN, Constant.COM_ADMATRIX_CHANNEL_FAN_FANNATIVE_MANAGER_AD_MATRIX);
        put(GAD, Constant.COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_NATIVE_MANAGER_AD_MATRIX);
    }};
    /**
     * Read by getNativeManagerOptionsClassName; its keys match nativeManagerClassNameMap.
     */
    private static final Map<Channel, String> nativeManagerOptionssClassNameMap = new HashMap<Channel, String>() {{
        put(FAN, Constant.COM_ADMATRIX_CHANNEL_FAN_FANNATIVE_MANAGER_OPTIONS);
        put(GAD, Constant.COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_NATIVE_MANAGER_OPTIONS);
    }};

    // AppWall Ad
    private static final Map<Channel, String> appwallClassNameMap = new HashMap<Channel, String>() {{

    }};
    /**
     * With no entries in either appwall map, both appwall getters return an empty string for every
     * channel.
     */
    private static final Map<Channel, String> appwallOptionsClassNameMap = new HashMap<Channel, String>() {{

    }};

    // Ad Mapper
    private static final Map<Channel, String> adMapperClassNameMap = new HashMap<Channel, String>() {{
        // Each channel maps to the class that converts its native ads; CP's mapper appears here
        // even though CP has no banner.
        put(GAD, Constant.COM_ADMATRIX_CHANNEL_ADMOB_AD_MOB_NATIVE_AD_MAPPER);
        put(FAN, Constant.COM_ADMATRIX_CHANNEL_FAN_FAN_NATIVE_AD_MAPPER);
        put(DFP, Constant.COM_ADMATRIX_CHANNEL_DOUBLECLICKFORPUBLISHER_DFP_NATIVE_AD_MAPPER);
        put(CP, Constant.COM_ADMATRIX_CHANNEL_CP_CP_NATIVE_AD_MAPPER);
    }};

    /**
     * Set once by the constructor; fromString compares against it.
     */
    private String name;


    Channel(String name) {
        this.name = name;
    }

    /**
     * The match ignores case, so "GAD", "gad" and "Gad" all return GAD.
     */
    public static Channel fromString(String text) {
        for (Channel c : Channel.values()) {
            if (c.getName().equalsIgnoreCase(text)) {
                return c;
            }
        }
        // Unknown text, and also null (equalsIgnoreCase(null) is false for every name), ends here
        // with an unchecked exception rather than a null result.
        throw new IllegalArgumentException("No constant with text " + text + " found!");
    }

    public String getName() {
        return name;
    }

    /**
     * containsKey comes before get so that an unmapped channel gives an empty string instead of
     * null; the getters below follow the same rule.
     */
    public String getInterstitialClassName() {
        return interstitialClassNameMap.containsKey(this) ? interstitialClassNameMap.get(this) : "";
    }

    public String getInterstitialOptionsClassName() {
        return interstitialOptionsClassNameMap.containsKey(this) ? interstitialOptionsClassNameMap.get(this) : "";
    }

    /**
     * Returns an empty string for DFP and CP.
     */
    public String getBannerClassName() {
        return bannerClassNameMap.containsKey(this) ? bannerClassNameMap.get(this) : "";
    }

    public String getBannerOptionsClassName() {
        return bannerOptionsClassNameMap.containsKey(this) ? bannerOptionsClassNameMap.get(this) : "";
    }

    /**
     * For example, CP.getNativeClassName() returns "com.ixbemex.channel.cp.CpNativeAdMatrix".
     */
    public String getNativeClassName() {
        return nativeClassNameMap.containsKey(this) ? nativeClassNameMap.get(this) : "";
    }

    public String getNativeOptionsClassName() {
        return nativeOptionsClassNameMap.containsKey(this) ? nativeOptionsClassNameMap.get(this) : "";
    }

    /**
     * Returns an empty string for DFP and CP.
     */
    public String getNativeManagerClassName() {
        return nativeManagerClassNameMap.containsKey(this) ? nativeManagerClassNameMap.get(this) : "";
    }

    public String getNativeManagerOptionsClassName() {
        return nativeManagerOptionssClassNameMap.containsKey(this) ? nativeManagerOptionssClassNameMap.get(this) : "";
    }

    /**
     * Returns an empty string for every channel as long as appwallClassNameMap stays empty.
     */
    public String getAppwallClassName() {
        return appwallClassNameMap.containsKey(this) ? appwallClassNameMap.get(this) : "";
    }

    public String getAppwallOptionClassName() {
        return appwallOptionsClassNameMap.containsKey(this) ? appwallOptionsClassNameMap.get(this) : "";
    }

    /**
     * Returns the mapper name for any of the four channels.
     */
    public String getAdMapperClassName() {
        return adMapperClassNameMap.containsKey(this) ? adMapperClassNameMap.get(this) : "";
    }
}
