/*
 * Fetches a banner payload as a string from requestUrl on a background thread through the supplied
 * NetworkRequest. It then calls the banner listener on the UI thread: onSuccess with that string,
 * or onFailure for any other result.
 */
package com.criteo.network;

import android.os.AsyncTask;

import com.criteo.util.Logger;

/**
 *  Performs banner request asynchronously
 */
class BannerRequestTask extends AsyncTask<Void, Void, Object> {
    final String requestUrl;
    final NetworkRequest.onDisplayJavascriptListnerBanner bannerListener;
    final NetworkRequest networkRequest;


    BannerRequestTask(NetworkRequest networkRequest, String requestUrl, NetworkRequest.onDisplayJavascriptListnerBanner bannerListener) {
        this.networkRequest = networkRequest;
        this.requestUrl = requestUrl;
        this.bannerListener = bannerListener;
    }

    @Override
    protected Object doInBackground(Void... arg0) {
        Object result = null;
        Logger.log("criteo.Stories.NetworkRequest", "sendAsyncJsonRequestGet: success");
        result = networkRequest.fetchString(requestUrl);
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (bannerListener != null) {
            // Only a String counts as success, so null or any other object goes to onFailure. With
            // a null listener the fetched result is dropped.
            if (result instanceof String)
                bannerListener.onSuccess(result);
            else
                bannerListener.onFailure();

        }
    }
}
