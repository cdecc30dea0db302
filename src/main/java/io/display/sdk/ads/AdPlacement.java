/*
 * Base for a placement that shows a preloaded ad in a full-screen activity. showAd checks, in this
 * order, that the placement's ad handler accepts the request id, that the ad was not shown, that
 * it is preloaded and that it is an AdMarker. Only then does it take the SDK-wide ad lock, let the
 * subclass prepare the ad, and start the activity with the placement, request and ad data. Each
 * failed check is logged and the call does nothing more. Subclasses supply prepareAd and may
 * override getShowMode to choose the translucent activity.
 */
package io.display.sdk.ads;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import io.display.sdk.DioActivity;
import io.display.sdk.DioTranslucentActivity;
import io.display.sdk.SdkCore;
import io.display.sdk.mraid2.AdMarker;
import io.display.sdk.callback.AdEventListener;
import io.display.sdk.exception.AdLoadException;
import io.display.sdk.exception.AdLockException;

import org.json.JSONObject;

public abstract class AdPlacement {
   
    public String placementId;
    protected JSONObject settings;
    protected JSONObject extras;
    public AdEventListener adListener;
    protected String adData;
    protected String adUnitId;
    protected String requestId;
    protected boolean initialized;
    protected boolean loaded;
    protected boolean failed;
    protected boolean preloaded = false;
    protected boolean shown = false;

    /**
     * Called with the application context before the activity starts; throwing AdLoadException
     * makes showAd release the ad lock and report the error.
     */
    protected abstract void prepareAd(Context context) throws AdLoadException;
    
    public void setAdListener(AdEventListener eventListener) {
        this.adListener = eventListener;
    }
    
    public void showAd(Context context) {
        try {
            // An AdLockException means the handler rejected this request id; the call logs it and
            // returns before any other check.
            SdkCore.getInstance().getAdHandler(placementId).checkRequest(requestId);
        } catch (AdLockException e) {
            SdkCore.getInstance().log(e.getLocalizedMessage(), 2, "io.display.sdk.ads");
            return;
        }
        if (shown) {
            SdkCore.getInstance().log("trying to call showAd() on an Ad that was already shown.", 2, "io.display.sdk.ads");
        } else if (!isPreloaded()) {
            SdkCore.getInstance().log("trying to call showAd() before preloading an ad. Call loadAd() method first.", 2, "io.display.sdk.ads");
        } else if (AdPlacement.this instanceof AdMarker) {
            // A false result leaves the lock untouched, and the call only logs.
            if (SdkCore.getInstance().acquireAdLock()) {
                try {
                    prepareAd(context.getApplicationContext());
                    Intent activityIntent;
                    // only "translucent" gets the translucent activity, every other mode the normal one
                    if (getShowMode().equals("translucent")) {
                        activityIntent = new Intent(context, DioTranslucentActivity.class);
                    } else {
                        activityIntent = new Intent(context, DioActivity.class);
                    }
                    // The activity receives everything it needs to render the ad through these
                    // extras.
                    activityIntent.putExtra("placementId", AdPlacement.this.placementId);
                    activityIntent.putExtra("requestId", AdPlacement.this.requestId);
                    activityIntent.putExtra("ad", AdPlacement.this.adData);
                    activityIntent.putExtra("cmd", "renderAdComponents");
                    // started as a new task
                    activityIntent.setFlags(268435456);
                    context.startActivity(activityIntent);
                } catch (AdLoadException e) {
                    e.printStackTrace();
                    SdkCore.getInstance().releaseAdLock();
                    SdkCore.getInstance().reportError("failed to show ad: " + e.toString(), Log.getStackTraceString(e));
                }
            } else {
                SdkCore.getInstance().log("Adlock occupied ignoring showAd()", 0, "io.display.sdk.ads");
            }
        } else {
            SdkCore.getInstance().log("trying to call show() on a non-interstitial ad placement", 2, "io.display.sdk.ads");
        }
    }
    /**
     * The default mode; a subclass that returns "translucent" gets DioTranslucentActivity.
     */
    public String getShowMode() {
        return "normal";
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public boolean isFailed() {
        return this.failed;
    }

    public boolean isPreloaded() {
        return this.preloaded;
    }
}
