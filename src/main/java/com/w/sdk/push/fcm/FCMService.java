/*
 * Receives Firebase Cloud Messaging callbacks and passes them into the push SDK. Incoming data
 * messages are logged through the SDK's log watcher. Their sent time is saved to preferences, and
 * the data map is parsed into a PushMessage whose handle method is then called. A new token is
 * logged, stored and then bound to the server through BindManager, unless it is empty or marked
 * blacklisted.
 */
package com.w.sdk.push.fcm;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sdk.push.BindManager;
import com.sdk.push.PushSdk;
import com.w.sdk.push.util.PrefStore;
import com.w.sdk.push.parser.PushMessageParser;
import com.peltevio.sdk.push.model.PushMessage;

/**
 * An firebase message listener to receive message from our server.
 */
public class FCMService extends FirebaseMessagingService {
	/**
	 * Binding is delegated to the shared BindManager instance.
	 */
	private void dispatchToken(String token) {
		BindManager.getInstance().bindWithToken(token);
	}

	@Override
	public void onMessageReceived(RemoteMessage message) {
		// This is the number of milliseconds since the SDK start time. For example, a start at
		// 100000 and an arrival at 108000 give 8000, which is within the 15000 ms window and is
		// logged as the string "8000".
		long cost = System.currentTimeMillis() - PushSdk.startTimeMillis;
		if (cost <= 15 * 1000) {
			Bundle bundle = new Bundle();
			bundle.putString("name_s", "_push");
			bundle.putString("action_s", "app_active");
			bundle.putString("to_destination_s", String.valueOf(cost));
			PushSdk.getAlexLogWatcher().onEvent(67244405, bundle);
		}

		// Only messages with a non-empty data payload are logged, timestamped and parsed;
		// notification-only messages skip all of this.
		if (message.getData().size() > 0) {
			{
				Bundle b = new Bundle();
				b.putString("name_s", "_push");
				b.putString("action_s", "sdk_receive_msg");
				b.putString("trigger_s", message.getMessageId());
				PushSdk.getAlexLogWatcher().onEvent(67244405, b);
			}

			long sentTime = message.getSentTime();
			// The send time is stored as a decimal string under "_server_time" before parsing.
			PrefStore.putString(this, "_server_time", String.valueOf(sentTime));
			PushMessage pushMsg = PushMessageParser.parse(this, message.getData(), sentTime);
			// The parser may return null, in which case nothing is handled.
			if (pushMsg != null) {
				pushMsg.handle(this);
			}
		}

		message.getNotification();
	}

	@Override
	public void onNewToken(String token) {

		// Null or empty tokens are ignored and no event is logged.
		if (TextUtils.isEmpty(token)) {
			return;
		}

		// A token containing "BLACKLISTED" is logged and then dropped: it is neither stored nor
		// bound.
		if (token.contains("BLACKLISTED")) {
			Bundle b = new Bundle();
			b.putString("name_s", "_push");
			b.putString("action_s", "token_blacklisted");
			PushSdk.getAlexLogWatcher().onEvent(67244405, b);
			return;
		} else {
			Bundle b = new Bundle();
			b.putString("name_s", "_push");
			b.putString("action_s", "token");
			PushSdk.getAlexLogWatcher().onEvent(67244405, b);
		}

		// The token is saved as the refresh token, and the "_fcm_token" entry is reset to an empty
		// string before binding.
		FcmTokenStore.saveRefreshToken(this, token);
		PrefStore.putString(this, "_fcm_token", "");

		// send a bind request with the token
		dispatchToken(token);
	}
}
