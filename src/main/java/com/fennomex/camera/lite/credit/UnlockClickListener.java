package com.fennomex.camera.lite.credit;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.fennomex.camera.lite.store.exception.StoragePermissionException;

/**
 * The unlock dialog's confirm button: it offers the scene's rewarded video, and the resource is
 * unlocked once a video has closed with its reward.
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
        CreditManager2.companion.showAdGuideDialog(activity, CreditManager2.companion.mapSceneToRewardAd(consumeScene), fromSource, null,
                new CreditManager2.AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        if (unlockListener != null) {
                            try {
                                unlockListener.onResourceUnlocked();
                            } catch (StoragePermissionException e) {
                                Log.w("CreditManager", "unlock needs storage permission", e);
                            }
                        }
                    }
                });
    }
}
