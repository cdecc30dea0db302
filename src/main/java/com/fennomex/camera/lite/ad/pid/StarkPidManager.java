/*
 * Maps fixed placement IDs to keys in a cloud-config property file and returns the value stored
 * under the mapped key. One shared instance is created lazily from the application context and
 * reads la_stark_pid.prop through the inherited config base class. resolvePid is the only lookup,
 * so adding a mapping means adding a case to its switch, while the values themselves come from the
 * config file.
 */
package com.fennomex.camera.lite.ad.pid;

import android.content.Context;
import android.text.TextUtils;

import org.d.core.legacy.RegisteredSecureCloudConfig;

public class StarkPidManager extends RegisteredSecureCloudConfig {

    /**
     * Written once under the class lock in getInstance; volatile so other threads see the fully
     * built instance without taking the lock.
     */
    private static volatile StarkPidManager instance;

    /**
     * Binds the inherited config reader to its file name; callers obtain the instance through
     * getInstance.
     */
    private StarkPidManager(Context context) {
        super(context, "la_stark_pid.prop");
    }

    /**
     * Double-checked locking: the unlocked null test skips the monitor after the first call, and
     * the second test inside it stops two racing threads from each building an instance. Later
     * calls ignore their context argument.
     */
    public static StarkPidManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StarkPidManager.class) {
                if (instance == null) {
                    // The application context is passed instead of the caller's, so an activity
                    // given on the first call is not kept by this process-wide instance.
                    instance = new StarkPidManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 通过1.0的 placementId 拿到 2.0的 placementId
     * @param oldPlacement 1.0的placement
     */
    public String resolvePid(String oldPlacement) {
        // Null or empty input gives the empty string, unlike the null returned below for an ID
        // with no case. This check also matters because a switch on a null String throws
        // NullPointerException.
        if (TextUtils.isEmpty(oldPlacement)) {
            return "";
        }
        String keyName = "";
        // A String switch matches exactly and case-sensitively; for example "CCC-Main-S-0001"
        // selects "tid-ca-main-s", while "ccc-main-s-0001" falls through to default.
        switch (oldPlacement) {
            case "CCC-Main-S-0001":
                keyName = "tid-ca-main-s";
                break;
            case "CCC-CollageDone-Inters-0002":
                keyName = "tid-ca-collagedone-inters";
                break;
            case "CCC-Photos-Timeline-0005":
                keyName = "tid-ca-photos-timeline";
                break;
            case "CCC-AgeDone-Inters-0009":
                keyName = "tid-ca-agedone-inters";
                break;
            case "CCC-ArtDone-Inters-0010":
                keyName = "tid-ca-artdone-inters";
                break;
            case "CCC-MallDownLoad-S-0015":
                keyName = "tid-ca-malldownload-s";
                break;
            case "CCC-EditRes-Inter-0018":
                keyName = "tid-ca-editres-inter";
                break;
            case "CCC-PIPCamSave-Inter-0019":
                keyName = "tid-ca-pipcamsave-inter";
                break;
            case "CCC-BeautyCamSave-Inter-0020":
                keyName = "tid-ca-beautycamsave-inter";
                break;
            case "CCC-MallTask-Reward-0027":
                keyName = "tid-ca-mall-rewarded";
                break;
            case "CCC-MallRoundCard1-Native-0023":
                keyName = "tid-ca-mallroundcard1-banner";
                break;
            case "CCC-DonePage-Native-0028":
                keyName = "tid-ca-multieditdone-native";
                break;
            case "CCC-RewVideoDone-Native-0029":
                keyName = "tid-ca-rewardvideodone-native";
                break;
            case "CCC-CutoutDone-Inter-0030":
                keyName="tid-ca-cutoutdone-native";
                break;
            case "CCC-PosterDone-Inter-0031":
                keyName="tid-ca-posterdone-native";
                break;
            case "CCC-StickerDone-Inter-0032":
                keyName="tid-ca-stickerdone-native";
                break;
            case "CCC-PhotoDetails-S-0011":
                keyName = "tid-ca-photos-preview";
                break;
            case "CCC-SecEntry-Inters-0012":
                keyName = "tid-ca-secentry-inters";
                break;
            case "CCC-MallSticker-S-0016":
                keyName = "tid-ca-mallsticker-s";
                break;
            case "CCC-AlbumBack-Inter-0033":
                keyName = "tid-ca-albumback-native-inters";
                break;
            case "CCC-PictureAnalysisBack-Inter-0034":
                keyName = "tid-ca-pictureanalysisback-native-inters";
                break;
            case "CCC-MallDownloadBack-Inter-0035":
                keyName = "tid-ca-malldownloadback-native-inters";
                break;
            case "CCC-SplashScreenPage-Inter-0035":
                keyName = "tid-ca-splashscreenpage-native-inters";
                break;
            case "CCC-ScreenShotEdit-Top-Native-0037":
                keyName = "tid-ca-screenshotedit-native-inters";
                break;
            case "CCC-ChickenSoup-Inter-0038":
                keyName="tid-ca-home-chicken-soup-inters";
                break;
            case "CCC-ChangeFace-Inter-0039":
                keyName="tid-ca-change-face-inters";
                break;
            case "CCC-Shot-Inter-0040":
                keyName="tid-ca-shot-func-inters";
                break;

            //商店页返回键广告位
            case "CCC-MallBack-Inter-51":
                keyName="tid-ca-click-shop-back-inters";
                break;
            case "CCC-Photo-information-flow-Native-0062":
                keyName="tid-pt-inform-fl-na";
                break;
            case "CCC-Album-information-flow-Native-0063":
                keyName="tid-ga-inform-fl-na";
                break;
            case "CCC-Album-detail-information-flow-Native-0064":
                keyName="tid-ga-de-fl-na";
                break;
            case "CCC-HPIF-Native-0075"://首页原生信息流广告位
                keyName="tid-ho-fl-na";
                break;
            case "CCC-NewMain-Native-0076"://主首页原生卡片广告位
                keyName="tid-ho-ne-ca-na";
                break;
            case "CCC-SecEntry-Interstitial-V104"://首页侧边插屏广告位
                keyName="tid-ho-se-en-inters";
                break;
            default:
                break;
        }
        // keyName stays empty only when no case matched, so null here means the ID is not mapped.
        if (TextUtils.isEmpty(keyName)) {
            return null;
        }
        // Looks the mapped key up in the inherited config, passing the empty string as the default
        // argument.
        return getString(keyName, "");
    }
}
