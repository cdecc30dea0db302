/*
 * Handles the server's reply to a bind request sent by BindTask. Status 0 stores the token and
 * current version code as the bound state, clears the refresh token and logs a server bind event;
 * any other status or an exception clears pending and reports a bind error.
 */
package com.sdk.push;

import android.content.Context;
import android.os.Bundle;

import com.w.sdk.push.fcm.FcmTokenStore;
import com.w.sdk.push.prefs.PrefStore;
import com.w.sdk.push.response.ApiResponseHandler;

import org.d.device.PackageUtils;
import org.json.JSONObject;

class BindCallback extends ApiResponseHandler {

  final BindTask task;

  BindCallback(BindTask task, Context context) {
    super(context);
    this.task = task;
  }

  @Override
  public void handleApiResult(int status, String message, JSONObject data, Bundle result) {
    if (status == 0) {
      FcmTokenStore.saveRefreshToken(getContext(), "");
      PrefStore.save(getContext(), "_fcm_token", task.token);
      PrefStore.save(getContext(), "_vc", "" + PackageUtils.getVersionCode(getContext()));
      // Setting pending makes later BindManager.syncToken calls return at once.
      task.manager.pending = true;
      Bundle bundle = new Bundle();
      bundle.putString("name_s", "_push");
      bundle.putString("action_s", "bind");
      bundle.putString("result_code_s", "server");
      PushSdk.getAlexLogWatcher().onEvent(67244405, bundle);
    } else {
      task.manager.pending = false;
      task.manager.reportBindError();
    }
  }

  @Override
  public void handleException(Exception error) {
    task.manager.pending = false;
    task.manager.reportBindError();
  }
}
