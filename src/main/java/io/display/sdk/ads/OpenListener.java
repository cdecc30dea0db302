/*
 * Handles the MRAID ad view opening. It starts a session through OpenMeasurementManager on the web
 * view and the close button container, attaches that session to the ad, and shows the content. It
 * then fades the container background to a dark, partly transparent color. Finally it fires
 * "exposureChange" with 100 and the container's rectangle in dp, the same shape
 * ExposureLayoutListener sends after an orientation change.
 */
package io.display.sdk.ads;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Build;

import io.display.sdk.mraid.CloseableAdView;
import io.display.sdk.mraid.OpenMeasurementManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OpenListener extends CloseableAdView.OnOpenListener {
    final AdFactory2.MraidHtmlAd mraidAd;

    OpenListener(AdFactory2.MraidHtmlAd mraidAd) {
        this.mraidAd = mraidAd;
    }

    @Override
    public void onOpen() {
        this.mraidAd.attachSession(OpenMeasurementManager.getInstance().startSession(this.mraidAd.webView, this.mraidAd.mraidView.getCloseButtonContainer()));
        this.mraidAd.showContent();
        // fade the container from transparent to a dark backdrop
        int startColor = Color.argb(0, 255, 255, 255);
        // An alpha of 178 out of 255 keeps the backdrop partly see-through.
        int endColor = Color.argb(178, 25, 25, 25);
        // ObjectAnimator exists from API 11; older versions set the final color at once, with no
        // fade.
        if (Build.VERSION.SDK_INT >= 11) {
            // The animator calls setBackgroundColor on the container and interpolates each ARGB
            // channel from the start color to the end color over 500 ms.
            ObjectAnimator colorAnimation = ObjectAnimator.ofObject(this.mraidAd.mraidView.getAdContainer(), "backgroundColor", new ArgbEvaluator(), Integer.valueOf(startColor), Integer.valueOf(endColor));
            colorAnimation.setDuration(500L);
            colorAnimation.start();
        } else {
            this.mraidAd.mraidView.getAdContainer().setBackgroundColor(endColor);
        }
        JSONArray exposureArray = new JSONArray();
        exposureArray.put(100);
        try {
            JSONObject visibleRect = new JSONObject();
            int left = this.mraidAd.mraidView.pxToDp(this.mraidAd.mraidView.getAdContainer().getLeft());
            int top = this.mraidAd.mraidView.pxToDp(this.mraidAd.mraidView.getAdContainer().getTop());
            visibleRect.put("x", left);
            visibleRect.put("y", top);
            int width = this.mraidAd.mraidView.pxToDp(this.mraidAd.mraidView.getAdContainer().getWidth());
            int height = this.mraidAd.mraidView.pxToDp(this.mraidAd.mraidView.getAdContainer().getHeight());
            visibleRect.put("width", width);
            visibleRect.put("height", height);
            exposureArray.put(visibleRect);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.mraidAd.fireEvent("exposureChange", exposureArray);
    }
}
