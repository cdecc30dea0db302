/*
 * Offers an update as a system notification. checkAndUpdate adds account, notification-kind and
 * throttle checks to the inherited check. showPrompt builds a NotificationBean and starts loading
 * its icon and image. The two load callbacks hand the bean to the main-thread handler when both
 * are done, which calls displayBean. A shown notification has its time recorded in UpdateThrottle.
 */
package com.miralor.core;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.miralor.ContextCallback;
import com.miralor.ImageLoader;
import com.miralor.data.NoxInfo;

import notify.NotificationHelper;
import app.throttle.UpdateThrottle;

import org.dorravio.library.context.AccountKeys;

public class NotificationShower extends BaseUpdatePrompt {

	public NotificationShower(Context context, String tag) {
		super(context, tag);
	}

	@Override
	protected boolean checkAndUpdate(NoxInfo noxInfo) {
		if (!super.checkAndUpdate(noxInfo)) {
			return false;
		}
		// These checks run only after the inherited check passes, and no notification is offered
		// until AccountKeys reports ready.
		if (!AccountKeys.isReady()) {
			return false;
		}
		boolean notifyByNotification = noxInfo.shouldNotifyByNotification();
		boolean intervalElapsed = UpdateThrottle.isIntervalElapsed(context, noxInfo);
		// Both values are computed before the &&, so isIntervalElapsed is called even when the
		// NoxInfo does not ask for a notification.
		return notifyByNotification && intervalElapsed;
	}

	@Override
	protected void showPrompt(Context context, NoxInfo noxInfo,
			PendingIntent launchMarketIntent,
			ContextCallback<Context> dismissCallback) {
		String image = noxInfo.notification_image_url;
		boolean hasIcon = !TextUtils.isEmpty(noxInfo.icon);
		boolean hasImage = !TextUtils.isEmpty(image);

		// The bean is posted once both the icon and the image have been handled.
		iconReady = !hasIcon;
		// Set before the loads start, since a callback may run before load returns. Example: an
		// icon URL with no image URL gives iconReady false and imageReady true, so the icon
		// callback alone posts the bean.
		imageReady = !hasImage;

		final ImageLoader loader = UpdateManager.getInstance().getImageLoader()
				.getImageLoader();

		PendingIntent deleteIntent = nox.promo.NotificationIntents.buildIntent(
				context, noxInfo, getCreateTime(), getSourceTag());

		// The bean starts with the bitmaps left from earlier loads, and successful loads replace
		// them. The intent from NotificationIntents becomes the bean's actionIntent.
		final NotificationBean bean = new NotificationBean(noxInfo,
				launchMarketIntent, deleteIntent, iconBitmap, imageBitmap,
				getCreateTime(), getSourceTag());
		
		if (hasIcon && loader != null) {
			loader.load(context, noxInfo.icon, new IconLoadCallback(this, bean,
					noxInfo, context));
		}

		if (hasImage && loader != null) {
			loader.load(context, image, new NotificationImageCallback(this,
					bean, noxInfo));
		}
		
		// With nothing to load, or no loader, no callback fires, so the bean is posted directly.
		if(loader == null || (!hasIcon && !hasImage)){
			handler.sendMessage(handler.obtainMessage(1, bean));
		}
	}

	void displayBean(Context context, NotificationBean bean) {
		if (NotificationHelper.show(context, bean)) {
			// The skip time is recorded only when NotificationHelper reports that the notification
			// was shown.
			UpdateThrottle.recordSkipTime(context, bean.info);
		}
	}

	public static class NotificationBean {
		public final NoxInfo info;
		public final PendingIntent contentIntent;
		public final PendingIntent actionIntent;
		public Bitmap icon;
		public Bitmap image;
		public final long createTime;
		public final String sourceTag;

		public NotificationBean(NoxInfo noxInfo, PendingIntent contentIntent,
				PendingIntent actionIntent, Bitmap icon, Bitmap image,
				long createTime, String sourceTag) {
			this.icon = icon;
			this.image = image;
			this.info = noxInfo;
			this.contentIntent = contentIntent;
			this.actionIntent = actionIntent;
			this.createTime = createTime;
			this.sourceTag = sourceTag;
		}

	}

	/**
	 * Bound to the main looper, so displayBean runs on the main thread whichever thread a load
	 * callback uses.
	 */
	Handler handler = new NotificationMessageHandler(this, Looper.getMainLooper());
	/**
	 * Reset in showPrompt and changed under this object's lock in the load callbacks. The callback
	 * that finds the other flag set is the one that posts the bean.
	 */
	boolean iconReady = false;
	boolean imageReady = false;
	Bitmap iconBitmap;
	Bitmap imageBitmap;

}
