/*
 * Receives the result of loading a notification's icon. Together with NotificationImageCallback,
 * it posts the bean to NotificationShower's main-thread handler once both the icon and the big
 * image are settled. Two flags on the shower, read and written under its lock, decide which
 * callback posts. Each result is logged with status 1 for success or 0 for failure.
 */
package com.miralor.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.miralor.data.NoxInfo;

import app.install.core.EventBundles;
import app.install.core.EventLogger;

class IconLoadCallback implements com.miralor.ImageLoader.ImageLoadCallback {
	final NotificationShower shower;
	final NotificationShower.NotificationBean bean;
	final NoxInfo info;
	final Context context;

	IconLoadCallback(NotificationShower shower, NotificationShower.NotificationBean bean,
			NoxInfo info, Context context) {
		this.shower = shower;
		this.bean = bean;
		this.info = info;
		this.context = context;
	}

	@Override
	public void onSuccess(Bitmap bitmap) {
		EventLogger.logEvent(
				67305333,
				EventBundles.buildImageLoadEvent(bean.createTime, info.icon, 1),
				true);
		bean.icon = bitmap;
		synchronized (shower) {
			shower.iconReady = true;
			shower.iconBitmap = bitmap;
			// Posts only if the image has already settled. Example: the image loads first and sets
			// imageReady while iconReady is false, so nothing is sent; this icon then sets
			// iconReady, sees imageReady and sends message 1.
			if (shower.imageReady) {
				shower.handler.sendMessage(shower.handler.obtainMessage(1, bean));
				shower.iconReady = false;
			}
		}
	}

	@Override
	public void onFailure(String reason) {
		// The app's launcher icon is decoded into the shower's iconBitmap, while this bean's icon
		// is left as it was.
		shower.iconBitmap = BitmapFactory.decodeResource(context.getResources(),
				context.getApplicationInfo().icon);
		synchronized (shower) {
			shower.iconReady = true;
			if (shower.imageReady) {
				shower.handler.sendMessage(shower.handler.obtainMessage(1, bean));
				shower.iconReady = false;
			}
		}
		EventLogger.logEvent(
				67305333,
				EventBundles.buildImageLoadEvent(bean.createTime, info.icon, 0),
				true);
	}
}
