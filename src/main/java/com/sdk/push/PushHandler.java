/*
 * Main-looper handler that takes message lists posted by MessageFetchTask under what 101 and
 * dispatches them with the dispatcher's context; other codes are ignored.
 */
package com.sdk.push;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.peltevio.sdk.push.model.PushMessage;

import java.util.List;

class PushHandler extends Handler {

  final PushMessageDispatcher service;

  PushHandler(PushMessageDispatcher service, Looper looper) {
    super(looper);
    this.service = service;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 101) {
      @SuppressWarnings("unchecked")
      List<PushMessage> messages = (List<PushMessage>) msg.obj;
      service.dispatchMessages(service.context, messages);
    }
  }
}
