/*
 * Runnable that records the current time as _bind_time before sending the bind request, so
 * isBindExpired measures the interval from each attempt, successful or not.
 */
package com.sdk.push;

import com.w.sdk.push.api.PushApi;
import com.w.sdk.push.prefs.PrefStore;

import org.d.core.CloudApi;

class BindTask implements Runnable {

  final BindManager manager;

  final String token;

  BindTask(BindManager manager, String token) {
    this.manager = manager;
    this.token = token;
  }

  @Override
  public void run() {
    PrefStore
            .save(manager.context, "_bind_time", String.valueOf(System.currentTimeMillis()));
    PushApi.bind(manager.context, CloudApi.getProductId(), token,
            new BindCallback(this, manager.context));
  }
}
