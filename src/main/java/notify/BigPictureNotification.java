/*
 * Builds an update notification whose custom layout adds a large banner image to the title, text
 * and app icon used by PlainNotification. The same RemoteViews serve as both the collapsed and the
 * expanded view. On API 26 and later it posts to the "nox" channel, which NotificationHelper.show
 * creates before building.
 */
package notify;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.miralor.R;
import com.miralor.core.UpdateManager;
import com.miralor.data.NoxInfo;

@SuppressLint("LongLogTag")
public class BigPictureNotification extends PlainNotification {
  private final Bitmap largeImage;

  public BigPictureNotification(long id, Bitmap icon, Bitmap largeImage) {
    super(id, icon);
    this.largeImage = largeImage;
  }

  @Override
  public Notification buildNotification(Context context, NoxInfo info) {
    RemoteViews views =
        new RemoteViews(context.getPackageName(), R.layout.nox_notification_big_picture);
    views.setTextViewText(R.id.app_update_notification_title, info.notification_title);
    views.setTextViewText(R.id.app_update_notification_content, info.notification_text);
    // Uses the inherited loadIcon, which returns the supplied icon or else the installed app's
    // bitmap icon.
    final Bitmap bp = loadIcon(context, info.package_name);
    if (bp != null) {
      views.setImageViewBitmap(R.id.app_update_notification_ikon, bp);
    }
    // A null banner leaves the layout's image slot as declared.
    if (largeImage != null) {
      views.setImageViewBitmap(R.id.app_update_notification_large_image, largeImage);
    }
    final Notification notice;
    if (Build.VERSION.SDK_INT >= 26) {
      notice = new NotificationCompat.Builder(context, "nox").setAutoCancel(true)
          .setContent(views)
          .setSmallIcon(UpdateManager.getInstance().getImageLoader().getSmallIcon())
          .setCustomBigContentView(views)
          .build();
    } else {
      // Before API 26, channels do not exist, so the builder takes no channel id.
      notice = new NotificationCompat.Builder(context).setAutoCancel(true)
          .setContent(views)
          .setSmallIcon(UpdateManager.getInstance().getImageLoader().getSmallIcon())
          .setCustomBigContentView(views)
          .build();
    }
    if (Build.VERSION.SDK_INT >= 16) notice.bigContentView = views;
    return notice;
  }
}
