/*
 * Fetch callbacks: onFetching on subscribe, then either success or failure.
 */
package com.cyrenia.glob;

import org.json.JSONObject;

public interface DalrezoConfListener {
    void onFetchFailure(final Throwable throwable, final int errorCode);

    void onFetchSuccess(final JSONObject data);

    void onFetching();
}
