/*
 * Keeps one loading dialog in a static slot while a reward video ad loads. Companion.show
 * dismisses and clears any dialog already stored, then creates, stores and shows a new one.
 * Companion.dismissInstance dismisses the stored dialog and empties the slot. A back press also
 * clears the listener held by the RewardVideoAdManager before the dialog closes.
 */
package com.fennomex.camera.lite.credit.ui.widget;

import android.content.Context;

import com.fennomex.camera.common.util.DialogUtils;
import com.fennomex.camera.lite.ad.RewardVideoAdManager;
import com.fennomex.camera.lite.credit.R;
import app.ui.dialog.FullScreenDialog;

/**
 * Loading dialog shown while a reward video ad is loading.
 */
public final class AdLoadingDialog extends FullScreenDialog {
    /**
     * Shared by all callers; null when no dialog is stored, which is the case dismissInstance
     * checks before dismissing.
     */
    private static AdLoadingDialog instance;
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final void show(Context cxt) {
            dismissInstance();
            setInstance(new AdLoadingDialog(cxt));
            DialogUtils.showSafely(getInstance());
        }

        public final void dismissInstance() {
            if (getInstance() != null) {
                DialogUtils.dismissSafely(getInstance());
                setInstance((AdLoadingDialog) null);
            }
        }
    }

    public AdLoadingDialog(Context context) {
        super(context, FullDialogStyle.HALF_FULL_STYLE);
        setContentView(R.layout.dialog_reward_video_ad_loading);
    }

    public static final void setInstance(AdLoadingDialog dialog) {
        instance = dialog;
    }

    public static final AdLoadingDialog getInstance() {
        return instance;
    }

    @Override
    public void onBackPressed() {
        RewardVideoAdManager.getInstance(getContext()).clearListener();
        super.onBackPressed();
    }
}
