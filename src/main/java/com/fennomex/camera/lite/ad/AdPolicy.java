/*
 * Decides per interstitial scene whether its ad is enabled by passing the given position to the
 * matching AdFeatureSwitch query. The scene enum lists the points where an interstitial can
 * appear, and both shouldShow methods return exactly what isInterstitialAdEnabled returns.
 */
package com.fennomex.camera.lite.ad;

import androidx.annotation.NonNull;

import com.fennomex.camera.lite.ad.config.AdFeatureSwitch;

public class AdPolicy {

    public enum InterstitialAdScene {
        FUNCTION_PAGE_GALLERY,       // 功能页-相册
        GALLERY_HOME,                // 相册主页
        SAVE_BUTTON_OVER,            // 点击保存后
        SMART_CROP_GUIDE,            // 智能抠图引导
        CLICK_SHARE_OVER,            // 点击分享后
        CLICK_MORE_OVER,             // 点击更多后
        OVER_PAGE_EXIT,              // 结果页退出
    }

    /**
     * Every value of InterstitialAdScene has its own branch; the second argument given to the
     * switch is false for GALLERY_HOME and SAVE_BUTTON_OVER and true for the other five scenes.
     */
    public static boolean isInterstitialAdEnabled(@NonNull InterstitialAdScene scene, int condition) {
        boolean result = false;


        AdFeatureSwitch featureSwitch = AdFeatureSwitch.INSTANCE;
        if(scene == InterstitialAdScene.FUNCTION_PAGE_GALLERY) {
            result = featureSwitch.isFunctionPageGalleryEnabled(condition, true);
        } else if(scene == InterstitialAdScene.GALLERY_HOME) {
            result = featureSwitch.isGalleryHomeEnabled(condition, false);
        } else if(scene == InterstitialAdScene.SAVE_BUTTON_OVER) {
            result = featureSwitch.isSaveButtonOverEnabled(condition, false);
        } else if(scene == InterstitialAdScene.CLICK_SHARE_OVER) {
            result = featureSwitch.isClickShareOverEnabled(condition, true);
        } else if(scene == InterstitialAdScene.CLICK_MORE_OVER) {
            result = featureSwitch.isClickMoreOverEnabled(condition, true);
        } else if(scene == InterstitialAdScene.OVER_PAGE_EXIT) {
            result = featureSwitch.isOverPageExitEnabled(condition, true);
        } else if(scene == InterstitialAdScene.SMART_CROP_GUIDE) {
            result = featureSwitch.isCutoutGuideEnabled(condition, true);
        }

        return result;
    }

    /** Whether the scene's interstitial may show for this ad position. */
    public static boolean shouldShow(@NonNull InterstitialAdScene scene, int position) {
        return isInterstitialAdEnabled(scene, position);
    }

    /**
     * Same result as shouldShow; both delegate with unchanged arguments.
     */
    public static boolean shouldShowInterstitial(@NonNull InterstitialAdScene scene, int position) {
        return isInterstitialAdEnabled(scene, position);
    }

}
