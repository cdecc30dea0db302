package org.uma.utils.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

import org.uma.core.Disposable2;

/**
 * A Handler that holds its callback only weakly, so queued messages do not keep the callback
 * alive. After clear() it stays inert.
 */
public abstract class WeakCallbackHandler<TCallback> extends Handler implements Disposable2 {

	private static final AtomicInteger idCounter = new AtomicInteger();
	@Nullable
	private WeakReference<TCallback> callbackRef;

	public WeakCallbackHandler(Looper looper, TCallback callback) {
		super(looper);
		this.callbackRef = new WeakReference<>(callback);
	}

	public static WeakCallbackHandler create(Handler.Callback callback) {
		return new MainCallbackHandler(callback);
	}

	@UiThread
	@Override
	public void handleMessage(Message msg) {
		// This is null after clear() or once the callback has been collected, and then the message
		// is dropped silently.
		TCallback listener = callbackRef == null ? null : callbackRef.get();
		if (listener != null) {
			dispatchMessage(listener, msg);
		}
	}

	/**
	 * @return true if the message was successfully placed in to the
	 * message queue.  Returns false on failure, usually because the
	 * looper processing the message queue is exiting.  Note that a
	 * result of true does not mean the message will be processed -- if
	 * the looper is quit before the delivery time of the message
	 * occurs then the message will be dropped.
	 */
	@Override
	public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
		// Handler routes send and post calls through this method, so they all return false after
		// clear().
		if (callbackRef == null)
			return false;

		return super.sendMessageAtTime(msg, uptimeMillis);
	}

	protected abstract void dispatchMessage(TCallback callback, Message msg);

	/**
	 * Drops every pending message and callback, then detaches the callback. Later sends are
	 * refused.
	 */
	public void clear() {
		removeCallbacksAndMessages(null);
		callbackRef = null;
	}

}
