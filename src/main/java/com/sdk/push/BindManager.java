/*
 * Decides when the push token must be bound again and starts the bind. register stores the SDK
 * context, listens for screen-on broadcasts and queues a BindCheckTask. syncToken returns early in
 * three cases: no product id exists, a bind has succeeded (pending), or a stored token is still
 * current. Otherwise it binds the stored refresh token once the bind interval has passed. register
 * must set context before syncToken or bindWithToken run, and BindTask and BindCallback read and
 * write its package-private fields directly.
 */
package com.sdk.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.w.sdk.push.fcm.FcmTokenStore;
import com.w.sdk.push.http.LazyHolder;
import com.w.sdk.push.prefs.PrefStore;

import org.d.core.CloudApi;
import org.dorravio.library.context.AccountKeys;

public class BindManager {

  Context context;

  /**
   * True after a successful bind, set by BindCallback; false initially and after a failed bind.
   */
  boolean pending = false;
  private Bundle bundle;

  private BroadcastReceiver screenReceiver = new ScreenReceiver(this);

  private static final LazyHolder<BindManager> holder = new BindManagerFactory();

  BindManager() {
  }

  final void reportBindError() {
    Bundle bundle = new Bundle();
    bundle.putString("name_s", "_push");
    bundle.putString("action_s", "bind");
    bundle.putString("result_code_s", "error");
    PushSdk.getAlexLogWatcher().onEvent(67244405, bundle);
  }

  final void syncToken() {
    if (TextUtils.isEmpty(CloudApi.getProductId())) {
      return;
    }
    if (pending) {
      return;
    }
    String fcmToken = PrefStore.get(context, "_fcm_token");

    // a version change since the last bind discards the stored token
    String prevVc = PrefStore.get(context, "_vc");
    if (!(TextUtils.isEmpty(prevVc))) {

      // E.g. stored _vc 12 with current version 13: the token moves to the refresh store, local
      // bind state is cleared and fcmToken is nulled, so the code below finds the bind expired and
      // rebinds with it.
      boolean isNewVersion = AccountKeys.getVersionCode() != Integer.parseInt(prevVc);
      if(isNewVersion){
        FcmTokenStore.saveRefreshToken(context, fcmToken);
        PrefStore.save(context, "_fcm_token", "");
        PrefStore.save(context, "_bind_time", "");
        fcmToken = null;
      }
    }

    // A non-empty stored token means the bind is current; only a local-result event is logged.
    if (!TextUtils.isEmpty(fcmToken)) {
      Bundle bundle = new Bundle();
      bundle.putString("name_s", "_push");
      bundle.putString("action_s", "bind");
      bundle.putString("result_code_s", "local");
      PushSdk.getAlexLogWatcher().onEvent(67244405, bundle);
      return;
    } else {
      if (!isBindExpired()) {
        return;
      }
    }
    // Rebinding uses the refresh token, not fcmToken; with none stored nothing is sent.
    String refreshToken = FcmTokenStore.getRefreshToken(context);
    if (TextUtils.isEmpty(refreshToken)) {
      return;
    }
    bindWithToken(refreshToken);
  }

  private boolean isBindExpired() {
    long now = System.currentTimeMillis();
    long bindTime = 0;
    try {
      // A missing, empty or non-numeric _bind_time becomes 0, which counts as expired.
      bindTime = Long.valueOf(PrefStore.get(context, "_bind_time"));
    } catch (NumberFormatException e) {
      bindTime = 0;
    }
    int bindInterval = PushSdkProp.getInstance().getBindInterval();
    // A stored time in the future, e.g. after the clock moved back, is treated as expired.
    if (now < bindTime) {
      return true;
    }
    // bindInterval is in hours: the default 8 gives 28,800,000 ms.
    return now - bindTime > 60 * 60 * 1000 * bindInterval;
  }

  public void register() {
    context = PushSdk.getContext();
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(Intent.ACTION_SCREEN_ON);

    try {
      // Registration failures are ignored, so the token check below still runs.
      context.registerReceiver(screenReceiver, intentFilter);
    } catch (Exception ignored) {

    }

    Runnable checkTokenTask = new BindCheckTask(this);
    ExecutorHolder.getInstance().getExecutor().submit(checkTokenTask);
  }

  public Bundle getBundle() {
    return bundle;
  }

  public static BindManager getInstance() {
    return holder.getValue();
  }

  public void bindWithToken(String token) {
    // Returns without binding until register has set context.
    if (context == null) {
      return;
    }
    if (TextUtils.isEmpty(token)) {
      return;
    }
    if (TextUtils.isEmpty(CloudApi.getProductId())) {
      return;
    }
    Runnable bindTask = new BindTask(this, token);
    ExecutorHolder.getInstance().getExecutor().submit(bindTask);
  }

}
