/*
 * Exposes per-id feature toggles read through AdConfigReader, using the same field table and
 * prefix as AdConfig, so both share one key space. Each method builds the key as publicId plus a
 * feature suffix and passes the caller's boolean as a 1/0 default. It returns true only when the
 * resolved integer equals exactly 1, so a configured 2 or -1 turns the feature off.
 */
package com.fennomex.camera.lite.ad.config;

import com.fennomex.camera.lite.ad.props.NATIVEADPublicID;

/**
 * 获取广告是否打开某个功能支持开关
 *
 */
public final class AdFeatureSwitch extends AdConfigReader {


    /**
     * Built eagerly when the class initializes, so the reflection scan of NATIVEADPublicID runs
     * once.
     */
    public static final AdFeatureSwitch INSTANCE = new AdFeatureSwitch();

    private AdFeatureSwitch() {
        super(NATIVEADPublicID.class, "ACE_CAMERA_NATIVEAD_");
    }

    public final boolean isMainBannerEnabled(int publicId, boolean def) {
        // For example, publicId 42 with def true looks up "42_MAIN_BANNER_ENABLE" with default 1.
        // With no mapped field it returns true; a remote value of 0 gives false.
        return getInt(publicId + "_MAIN_BANNER_ENABLE", def ? 1 : 0) == 1;
    }

    public final boolean isFunctionPageGalleryEnabled(int publicId, boolean def) {
        return getInt(publicId + "_FUNCTION_PAGE_GALLERY_ENABLE", def ? 1 : 0) == 1;
    }

    public final boolean isSaveButtonOverEnabled(int publicId, boolean def) {
        return getInt(publicId + "_SAVE_BUTTON_OVER_ENABLE", def ? 1 : 0) == 1;
    }

    public final boolean isClickShareOverEnabled(int publicId, boolean def) {
        return getInt(publicId + "_CLICK_SHARE_OVER_ENABLE", def ? 1 : 0) == 1;
    }

    public final boolean isClickMoreOverEnabled(int publicId, boolean def) {
        return getInt(publicId + "_CLICK_MORE_OVER_ENABLE", def ? 1 : 0) == 1;
    }

    public final boolean isOverPageExitEnabled(int publicId, boolean def) {
        return getInt(publicId + "_OVER_PAGE_EXIT_ENABLE", def ? 1 : 0) == 1;
    }

    public final boolean isMainEditEnabled(int publicId, boolean def) {
        return getInt(publicId + "_MAIN_EDIT_ENABLE", def ? 1 : 0) == 1;
    }

    public final boolean isMainCameraEnabled(int publicId, boolean def) {
        return getInt(publicId + "_MAIN_CAMERA_ENABLE", def ? 1 : 0) == 1;
    }

    public final boolean isGalleryHomeEnabled(int publicId, boolean def) {
        return getInt(publicId + "_GALLERY_HOME_ENABLE", def ? 1 : 0) == 1;
    }

    public final boolean isMainFeedOperationCardEnabled(int publicId, boolean def) {
        // Like every toggle here, a missing mapping simply returns def, so an unknown suffix
        // silently yields the caller's default.
        return getInt(publicId + "_MAIN_FEED_OPERATION_CARD_ENABLE", def ? 1 : 0) == 1;
    }

    public final boolean isMainCutoutEnabled(int publicId, boolean def) {
        return getInt(publicId + "_MAIN_CUTOUT_ENABLE", def ? 1 : 0) == 1;
    }

    public final boolean isMainSettingEnabled(int publicId, boolean def) {
        return getInt(publicId + "_MAIN_SETTING_ENABLE", def ? 1 : 0) == 1;
    }

    public final boolean isMainPersonalPageEnabled(int publicId, boolean def) {
        return getInt(publicId + "_MAIN_PERSONAL_PAGE_ENABLE", def ? 1 : 0) == 1;
    }

    public final boolean isMainMaterialStoreEnabled(int publicId, boolean def) {
        return getInt(publicId + "_MAIN_MATERIAL_STORE_ENABLE", def ? 1 : 0) == 1;
    }

    public final boolean isCutoutGuideEnabled(int publicId, boolean def) {
        // A def of false makes the feature opt-in: it is on only if some config source yields
        // exactly 1.
        return getInt(publicId + "_CUTOUT_GUIDE_ENABLE", def ? 1 : 0) == 1;
    }
}
