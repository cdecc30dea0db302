/*
 * Request task that turns the JSON result given to onPostExecute into exactly one callback call. A
 * stored exception, a null response or a missing data section each give onError with a message;
 * otherwise onData receives the data object. The request is kept only to name its "action" in the
 * null-response message.
 */
package io.display.sdk;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonResponseTask extends SdkClient.RequestTask {
    final Api.OnDataReceivedCallback callback;
    final JSONObject request;

    JsonResponseTask(Api.OnDataReceivedCallback callback, JSONObject request) {
        this.callback = callback;
        this.request = request;
    }

    /**
     * Does nothing without a callback. After reporting a stored exception it returns without
     * checking the response, so onError runs once.
     */
    protected void handleResponse(JSONObject json) {
        Api.OnDataReceivedCallback callback = this.callback;
        if (callback == null) return;

        if (this.exception != null) {
            callback.onError(exception.getClass() + " Exception: " + this.exception.getMessage(), json);
            return;
        }

        try {
            if (json == null) {
                this.callback.onError("null response on " + this.request.getString("action"), json);
            } else if (!json.has("data")) {
                this.callback.onError("no data section in response", json);
            } else {
                this.callback.onData(json.getJSONObject("data"));
            }
        } catch (JSONException e) {
            // A request without "action", or a data value that is not an object, throws here and
            // is reported with the same no-data message.
            this.callback.onError("no data section in response", json);
        }
    }

    @Override
    protected void onPostExecute(Object obj) {
        handleResponse((JSONObject) obj);
    }
}
