// Stand-in for the MoPub SDK (com.mopub.mobileads.MoPubRewardedVideos): the rewarded videos per ad unit. There is no ad
// server, so loading an ad unit after the SDK started caches a plain local video for it (before
// that it fails with NETWORK_INVALID_STATE); showing opens it in MoPubFullscreenActivity: started
// on open, clicked on a tap, and on close completed with a reward of 1, then closed.
package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mopub.common.MediationSettings;
import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class MoPubRewardedVideos {
    private static final Set<String> cached = Collections.synchronizedSet(new HashSet<String>());
    private static volatile MoPubRewardedVideoListener listener;

    public static void setRewardedVideoListener(MoPubRewardedVideoListener l) {
        listener = l;
    }

    public static void loadRewardedVideo(final String adUnitId, MediationSettings... settings) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MoPubRewardedVideoListener l = listener;
                if (!MoPub.isSdkInitialized() || TextUtils.isEmpty(adUnitId)) {
                    if (l != null) {
                        l.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NETWORK_INVALID_STATE);
                    }
                    return;
                }
                cached.add(adUnitId);
                if (l != null) {
                    l.onRewardedVideoLoadSuccess(adUnitId);
                }
            }
        });
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return adUnitId != null && cached.contains(adUnitId);
    }

    public static void showRewardedVideo(final String adUnitId) {
        if (!hasRewardedVideo(adUnitId) || MoPub.getContext() == null) {
            MoPubRewardedVideoListener l = listener;
            if (l != null) {
                l.onRewardedVideoPlaybackError(adUnitId, MoPubErrorCode.VIDEO_NOT_AVAILABLE);
            }
            return;
        }
        cached.remove(adUnitId);
        MoPubFullscreenActivity.show(MoPub.getContext(), new MoPubFullscreenActivity.Session() {
            @Override
            public void onOpened() {
                MoPubRewardedVideoListener l = listener;
                if (l != null) {
                    l.onRewardedVideoStarted(adUnitId);
                }
            }

            @Override
            public void onClicked() {
                MoPubRewardedVideoListener l = listener;
                if (l != null) {
                    l.onRewardedVideoClicked(adUnitId);
                }
            }

            @Override
            public void onClosed() {
                MoPubRewardedVideoListener l = listener;
                if (l != null) {
                    l.onRewardedVideoCompleted(Collections.singleton(adUnitId), MoPubReward.success("coins", 1));
                    l.onRewardedVideoClosed(adUnitId);
                }
            }
        });
    }
}
