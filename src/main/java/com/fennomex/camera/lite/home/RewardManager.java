/*
 * Gates a caller's action behind a rewarded video ad. One shared instance listens to the SDK's
 * rewarded video callbacks. loadAds requests an ad, show either grants the reward at once or opens
 * a full-screen dialog offering the video, and the SDK's onRewarded callback passes the reward to
 * the listener that show stored. A preference flag decides whether the next show may ask for the
 * video, and closing the video starts the next load.
 */
package com.fennomex.camera.lite.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.cyrenia.glob.DalrezoConfApp;
import com.cyrenia.glob.DalrezoConfNode;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public final class RewardManager implements RewardedVideoAdListener {
    /**
     * Created by the first get call and never replaced; that caller's context is used for all
     * later preference reads and SDK lifecycle calls.
     */
    private static RewardManager instance;
    /**
     * Replaced on every show call; onRewarded reports to whichever listener was set last.
     */
    private OnRewardListener listener;

    public interface OnRewardListener {
        void onRewarded();
    }

    private Context context;

    private RewardedVideoAd mRewardedVideoAd = null;

    public RewardManager(Context context) {
        this.context = context;
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
    }

    public static RewardManager get(Context context) {
        if (instance == null) {
            instance = new RewardManager(context);
        }
        return instance;
    }

    public void loadAds() {
        if (mRewardedVideoAd != null) {
            final DalrezoConfNode dalrezoConf = DalrezoConfApp.get().getNode1();
            // Loading happens only while this remote flag reads true.
            if (dalrezoConf.getBool("gad_rw_download_image_live_live", true)) {
                String adID = dalrezoConf.getEString("gad_rw_download_image");
                mRewardedVideoAd.loadAd(TextUtils.isEmpty(adID) ? "" : adID,
                        new AdRequest.Builder().build());
            }
        }
    }

    public void show(Context context, OnRewardListener listener) {
        this.listener = listener;
        // The dialog appears only when the flag is set and an ad is loaded. From a fresh install
        // the flag is false, so the first call grants the reward at once and sets it true. The
        // next call with a loaded ad opens the dialog, and a finished video clears the flag again
        // in onRewarded. If no ad is loaded, the reward is granted directly and the flag stays
        // true.
        if (isShowReward() && mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
            showDialogReward(context);
        } else {
            Log.i("RewardManager", "onRewarded");
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("sw_rw_ad", true).apply();
            if (listener != null) {
                listener.onRewarded();
            }
        }
    }

    private boolean isShowReward() {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("sw_rw_ad", false);
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Log.i("RewardManager", "onRewardedVideoAdLoaded");
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.i("RewardManager", "onRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoStarted() {
        Log.i("RewardManager", "onRewardedVideoStarted");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.i("RewardManager", "onRewardedVideoAdClosed");
        // Closing the video requests the next ad so a later show can find one loaded.
        loadAds();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The listener runs before the flag is cleared, so the next show grants directly again.
        if (listener != null) {
            listener.onRewarded();
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("sw_rw_ad", false).apply();
        Log.i("RewardManager", "onRewarded");
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Log.i("RewardManager", "onRewardedVideoAdLeftApplication");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Log.i("RewardManager", "onRewardedVideoAdFailedToLoad " + i);
    }

    @Override
    public void onRewardedVideoCompleted() {
        Log.i("RewardManager", "onRewardedVideoCompleted");
    }

    /**
     * These three forward the host's lifecycle to the SDK using the context stored at
     * construction.
     */
    public void onResume() {
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.resume(context);
        }
    }

    public void onPause() {
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.pause(context);
        }
    }

    public void onDestroy() {
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy(context);
        }
    }

    private void showDialogReward(Context context) {
        // Nothing appears for a non-Activity context or for an Activity that is finishing or
        // destroyed, and the stored listener is then not called for this show.
        if (context instanceof Activity) {
            try {
                Activity activity = (Activity) context;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    String mPackageName = context.getPackageName();
                    final Dialog dialog = new Dialog(context);
                    final LayoutInflater inflater = LayoutInflater.from(context);
                    // The layout and both button ids are looked up by name in the app package.
                    View customView = inflater.inflate(context.getResources().getIdentifier("rw_dl_message", "layout", mPackageName), null, false);
                    customView.findViewById(context.getResources().getIdentifier("reward_watch_now", "id", mPackageName)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The ad is checked again on tap and the dialog closes either way; the
                            // other button only closes it and grants nothing.
                            if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
                                mRewardedVideoAd.show();
                            }
                            dialog.dismiss();
                        }
                    });
                    customView.findViewById(context.getResources().getIdentifier("reward_watch_late", "id", mPackageName)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    final Window dialogWindow = dialog.getWindow();
                    if (dialogWindow != null) {
                        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
                    }
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(customView);
                    // Not cancelable, so back presses and outside taps do nothing and one of the
                    // two buttons must close it.
                    dialog.setCancelable(false);
                    dialog.create();
                    dialog.show();
                    dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("RewardManager", "Show rate dialog error!");
            }
        }
    }
}
