/*
 * Routes fetched push messages to PushMessageHandler instances keyed by the message type as a
 * string. start registers MessageReceiver for the receive-message broadcast and creates a
 * PushHandler on the main looper. The receiver then fetches messages in the background, and the
 * handler calls dispatchMessages on the main thread.
 */
package com.sdk.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;

import com.w.sdk.push.api.PushMessageHandler;
import com.w.sdk.push.http.LazyHolder;
import com.peltevio.sdk.push.model.PushMessage;

import java.util.HashMap;
import java.util.List;

public class PushMessageDispatcher {

  Context context;

  private final HashMap<String, PushMessageHandler> handlers = new HashMap<>();

  private static final LazyHolder<PushMessageDispatcher> holder = new PushServiceFactory();

  private BroadcastReceiver receiver = new MessageReceiver(this);

  Handler handler;

  PushMessageDispatcher() {
    context = PushSdk.getContext();
  }

  final void dispatchMessages(Context context, List<PushMessage> messages) {
    for (int i = 0, total = messages.size(); i < total; i++) {
      PushMessage msg = messages.get(i);
      if (msg == null) {
        continue;
      }
      if (handlers.size() <= 0) {
        continue;
      }
      // E.g. type 3 looks up key "3"; null messages and types without a handler are skipped.
      PushMessageHandler handler = handlers.get(String.valueOf(msg.type));
      if (handler == null) {
        continue;
      }
      try {
        handler.handle(msg, context);
      } catch (Exception ex) {
        // A failing handler is logged and the remaining messages are still dispatched.
        Log.e("PushMessageDispatcher", "Failed to handle push message of type " + msg.type, ex);
      }
    }
  }

  private void registerReceiver() {
    // Without an SDK context from PushSdk.newBuilder nothing is registered and handler stays null.
    if (PushSdk.getContext() == null) {
      return;
    }
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.peltevio.push.onreceivemsg");
    try {
      context.registerReceiver(receiver, filter);
    } catch (Exception e) {

    }
    if (handler == null) {
      handler = new PushHandler(this, context.getMainLooper());
    }
  }

  public void start() {
    registerReceiver();
  }

  public static PushMessageDispatcher getInstance() {
    return holder.getValue();
  }

}
