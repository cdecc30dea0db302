/*
 * Runs on the looper given by NotificationShower. It turns message 1, which carries a
 * NotificationBean, into a call to displayBean and ignores other message codes.
 */
package com.miralor.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class NotificationMessageHandler extends Handler {
	final NotificationShower shower;

	NotificationMessageHandler(NotificationShower shower, Looper looper) {
		super(looper);
		this.shower = shower;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			NotificationShower.NotificationBean notificationBean = (NotificationShower.NotificationBean) msg.obj;
			shower.displayBean(shower.context, notificationBean);
			break;

		default:
			break;
		}
	}
}
