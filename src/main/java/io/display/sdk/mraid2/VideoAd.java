/*
 * Abstract BaseAd subclass that adds only a public VideoPlayer field and passes its constructor
 * arguments to BaseAd.
 */
package io.display.sdk.mraid2;

import io.display.sdk.ads.BaseAd;
import io.display.sdk.mraid.VideoPlayer;

import org.json.JSONObject;

public abstract class VideoAd extends BaseAd {

    public VideoPlayer videoPlayer;

    public VideoAd(String placementId, JSONObject data, JSONObject params) {
        super(placementId, data, params);
    }
}
