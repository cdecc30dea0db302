/*
 * Response callback whose onError and onData do nothing, so any response given to it is dropped;
 * the stored owner is never read here.
 */
package io.display.sdk;

import io.display.sdk.callback.ResponseCallback;

import org.json.JSONObject;

class NoOpCallback implements ResponseCallback {
    final SdkClient owner;

    NoOpCallback(SdkClient owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String msg, JSONObject response) {

    }

    @Override
    public void onData(JSONObject data) {

    }
}
