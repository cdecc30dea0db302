/*
 * Default NotificationBuilder: fills a custom layout with the entry's title, text and app icon,
 * and builds an auto-cancelling notification with the host's small icon. BigPictureNotification
 * extends it and reuses loadIcon.
 */
package notify;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.miralor.R;
import com.miralor.core.UpdateManager;
import com.miralor.data.NoxInfo;
import com.miralor.NotificationBuilder;

import app.util.AppResources;

@SuppressLint("LongLogTag")
public class PlainNotification implements NotificationBuilder {
  /**
   * The constructor replaces -2, and getId returns the constructor's value, which
   * NotificationHelper logs.
   */
  private long id = -2;
  private final Bitmap icon;

  public PlainNotification(long id, Bitmap icon) {
    this.id = id;
    this.icon = icon;
  }

  @Override
  public Notification buildNotification(Context context, NoxInfo info) {
    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.nox_notification);
    views.setTextViewText(R.id.app_update_notification_title, info.notification_title);
    views.setTextViewText(R.id.app_update_notification_content, info.notification_text);
    final Bitmap bp = loadIcon(context, info.package_name);
    if (bp != null) {
      views.setImageViewBitmap(R.id.app_update_notification_ikon, bp);
    }
    final Notification notice;
    if (Build.VERSION.SDK_INT >= 26) {
      notice = new NotificationCompat.Builder(context, "nox").setAutoCancel(true)
          .setContent(views)
          .setSmallIcon(UpdateManager.getInstance().getImageLoader().getSmallIcon())
          .build();
    } else {
      notice = new NotificationCompat.Builder(context).setAutoCancel(true)
          .setContent(views)
          .setSmallIcon(UpdateManager.getInstance().getImageLoader().getSmallIcon())
          .build();
    }
    return notice;
  }

  @Override public long getId() {
    return id;
  }

  /**
   * A supplied icon wins. Otherwise the installed app's icon is used if it is a BitmapDrawable.
   * Any other drawable type, such as a vector or adaptive icon, gives null and leaves the layout's
   * icon slot unchanged.
   */
  Bitmap loadIcon(Context context, String packagename) {
    if (icon != null) return icon;
    final Drawable drawable = AppResources.getIcon(context, packagename);
    if (drawable != null && drawable instanceof BitmapDrawable) {
      return ((BitmapDrawable) drawable).getBitmap();
    }
    return null;
  }
}
