/*
 * Default LogWatcher that forwards each event id and bundle to ConfigFacade, tagged push.
 */
package com.sdk.push;

import android.os.Bundle;

import org.dorravio.library.context.ConfigFacade;

final class DefaultLogWatcher implements LogWatcher {

  @Override
  public void onEvent(int analytics, Bundle bundle) {
    ConfigFacade.logEvent("push", analytics, bundle);
  }
}
