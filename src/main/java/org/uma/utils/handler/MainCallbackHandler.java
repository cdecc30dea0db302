/*
 * Handler on the main looper that forwards each message to a weakly held Handler.Callback,
 * ignoring its boolean result.
 */
package org.uma.utils.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MainCallbackHandler extends WeakCallbackHandler<Handler.Callback> {

	MainCallbackHandler(Handler.Callback callback) {
		super(Looper.getMainLooper(), callback);
	}

	@Override
	protected void dispatchMessage(Handler.Callback callback, Message message) {
		callback.handleMessage(message);
	}
}
