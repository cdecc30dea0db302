/*
 * Builds, without posting it, a custom-layout notification about new photos. The thumbnail slot
 * shows a placeholder and then the first listed photo Glide can load at 80 by 80. Title and
 * description fill both the custom view and the standard fields, and a tap opens GalleryActivity
 * with extras marking this notification as the source. Glide's blocking get() means call() has to
 * run off the main thread.
 */
package com.fennomex.camera.lite.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.activites.GalleryActivity;
import com.fennomex.camera.lite.album.cache.Picture;

import java.util.List;
import java.util.concurrent.Callable;

final class NewPhotoNotificationBuilder implements Callable<Notification> {
    /**
     * A raw list whose elements are cast to Picture inside the try, so an element of another type
     * is skipped like a failed load.
     */
    final List photos;
    final String title;
    final String description;

    @Override
    public Notification call() throws Exception {

        Context context = MainApplication.getAppContext();
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.newphoto_notification_view);
        // Setting the placeholder first keeps the slot filled when the list is empty or no photo
        // loads.
        Bitmap placeholder = BitmapFactory.decodeResource(context.getResources(), R.drawable.gallery_choose_img_no);
        views.setImageViewBitmap(R.id.newphoto1, placeholder);

        int i;
        Bitmap bitmap;
        for (i = 0; i < this.photos.size(); ++i) {
            bitmap = null;

            try {
                // Bypasses the memory cache, and any load error is swallowed so the next photo is
                // tried.
                bitmap = (Bitmap) Glide.with(context).load(((Picture) this.photos.get(i)).getPath()).asBitmap().skipMemoryCache(true).into(80, 80).get();
            } catch (Exception e) {
            }

            if (bitmap != null) {
                views.setImageViewBitmap(R.id.newphoto1, bitmap);
                // Only one thumbnail is shown, so the loop stops at the first success.
                break;
            }
        }

        // MEASURED_STATE_MASK is used here as a color value, which makes both texts opaque black.
        views.setTextColor(R.id.notice_title, ViewCompat.MEASURED_STATE_MASK);
        views.setTextViewText(R.id.notice_title, this.title);
        views.setTextColor(R.id.notice_describe, ViewCompat.MEASURED_STATE_MASK);
        views.setTextViewText(R.id.notice_describe, this.description);
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra("isFromHomeEdit", true);
        intent.putExtra("EnableCameraIcon", false);
        intent.putExtra("EnableLongPress", true);
        intent.putExtra("from_source", "new_page_notify");
        intent.putExtra("isFromNewPhotoNotification", true);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 134217728);
        androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(MainApplication.getAppContext(), "c_id_new_photo");
        builder.setContentTitle(this.title).setContentText(this.description).setContentIntent(pendingIntent).setContent(views).setSmallIcon(R.drawable.a_logo_notification_small_ikon).setAutoCancel(true);
        Notification notification = builder.build();
        // Priority, sound and vibrate are set on the built object, so they change the returned
        // notification directly.
        if (Build.VERSION.SDK_INT > 15) {
            notification.priority = 2;
        }

        notification.sound = null;
        notification.vibrate = null;
        // On API 26 and later, the channel id given to the builder is created here before the
        // notification is returned for posting.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannelUtil.createChannel(MainApplication.getAppContext(), "c_id_new_photo");
        }

        return notification;
    }

    NewPhotoNotificationBuilder(List photos, String title, String description) {
        this.photos = photos;
        this.title = title;
        this.description = description;
    }
}
