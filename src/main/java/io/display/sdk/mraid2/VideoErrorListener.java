/*
 * Reports a video playback error to SdkCore with the placement, ad type and, for local files, file
 * details, then notifies the ad's errorListener if one is set.
 */
package io.display.sdk.mraid2;

import io.display.sdk.SdkCore;
import io.display.sdk.mraid.VideoPlayer;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

class VideoErrorListener extends VideoPlayer.OnErrorListener {

    final BaseVideoAd videoAd;

    VideoErrorListener(BaseVideoAd baseVideoAd) {
        this.videoAd = baseVideoAd;
    }

    @Override
    public void onError(int errorCode, int extraCode, String url) {
        JSONObject details = new JSONObject();
        try {
            details.put("placement", this.videoAd.placementId);
            details.put("demand", "rtb");
            if (this.videoAd.isInterstitial()) {
                details.put("interstitial", true);
            }
            if (this.videoAd.isBanner()) {
                details.put("banner", true);
            }
            // local file paths get their file state reported as well
            if (url.startsWith("/")) {
                File file = new File(url);
                details.put("readable", file.canRead());
                details.put("size", file.length());
                details.put("ctime", file.lastModified());
            }
        } catch (JSONException e) {
            // Ignoring exception
        }
        // A JSONException only leaves details partly filled; the error is still logged. Example:
        // errorCode 1 and extraCode -1004 give 'video error no.1--1004 when loading url ...'.
        SdkCore.getInstance().logError("video error no." + Integer.toString(errorCode) + "-" + Integer.toString(extraCode) + " when loading url " + url, "", details);
        if (this.videoAd.errorListener != null) {
            this.videoAd.errorListener.onError();
        }
    }
}
