/*
 * Runs once after a layout pass to report the ad container's new geometry to the MRAID ad. It
 * first fires "sizeChange" with the width and height in dp, then "exposureChange" with 100 and a
 * rectangle of the container's position and size. OrientationListener adds it, and it removes
 * itself at the start of its first call that finds a container, so each such layout yields one
 * pair of events.
 */
package io.display.sdk.ads;

import android.view.ViewTreeObserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ExposureLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final OrientationListener orientationListener;

    ExposureLayoutListener(OrientationListener orientationListener) {
        this.orientationListener = orientationListener;
    }

    @Override
    public void onGlobalLayout() {
        // With no container, nothing is measured, nothing is fired and the listener is not
        // removed.
        if (this.orientationListener.mraidAd.mraidView.getAdContainer() == null) {
            return;
        }
        // Removing the listener first keeps later layout passes from firing the events again.
        this.orientationListener.mraidAd.mraidView.getAdContainer().getViewTreeObserver().removeGlobalOnLayoutListener(this);
        JSONArray sizeArray = new JSONArray();
        int width = this.orientationListener.mraidAd.mraidView.pxToDp(this.orientationListener.mraidAd.mraidView.getAdContainer().getWidth());
        int height = this.orientationListener.mraidAd.mraidView.pxToDp(this.orientationListener.mraidAd.mraidView.getAdContainer().getHeight());
        sizeArray.put(width);
        sizeArray.put(height);
        this.orientationListener.mraidAd.fireEvent("sizeChange", sizeArray);
        JSONArray exposureArray = new JSONArray();
        // The array is 100 followed by the rectangle, the same shape OpenListener sends.
        exposureArray.put(100);
        try {
            JSONObject visibleRect = new JSONObject();
            // x and y are the container's left and top within its parent, converted to dp; width
            // and height reuse the values sent in sizeChange.
            int left = this.orientationListener.mraidAd.mraidView.pxToDp(this.orientationListener.mraidAd.mraidView.getAdContainer().getLeft());
            int top = this.orientationListener.mraidAd.mraidView.pxToDp(this.orientationListener.mraidAd.mraidView.getAdContainer().getTop());
            visibleRect.put("x", left);
            visibleRect.put("y", top);
            visibleRect.put("width", width);
            visibleRect.put("height", height);
            exposureArray.put(visibleRect);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.orientationListener.mraidAd.fireEvent("exposureChange", exposureArray);
    }
}
