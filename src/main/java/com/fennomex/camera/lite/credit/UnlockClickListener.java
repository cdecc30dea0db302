package com.fennomex.camera.lite.credit;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.fennomex.camera.lite.store.exception.StoragePermissionException;

/**
 * The unlock dialog's confirm button: with coins open to the user the resource is unlocked (its
 * download then spends the price); without them, a rewarded video earns coins first.
 */
final class UnlockClickListener implements View.OnClickListener {
    final CreditManager2.ConsumeScene consumeScene;
    final Activity activity;
    final String fromSource;
    final CreditManager2.UnlockResourceListener unlockListener;

    UnlockClickListener(CreditManager2.ConsumeScene consumeScene, Activity activity, String fromSource,
                        CreditManager2.UnlockResourceListener unlockListener) {
        this.consumeScene = consumeScene;
        this.activity = activity;
        this.fromSource = fromSource;
        this.unlockListener = unlockListener;
    }

    @Override
    public void onClick(View v) {
        if (CreditManager2.canOpenCredit()) {
            if (unlockListener != null) {
                try {
                    unlockListener.onResourceUnlocked();
                } catch (StoragePermissionException e) {
                    Log.w("CreditManager", "unlock needs storage permission", e);
                }
            }
        } else {
            CreditManager2.companion.showRewardVideoAdByCode(activity, codeOf(consumeScene), fromSource);
        }
    }

    private static int codeOf(CreditManager2.ConsumeScene scene) {
        switch (scene) {
            case STICKER_MATERIAL_DOWNLOAD:
                return 900000;
            case STATUS_BG_MATERIAL_DOWNLOAD:
                return 1000000;
            case STATUS_TEXT_MATERIAL_DOWNLOAD:
                return 9007;
            case FACE_MATERIAL_DOWNLOAD:
                return 1100000;
            default:
                return 800000;
        }
    }
}
