/*
 * Background task that fetches pending push messages through PushApi and posts a non-empty list to
 * the dispatcher's main-thread handler as message 101, which PushHandler unpacks.
 */
package com.sdk.push;

import android.content.Context;
import android.os.Message;

import com.w.sdk.push.api.PushApi;
import com.peltevio.sdk.push.model.PushMessage;

import java.util.List;

class MessageFetchTask implements Runnable {

  final MessageReceiver receiver;

  final Context context;

  MessageFetchTask(MessageReceiver receiver, Context context) {
    this.receiver = receiver;
    this.context = context;
  }

  @Override
  public void run() {
    List<PushMessage> messages = PushApi.fetchMessages(context);
    if (messages == null || messages.isEmpty()) {
      return;
    }
    Message msg = new Message();
    msg.what = 101;
    msg.obj = messages;
    // The handler is only created by PushMessageDispatcher.start; before that, fetched messages
    // are dropped.
    if (receiver.service.handler == null) {
      return;
    }
    receiver.service.handler.sendMessage(msg);
  }
}
