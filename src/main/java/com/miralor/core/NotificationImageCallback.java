/*
 * Handles the result of loading the big notification image, mirroring the icon callback. On
 * success it stores the Bitmap in the bean and on the shower. Whichever callback finds the other
 * flag already set posts message 1 to the shower's handler. Each result is logged with status 1 or
 * 0.
 */
package com.miralor.core;

import android.graphics.Bitmap;

import com.miralor.data.NoxInfo;

import app.install.core.EventBundles;
import app.install.core.EventLogger;

class NotificationImageCallback implements com.miralor.ImageLoader.ImageLoadCallback {
	final NotificationShower shower;
	final NotificationShower.NotificationBean bean;
	final NoxInfo info;

	NotificationImageCallback(NotificationShower shower,
			NotificationShower.NotificationBean bean, NoxInfo info) {
		this.shower = shower;
		this.bean = bean;
		this.info = info;
	}

	@Override
	public void onSuccess(Bitmap bitmap) {
		EventLogger.logEvent(
				67305333,
				EventBundles.buildImageLoadEvent(bean.createTime,
						info.notification_image_url, 1), true);
		bean.image = bitmap;
		// The shower keeps this bitmap, and showPrompt passes it into the next bean it builds.
		shower.imageBitmap = bitmap;
		synchronized (shower) {
			shower.imageReady = true;
			if (shower.iconReady) {
				shower.handler.sendMessage(shower.handler.obtainMessage(1, bean));
				shower.imageReady = false;
			}
		}
	}

	@Override
	public void onFailure(String reason) {
		// A failure still marks the image as settled, so a missing image does not hold the
		// notification back.
		synchronized (shower) {
			shower.imageReady = true;
			if (shower.iconReady) {
				shower.handler.sendMessage(shower.handler.obtainMessage(1, bean));
				shower.imageReady = false;
			}
		}
		EventLogger.logEvent(
				67305333,
				EventBundles.buildImageLoadEvent(bean.createTime,
						info.notification_image_url, 0), true);
	}
}
