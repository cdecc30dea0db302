/*
 * Contract for starting a config fetch that reports to a listener, and for cancelling it.
 */
package com.cyrenia.glob;

import io.reactivex.SingleObserver;

import org.json.JSONObject;

interface ConfigClient {
  SingleObserver<JSONObject> fetch(AppRequest request, DalrezoConfListener listener);

  void cancel();
}
