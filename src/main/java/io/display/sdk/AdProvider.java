// Stand-in for the display.io SDK's placement (io.display.sdk.AdProvider): makes ad requests for its id and
// keeps the last one; an ad may only be shown for that last request.
package io.display.sdk;

import io.display.sdk.exception.AdLockException;

import org.json.JSONObject;

public class AdProvider {
    private final String placementId;
    private AdLoader2 lastRequest;
    private JSONObject settings = new JSONObject();

    public AdProvider(String placementId) {
        this.placementId = placementId;
    }

    /** The placement's settings from the app's placement list. */
    public void configure(JSONObject settings) {
        this.settings = settings;
    }

    public synchronized boolean hasPendingRequest() {
        return lastRequest != null;
    }

    public synchronized AdLoader2 getPendingRequest() throws SdkException {
        if (lastRequest == null) {
            throw new SdkException("no ad request for " + placementId);
        }
        return lastRequest;
    }

    public synchronized AdLoader2 newAdRequest() {
        lastRequest = new AdLoader2(placementId);
        return lastRequest;
    }

    public synchronized void checkRequest(String requestId) throws AdLockException {
        if (lastRequest == null || !lastRequest.getTag().equals(requestId)) {
            throw new AdLockException("request " + requestId + " is not the last ad request of placement " + placementId);
        }
    }

    synchronized void clearRequest() {
        lastRequest = null;
    }
}
