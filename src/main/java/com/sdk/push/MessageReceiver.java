/*
 * Broadcast receiver that, on the SDK's receive-message action, queues a MessageFetchTask on the
 * shared executor so the network fetch stays off the main thread.
 */
package com.sdk.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MessageReceiver extends BroadcastReceiver {

  final PushMessageDispatcher service;

  MessageReceiver(PushMessageDispatcher service) {
    this.service = service;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent == null) {
      return;
    }
    String action = intent.getAction();
    if ("com.peltevio.push.onreceivemsg".equals(action)) {
      Runnable task = new MessageFetchTask(this, context);
      ExecutorHolder.getInstance().getExecutor().submit(task);
    }
  }
}
