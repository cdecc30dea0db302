// Stand-in for the display.io SDK (io.display.sdk.callback.ResponseCallback): hears the ad server's answer.
package io.display.sdk.callback;

import org.json.JSONObject;

public interface ResponseCallback {
    void onData(JSONObject data);

    void onError(String error, JSONObject response);
}
