/*
 * Runnable on the shared executor that calls HttpClient2.cancelAll before BindManager re-checks
 * its token binding.
 */
package com.sdk.push;

import com.w.sdk.push.http.HttpClient2;

class BindCheckTask implements Runnable {

  final BindManager bindManager;

  BindCheckTask(BindManager bindManager) {
    this.bindManager = bindManager;
  }

  @Override
  public void run() {
    HttpClient2.cancelAll();
    bindManager.syncToken();
  }
}
