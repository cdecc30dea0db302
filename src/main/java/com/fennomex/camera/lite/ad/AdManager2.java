/*
 * Gates and triggers the interstitial at position 47 for the main-screen scenes listed in
 * AdPlacement. isEnableInterstitialAd asks AdFeatureSwitch about one scene, and isAnyEnabled tries
 * the scenes in turn. showInterstitial shows the cached ad through AdManager and then, if any
 * scene is enabled, asks AdManager to load the next one.
 */
package com.fennomex.camera.lite.ad;

import android.content.Context;
import android.util.Log;

import com.fennomex.camera.lite.ad.config.AdFeatureSwitch;

public final class AdManager2 {

    /**
     * With DEBUG false the TAG is null and the logging branch never runs.
     */
    private static final boolean DEBUG = false;
    private static final String TAG = DEBUG ? "MainInterstitialAdSceneHelper" : null;

    public static final AdManager2 INSTANCE = new AdManager2();

    private AdManager2() {
    }

    /**
     * Each scene maps to its own feature switch, every one queried with position 47 and true; the
     * result stays false unless the matching switch returns true.
     */
    public static final boolean isEnableInterstitialAd(AdPlacement adScene) {
        if (DEBUG) {
            Log.d(TAG, "isEnableInterstitialAd() called "
                    + " with: adScene = [" + adScene + "]"
            );
        }

        boolean result = false;
        switch (adScene) {
            case MAIN_PERSONAL_PAGE:
                result = AdFeatureSwitch.INSTANCE.isMainPersonalPageEnabled(47, true);
                break;
            case MAIN_MATERIAL_STORE:
                result = AdFeatureSwitch.INSTANCE.isMainMaterialStoreEnabled(47, true);
                break;
            case MAIN_SETTING:
                result = AdFeatureSwitch.INSTANCE.isMainSettingEnabled(47, true);
                break;
            case MAIN_FEED_OPERATION_CARD:
                result = AdFeatureSwitch.INSTANCE.isMainFeedOperationCardEnabled(47, true);
                break;
            case MAIN_EDIT:
                result = AdFeatureSwitch.INSTANCE.isMainEditEnabled(47, true);
                break;
            case MAIN_CUTOUT:
                result = AdFeatureSwitch.INSTANCE.isMainCutoutEnabled(47, true);
                break;
            case MAIN_CAMERA:
                result = AdFeatureSwitch.INSTANCE.isMainCameraEnabled(47, true);
                break;
            case MAIN_BANNER:
                result = AdFeatureSwitch.INSTANCE.isMainBannerEnabled(47, true);
                break;
        }

        return result;
    }

    public static final void showInterstitial(Context cxt) {
        // Showing comes first because it consumes the cached entry, so the following load can fill
        // the emptied slot, subject to AdManager's own checks.
        AdManager.getInstance(cxt).showCachedAd(47);
        INSTANCE.showIfAnyEnabled(cxt);
    }

    private void showIfAnyEnabled(Context context) {
        if (isAnyEnabled()) {
            loadInterstitial(context);
        }
    }

    /**
     * Returns on the first enabled scene, so later switches are not queried; false only when no
     * scene is enabled.
     */
    public static final boolean isAnyEnabled() {
        for (AdPlacement adScene : AdPlacement.values()) {
            if (isEnableInterstitialAd(adScene)) {
                return true;
            }
        }
        return false;
    }

    public static final void loadInterstitial(Context cxt) {
        AdManager.getInstance(cxt).loadAd(47, false);
    }

}
