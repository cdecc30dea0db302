/*
 * Builds an Android notification and, optionally, a floating heads-up window drawn from a
 * RemoteViews layout. Builder wraps Notification.Builder, creates a high-importance channel on API
 * 26 and later, and in build picks the heads-up layout by API level before handing notification
 * and layout to a new HeadsUpNotification. postNotification posts the notification, and when the
 * instance is persistent it also queues show on the main-thread handler. show opens the window and
 * schedules timeoutTask five seconds out. Dragging restarts that delay, and closing the window
 * releases it and cancels the task.
 */
package org.dorralor.notificationhelper.notificationhelperlib;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;

import org.popup.window.floating.HeadsUpWindow;

public class HeadsUpNotification {
  private Context context;
  private NotificationManager notificationManager;
  private Notification notification;
  private RemoteViews contentView;
  /**
   * Current floating window, or null; DismissListener and DismissRunnable read and clear this
   * field.
   */
  HeadsUpWindow popup;
  /**
   * Copied from the builder's useHeadsUp flag; when true, postNotification also shows the floating
   * window.
   */
  private boolean persistent = false;
  /**
   * Bound to the main looper, so show and the timeout run on the UI thread whatever thread posts
   * them.
   */
  Handler handler = new Handler(Looper.getMainLooper());
  /**
   * One shared instance, so removeCallbacks in show, DragListener and DismissListener each cancels
   * exactly this pending timeout.
   */
  Runnable timeoutTask = new DismissRunnable(this);

  private HeadsUpNotification(Context context, Notification notification,
      RemoteViews contentView) {
    this.context = context;
    this.notification = notification;
    this.contentView = contentView;
    this.notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  /**
   * 弹窗消息
   */
  final void show() {
    // Detaching the listener before closing keeps the old window's dismissal from nulling popup or
    // cancelling the timeout meant for the new window.
    if (popup != null) {
      popup.setOnDismissListener(null);
      popup.dismissImmediately();
      popup = null;
    }

    popup = new HeadsUpWindow(context, contentView, notification);
    popup.setOnDismissListener(new DismissListener(this));
    popup.setStateDraggingListener(new DragListener(this));
    popup.show();
    // Clearing any earlier timeout first leaves a single pending dismissal, five seconds after the
    // latest show.
    handler.removeCallbacks(timeoutTask);
    handler.postDelayed(timeoutTask, 5000);
  }

  public void postNotification(int id) {
    notificationManager.notify(id, notification);

    // Posting instead of calling show directly moves window creation onto the main thread.
    if (persistent) {
      handler.post(new UpdateRunnable(this));
    }
  }

  public static class Builder {
    private Context appContext;
    private final NotificationManager notificationManager;
    private Notification notification;
    /**
     * These three flags steer build: custom content view, big content view, and heads-up handling,
     * which also becomes the product's persistent flag.
     */
    boolean useCustomContent = false;
    boolean useBigContent = false;
    boolean useHeadsUp = false;
    /**
     * The initial -1 lets build tell whether setDefaults or setPriority was called before it
     * applies fallbacks on API 21 to 25.
     */
    private int defaults = -1;
    private int priority = -1;
    private RemoteViews contentView;
    private RemoteViews bigContentView;
    private RemoteViews customHeadsUp;
    private int smallIcon;
    private HeadsUpNotification helper;
    private CharSequence title;
    private CharSequence text;
    private Notification.Builder builder;

    public Builder(Context context, @Nullable String pChannelId) {
      appContext = context.getApplicationContext();
      notificationManager =
          (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
      // Channels exist from API 26; below that, or without a NotificationManager, the builder is
      // created without a channel.
      if (Build.VERSION.SDK_INT >= 26 && notificationManager != null) {
        // An empty or null id falls back to a shared channel id named default, while a given id
        // doubles as the channel's visible name; either channel is created with IMPORTANCE_HIGH
        // only if it is missing.
        if (TextUtils.isEmpty(pChannelId)) {
          String channelId = "default_channel_id";
          if (notificationManager.getNotificationChannel(channelId) == null) {
            createChannel(channelId, "default", NotificationManager.IMPORTANCE_HIGH);
          }
          builder = new Notification.Builder(appContext, channelId);
        } else {
          if (notificationManager.getNotificationChannel(pChannelId) == null) {
            createChannel(pChannelId, pChannelId, NotificationManager.IMPORTANCE_HIGH);
          }
          builder = new Notification.Builder(appContext, pChannelId);
        }
      } else {
        builder = new Notification.Builder(appContext);
      }
    }

    @TargetApi(26) private void createChannel(String channelID, String channelNAME, int level) {
      NotificationChannel channel = new NotificationChannel(channelID, channelNAME, level);
      notificationManager.createNotificationChannel(channel);
    }

    /**
     * Builds the heads-up layout by hand from the small icon, title and text; it keeps an existing
     * custom layout and gives up while smallIcon is still 0, its value until setSmallIcon.
     */
    private void inflateHeadUp() {
      if (customHeadsUp != null) return;
      if (smallIcon == 0) return;
      RemoteViews remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.notification_default_head_up);
      remoteViews.setImageViewResource(R.id.img_ikon_hide, smallIcon);
      remoteViews.setTextViewText(R.id.tv_title_normal, title);
      remoteViews.setTextViewText(R.id.tv_content_normal, text);
      setCustomHeadsUp(remoteViews);
    }

    public Builder setDefaults(int defaults) {
      this.defaults = defaults;
      builder.setDefaults(defaults);
      return this;
    }

    public Builder setProgress(int max, int progress, boolean indeterminate) {
      if (Build.VERSION.SDK_INT >= 14) builder.setProgress(max, progress, indeterminate);
      return this;
    }

    /**
     * 显示通知时间
     *
     * @param when 时间毫秒
     */
    public Builder setWhen(long when) {
      // On API 24 and later, showing the time is switched on explicitly here.
      if (Build.VERSION.SDK_INT >= 24) builder.setShowWhen(true);
      builder.setWhen(when);
      return this;
    }

    /**
     * 设置点击意图
     */
    public Builder setContentIntent(PendingIntent intent) {
      builder.setContentIntent(intent);
      return this;
    }

    /**
     * 设置声音path
     */
    public Builder setSound(Uri sound) {
      // On API 26 and later with a channel id, the sound goes on the channel, not the builder;
      // getChannelId reads the built notification, so before build it returns empty and this falls
      // through to builder.setSound.
      if (Build.VERSION.SDK_INT >= 26 && !TextUtils.isEmpty(getChannelId())) {
        NotificationChannel channel = notificationManager.getNotificationChannel(getChannelId());
        if (channel != null) {
          channel.setSound(sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
        }
        return this;
      }
      builder.setSound(sound);
      return this;
    }

    public Builder setCustomHeadsUp(RemoteViews b) {
      this.customHeadsUp = b;
      // The builder accepts a heads-up view only from API 26; from API 21, build also copies the
      // layout onto the notification.
      if (Build.VERSION.SDK_INT >= 26) builder.setCustomHeadsUpContentView(customHeadsUp);
      return this;
    }

    /**
     * 传入信息主体
     */
    public Builder setContentText(CharSequence text) {
      this.text = text;
      builder.setContentText(text);
      return this;
    }

    public Builder setGroup(String groupKey) {
      if (Build.VERSION.SDK_INT >= 20) builder.setGroup(groupKey);
      return this;
    }

    public Builder setOngoing(boolean ongoing) {
      builder.setOngoing(ongoing);
      return this;
    }

    /**
     * 传入震动方式
     */
    public Builder setVibrate(long[] pattern) {
      // Same channel-or-builder choice as setSound, applied to the vibration pattern.
      if (Build.VERSION.SDK_INT >= 26 && !TextUtils.isEmpty(getChannelId())) {
        NotificationChannel channel = notificationManager.getNotificationChannel(getChannelId());
        if (channel != null) {
          channel.setVibrationPattern(pattern);
        }
        return this;
      }
      builder.setVibrate(pattern);
      return this;
    }

    public HeadsUpNotification build() {
      // On API 21 to 25, PRIORITY_HIGH and DEFAULT_ALL fill in whatever the caller left at -1;
      // from API 26 the channel importance set in the constructor is used instead.
      if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 26) {
        if (priority == -1) builder.setPriority(Notification.PRIORITY_HIGH);
        if (defaults == -1) builder.setDefaults(Notification.DEFAULT_ALL);
      }
      notification = builder.build();

      // From API 21 the custom heads-up layout, possibly null, goes straight onto the
      // notification; below that, with useHeadsUp, a layout is assembled from icon, title and text
      // for the floating window.
      if (Build.VERSION.SDK_INT >= 21) {
        notification.headsUpContentView = (customHeadsUp);
      } else if (useHeadsUp) {
        // here we need to construct it by ourself.
        inflateHeadUp();
      }
      if (useCustomContent) notification.contentView = (contentView);
      if (useBigContent && Build.VERSION.SDK_INT >= 16) {
        notification.bigContentView = (bigContentView);
      }

      // customHeadsUp is read after inflateHeadUp, so a layout built below API 21 still reaches
      // the floating window.
      helper = new HeadsUpNotification(appContext, notification, customHeadsUp);
      helper.persistent = useHeadsUp;
      return helper;
    }

    public String getChannelId() {
      // Returns empty before build or below API 26, which sends setSound and setVibrate down the
      // builder path.
      if (Build.VERSION.SDK_INT >= 26 && notification != null) {
        return notification.getChannelId();
      }
      return "";
    }

    /**
     * 设置小图标
     *
     * @param icon 图标资源id
     */
    public Builder setSmallIcon(int icon) {
      this.smallIcon = icon;
      builder.setSmallIcon(icon);
      return this;
    }

    /**
     * 传入子信息
     */
    public Builder setSubText(CharSequence text) {
      // API 24 and later uses sub-text; older versions show the same text as content info.
      if (Build.VERSION.SDK_INT >= 24) builder.setSubText(text);
      else builder.setContentInfo(text);
      return this;
    }

    /**
     * 设置首要等级
     *
     * @param pri 值是 Notification.PRIORITY_... 中的一个
     */
    @Deprecated public Builder setPriority(int pri) {
      this.priority = pri;
      builder.setPriority(pri);
      return this;
    }

    /**
     * 设置关闭意图
     */
    public Builder setDeleteIntent(PendingIntent intent) {
      builder.setDeleteIntent(intent);
      return this;
    }

    /**
     * 设置标题
     */
    public Builder setContentTitle(CharSequence title) {
      this.title = title;
      builder.setContentTitle(title);
      return this;
    }

    public Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
      builder.setOnlyAlertOnce(onlyAlertOnce);
      return this;
    }

    /**
     * Null until build has run.
     */
    public Notification getNotification() {
      return notification;
    }
  }
}
