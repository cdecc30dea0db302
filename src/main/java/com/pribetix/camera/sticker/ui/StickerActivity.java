/*
 * Hosts a StickerFragment that gets the launching intent's extras as its arguments. Chooses one of
 * two interstitial slots from the "is_sticker" extra: the slot is loaded in onCreate and shown
 * from the cache on back press when AdPolicy allows it. The Companion builds the launching intent,
 * so the extras it writes are the ones the fragment and this activity read. On create, two named
 * placements are also resolved to ids and preloaded.
 */
package com.pribetix.camera.sticker.ui;

import com.photoeditor.cutpaste.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.lite.ad.AdManager;
import com.fennomex.camera.lite.ad.AdPolicy;
import com.fennomex.camera.lite.ad.StarkPidStore;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.galvalor.stark.openapi.StarkSdk;

public final class StickerActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Set in onCreate from the intent and read again in onBackPressed, so loading and showing use
     * the same slot.
     */
    private boolean isSticker;

    @Override
    public int getLayoutId() {
        return R.layout.screen_sticker;
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs before the ad check, so the ad request does not hold up
        // leaving the page.
        super.onBackPressed();

        // Interstitial slot 32 serves the sticker page, 38 the background page
        if (isSticker) {
            if (AdPolicy.shouldShowInterstitial(AdPolicy.InterstitialAdScene.FUNCTION_PAGE_GALLERY, 32)) {
                AdManager.getInstance(this).showCachedAd(32);
            }
        } else {
            if (AdPolicy.shouldShowInterstitial(AdPolicy.InterstitialAdScene.FUNCTION_PAGE_GALLERY, 38)) {
                AdManager.getInstance(this).showCachedAd(38);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fragment fragment = new StickerFragment();
        Intent it = getIntent();
        // Every extra, including those written by Companion.createIntent, reaches the fragment as
        // its arguments.
        fragment.setArguments(it.getExtras());
        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // at the cost that the change may be lost on restore. The "sticker" tag lets the fragment
        // be found later.
        getSupportFragmentManager().beginTransaction().replace(R.id.sticker_fragment, fragment, "sticker").commitAllowingStateLoss();

        Intent intent = getIntent();
        // The extra defaults to false, so an intent without it selects the background slot 38.
        isSticker = intent != null ? Boolean.valueOf(intent.getBooleanExtra("is_sticker", false)) : null;

        if (isSticker) {
            // Loading here fills the cache that showCachedAd reads from in onBackPressed.
            AdManager.getInstance(this).loadAd(32, false);
        } else {
            AdManager.getInstance(this).loadAd(38, false);
        }

        String[] ids = new String[]{
                "CCC-HighPrice-Native-0043",
                "CCC-HighPrice-Banner-0047",
        };
        int length = ids.length;
        for (int i = 0; i < length; i++) {
            // Each placement key is mapped to its id through StarkPidStore and preloaded in its
            // own single-element array, one call per key.
            StarkSdk.preloadPlacements(new String[]{StarkPidStore.getInstance(getApplicationContext()).getPlacementId(ids[i])});
        }
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }


        /**
         * Always writes from_source, is_sticker and need_result. background_path is written only
         * for a non-empty path; TextUtils.isEmpty treats null as empty. A non-null stickerInfo
         * goes under sticker_info or background_info according to isSticker, and a null one is
         * left out. A null context or fromSource throws.
         */
        public final Intent createIntent(Context context, String fromSource, boolean isSticker, String path, StickerInfo stickerInfo, boolean needResult) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(fromSource, "fromSource");
            Intent intent = new Intent(context, StickerActivity.class);
            intent.putExtra("from_source", fromSource);
            intent.putExtra("is_sticker", isSticker);
            if (!TextUtils.isEmpty((CharSequence) path)) {
                intent.putExtra("background_path", path);
            }
            if (stickerInfo != null) {
                if (isSticker) {
                    intent.putExtra("sticker_info", (Serializable) stickerInfo);
                } else {
                    intent.putExtra("background_info", (Serializable) stickerInfo);
                }

            }
            intent.putExtra("need_result", needResult);
            return intent;
        }
    }
}
