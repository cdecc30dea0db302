/*
 * Turns connectivity callbacks into page events. A value of zero or more queues an "online"
 * JsEvent and a negative one an "offline" JsEvent, each carrying the value as text on the engine's
 * MessageQueue.
 */
package com.chaos.engine.js;

import com.chaos.library.JsEvent;

/**
 * A listener for receiving connection state changes.
 */
class NetworkStatusListener implements com.chaos.library.ConnectivityListener {

  final JsEngine engine;

  NetworkStatusListener(JsEngine engine) {
    this.engine = engine;
  }

  @Override
  public void onConnectivityChanged(int connectivity) {
    if (connectivity >= 0) {
      JsEvent evt = new JsEvent("online",
              "" + connectivity);
      engine.nativeBridge.enqueue(evt);
    } else {
      JsEvent evt = new JsEvent(
              "offline",
              "" + connectivity);
      engine.nativeBridge.enqueue(evt);
    }
  }
}
