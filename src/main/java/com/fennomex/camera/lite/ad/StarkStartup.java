package com.fennomex.camera.lite.ad;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.fennomex.camera.lite.ad.pid.StarkPidManager;
import com.fennomex.camera.lite.credit.CreditPlacement;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.galvalor.stark.openapi.AdCachePool;
import org.galvalor.stark.openapi.AdConfig;
import org.galvalor.stark.openapi.AdResponse;
import org.galvalor.stark.openapi.StarkParameter;
import org.galvalor.stark.openapi.StarkSdk;

/**
 * Starts the ad SDK for the app's placements: the SDK parameters (app id and version the strategy
 * host needs), then one cache pool per placement whose unit id the pid config (la_stark_pid.prop)
 * names. Interstitial placements use the interstitial wrapper pool AdManager loads from, native
 * and banner placements the native pool, rewarded ones the reward pool, as are the coin screens'
 * rewarded units. Called from MainApplication.onCreate, before the first ad request.
 */
public class StarkStartup {

    /** The placements StarkPidManager knows, i.e. every placement the app's managers load. */
    static final String[] PLACEMENTS = {
            "CCC-Main-S-0001", "CCC-CollageDone-Inters-0002", "CCC-Photos-Timeline-0005",
            "CCC-AgeDone-Inters-0009", "CCC-ArtDone-Inters-0010", "CCC-MallDownLoad-S-0015",
            "CCC-EditRes-Inter-0018", "CCC-PIPCamSave-Inter-0019", "CCC-BeautyCamSave-Inter-0020",
            "CCC-MallTask-Reward-0027", "CCC-MallRoundCard1-Native-0023", "CCC-DonePage-Native-0028",
            "CCC-RewVideoDone-Native-0029", "CCC-CutoutDone-Inter-0030", "CCC-PosterDone-Inter-0031",
            "CCC-StickerDone-Inter-0032", "CCC-PhotoDetails-S-0011", "CCC-SecEntry-Inters-0012",
            "CCC-MallSticker-S-0016", "CCC-AlbumBack-Inter-0033", "CCC-PictureAnalysisBack-Inter-0034",
            "CCC-MallDownloadBack-Inter-0035", "CCC-SplashScreenPage-Inter-0035",
            "CCC-ScreenShotEdit-Top-Native-0037", "CCC-ChickenSoup-Inter-0038", "CCC-ChangeFace-Inter-0039",
            "CCC-Shot-Inter-0040", "CCC-MallBack-Inter-51", "CCC-Photo-information-flow-Native-0062",
            "CCC-Album-information-flow-Native-0063", "CCC-Album-detail-information-flow-Native-0064",
            "CCC-HPIF-Native-0075", "CCC-NewMain-Native-0076", "CCC-SecEntry-Interstitial-V104",
    };

    public static void init(Application application) {
        if (application == null || StarkSdk.isInitialized()) {
            return;
        }
        StarkParameter parameter = new StarkParameter.Builder()
                .setAppId(application.getPackageName())
                .setAppVersionName(versionName(application))
                .build();
        AdResponse response = new AdResponse.Builder()
                .setProvider(parameter)
                .setRequestId(UUID.randomUUID().toString())
                .build();
        StarkSdk.init(application, response, application.getPackageName());

        StarkPidManager pids = StarkPidManager.getInstance(application);
        List<AdConfig> configs = new ArrayList<>();
        for (String placement : PLACEMENTS) {
            String unitId = pids.resolvePid(placement);
            if (TextUtils.isEmpty(unitId)) {
                continue;
            }
            AdConfig.Builder config = new AdConfig.Builder(poolOf(placement), placement, unitId).setCount(1);
            // The SDK preloads (StarkSdk.preload, preloadPlacements) only configs flagged full screen:
            // the interstitials and rewarded videos, and the in-feed natives the gallery preloads by unit
            // when its pool is empty.
            if (poolOf(placement) != AdCachePool.AD_CACHE_POOL_NATIVE || placement.contains("information-flow")) {
                config.setSkippable(true, 0);
            }
            configs.add(config.build());
        }
        // The coin screens' rewarded videos (RewardVideoAdManager) load by their own unit ids.
        for (CreditPlacement placement : CreditPlacement.values()) {
            configs.add(new AdConfig.Builder(AdCachePool.AD_CACHE_POOL_REWARD, placement.getPlacementKey(),
                    placement.getAdUnitId()).setCount(1).setSkippable(true, 0).build());
        }
        if (!configs.isEmpty()) {
            StarkSdk.addListeners(configs.toArray(new AdConfig[0]));
        }
    }

    static AdCachePool poolOf(String placement) {
        if (placement.contains("Reward")) {
            return AdCachePool.AD_CACHE_POOL_REWARD;
        }
        if (placement.contains("Native") || placement.contains("-S-") || placement.contains("Banner")) {
            return AdCachePool.AD_CACHE_POOL_NATIVE;
        }
        return AdCachePool.AD_CACHE_POOL_INTERSTITIAL;
    }

    private static String versionName(Application application) {
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "1.0.0";
        } catch (Exception e) {
            return "1.0.0";
        }
    }
}
