/*
 * Fetches an interstitial payload as a string from requestUrl on a background thread through the
 * supplied NetworkRequest. On the UI thread it hands the string to the interstitial listener's
 * onSuccess, or calls onFailure when the result is anything else.
 */
package com.criteo.network;

import android.os.AsyncTask;

import com.criteo.util.Logger;

/**
 *  Performs interstitial request asynchronously
 */
class InterstitialRequestTask extends AsyncTask<Void, Void, Object> {
    final String requestUrl;
    final NetworkRequest.onDisplayJavascriptListnerInterstitial interstitialListener;
    final NetworkRequest networkRequest;


    InterstitialRequestTask(NetworkRequest networkRequest, String requestUrl, NetworkRequest.onDisplayJavascriptListnerInterstitial interstitialListener) {
       this.networkRequest = networkRequest;
        this.requestUrl = requestUrl;
        this.interstitialListener = interstitialListener;
    }

    @Override
    protected Object doInBackground(Void... arg0) {
        Object result = null;
        Logger.log("criteo.Stories.NetworkRequest", "sendAsyncJsonRequestGetForDisplayInterstitial: success");
        result = networkRequest.fetchString(requestUrl);
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (interstitialListener != null) {
            // Success requires a String, so null or any other object is reported through
            // onFailure. When no listener was given, the fetched result is discarded without any
            // callback.
            if (result instanceof String)
                interstitialListener.onSuccess(result);
            else
                interstitialListener.onFailure();

        }
    }
}
