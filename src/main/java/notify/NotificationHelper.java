/*
 * Shows an update notification for a NotificationBean. show lets the image loader veto it, makes
 * sure the "nox" channel exists on API 26 and later, and takes a builder from the host or picks a
 * default. It then logs a gated show event, attaches the bean's intents and posts the notification
 * under the next id from a rotating pool. cancelAll removes every id in that pool.
 */
package notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.miralor.BackClickListener;
import com.miralor.NotificationBuilder;
import com.miralor.core.NotificationShower;
import com.miralor.core.UpdateManager;
import com.miralor.data.NoxInfo;

import app.install.core.EventBundles;
import app.install.core.EventLogger;

import java.util.LinkedList;

public class NotificationHelper {

  /**
   * Pool of notification ids. With a single entry, each notification shown replaces the previous
   * one.
   */
  private static final int ids[] = {
          1110
  };

  private static final LinkedList<Integer> pendingIds = new LinkedList<Integer>();

  static {
    for (int id : ids) {
      pendingIds.addLast(id);
    }
  }

  /**
   * Takes the head id and puts it back at the tail, so ids are reused in rotation; with the one id
   * 1110, it returns 1110 each time. The list is filled in the static block and every poll is
   * followed by addLast, so the exception cannot occur with this pool.
   */
  static int nextId() {
    if (pendingIds.isEmpty()) throw new IllegalStateException("impossible");
    final int id = pendingIds.poll();
    pendingIds.addLast(id);
    return id;
  }

  public static boolean show(Context context, NotificationShower.NotificationBean bean) {
    final boolean result =
        UpdateManager.getInstance().getImageLoader().shouldNotify(context, bean);
    if (!result) return false;
    if (Build.VERSION.SDK_INT >= 26) {
      NotificationManager notificationManager = (NotificationManager) context.getSystemService(
          Context.NOTIFICATION_SERVICE);
      if (notificationManager != null) {
        // The channel is created on the first call; later calls find it and skip this step.
        if (null == notificationManager.getNotificationChannel("nox")) {
          NotificationChannel channel =
              new NotificationChannel("nox", "nox", NotificationManager.IMPORTANCE_HIGH);
          notificationManager.createNotificationChannel(channel);
        }
      }
    }

    final NotificationBuilder builder =
        UpdateManager.getInstance().getImageLoader().getNotificationHandler(bean);
    final NotificationBuilder myBuilder =
        builder != null ? builder : createNotifier(context, bean.icon, bean.image, bean.createTime);

    EventLogger.logEvent(67305333,
        EventBundles.buildShowEvent(myBuilder.getId(), bean.sourceTag, "notify"), true);
    final Notification notice = myBuilder.buildNotification(context, bean.info);
    // contentIntent fires on tap; actionIntent is attached as the delete intent, which fires when
    // the user dismisses the notification.
    notice.contentIntent = bean.contentIntent;
    notice.deleteIntent = bean.actionIntent;

    NotificationManager manager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    final int id = nextId();
    // Cancelling first removes any notification still under this id before the new one is posted.
    manager.cancel(id);
    manager.notify(id, notice);
    final BackClickListener listener =
        UpdateManager.getInstance().getImageLoader().getUpdateListener();
    if (listener != null) {
      listener.onNotificationShown();
    }
    return true;
  }

  public static void cancelAll(Context context, NoxInfo info) {
    NotificationManager manager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // info is not used; every id in the pool is cancelled.
    for (Integer id : pendingIds) manager.cancel(id);
  }

  private static NotificationBuilder createNotifier(Context context, Bitmap icon, Bitmap banner,
      long id) {
    final NotificationBuilder builder;
    if (null == banner) {
      builder = new PlainNotification(id, icon);
    } else {
      builder = new BigPictureNotification(id, icon, banner);
    }
    return builder;
  }
}
