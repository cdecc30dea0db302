/*
 * Detects Home and Recents presses by listening for the system-dialogs-closing broadcast and
 * reading its reason extra, then forwards them to a listener. Call register before events are
 * wanted and unregister afterwards.
 */
package org.uma.homekey;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Home键广播监听
 */
public class HomeKeyWatcher {

	private Context context;
	private InnerReceiver receiver;
	private IntentFilter filter;
	private OnHomeKeyEventListener listener;
	/**
	 * Guards unregister, so the receiver is unregistered only after register has run.
	 */
	private boolean registered = false;

	public HomeKeyWatcher(Context context) {
		this.context = context;
		this.receiver = new InnerReceiver(this);
		this.filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
	}

	public void unregister() {
		if (receiver != null && registered) {
			context.unregisterReceiver(receiver);
			registered = false;
		}
	}

	public void setListener(OnHomeKeyEventListener listener) {
		this.listener = listener;
	}

	public void register() {
		if (this.receiver != null) {
			registered = true;
			context.registerReceiver(receiver, filter);
		}
	}

	private static class InnerReceiver extends BroadcastReceiver {

		private HomeKeyWatcher watcher;

		private InnerReceiver(HomeKeyWatcher watcher) {
			this.watcher = watcher;
		}

		@Override public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Only the reasons homekey and recentapps reach the listener; a missing reason, any
			// other reason, or no listener are ignored.
			if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				String reason = intent.getStringExtra("reason");
				if (reason != null && watcher.listener != null) {
					if (reason.equals("homekey")) {
						watcher.listener.onHomeKey();
					} else if (reason.equals("recentapps")) {
						watcher.listener.onRecentApps();
					}
				}
			}
		}
	}

	public interface OnHomeKeyEventListener {

		void onHomeKey();

		void onRecentApps();
	}
}
