/*
 * Lets Lua build and post a system notification. Setter methods store the title, text, ticker,
 * priority, ongoing flag, defaults and target activity, and each returns this so calls can be
 * chained. show turns the stored state into a notification posted under the given id. The stored
 * values persist across show calls, so one instance can post several notifications. On Android O
 * and later, show first creates the notification channel.
 */
package app.ads;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import app.core.lua.bridge.base.BaseComponent;

import org.luaj.vm2.Varargs;
import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;

public class NotificationBuilder extends BaseComponent {

    /**
     * Serves as both the channel id and its visible name. The builder in show must use this same
     * id, or Android O and later will not display the notification.
     */
    private static final String CHANNEL_ID = "notification";

    private String title;               // 标题
    private String contentText;         // 内容
    private String targetPackage;
    private String targetClass;
    private String ticker;              // ticker
    private boolean ongoing = false;    // 是否常驻
    private int priority = 0;           // 优先级
    /**
     * Defaults to vibration only. setDefaults2 replaces the whole flag set rather than adding to
     * it.
     */
    private int defaults = Notification.DEFAULT_VIBRATE; // 振动等设置

    public NotificationBuilder(Globals globals, LuaValue metatable, Varargs args) {
        super(globals, metatable, args);
    }

    public LuaValue setDefaults2(final int defaults) {
        this.defaults = defaults;
        return this;
    }

    public NotificationBuilder show(final int id) {
        NotificationManager nm =(NotificationManager)getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26. Re-creating an existing channel does not fail, so this
        // runs on every show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext(), CHANNEL_ID);
        builder.setContentTitle(title)
        .setContentText(contentText)
        .setContentIntent(createPendingIntent(PendingIntent.FLAG_IMMUTABLE, targetPackage, targetClass))
        .setTicker(ticker)
        .setWhen(System.currentTimeMillis())
        .setPriority(priority)
        .setOngoing(ongoing)
        .setDefaults(defaults)
        .setSmallIcon(getContext().getApplicationInfo().icon);
        Notification notification = builder.build();
        // Reusing an id replaces the notification already shown under it.
        nm.notify(id, notification);
        return this;
    }

    public LuaValue setPriority3(final int priority) {
        this.priority = priority;
        return this;
    }

    public PendingIntent createPendingIntent(int flags, String targetPackage, String targetClass) {
        Intent intent = new Intent();
        // Both names must be non-empty to address one activity. Otherwise the intent carries only
        // this app's package and no component.
        if (!TextUtils.isEmpty(targetPackage) && !TextUtils.isEmpty(targetClass)) {
            intent.setClassName(targetPackage, targetClass);
        } else {
            intent.setPackage(getContext().getPackageName());
        }
        // Request code 1 is fixed, so two calls with equal intents get the same pending intent
        // back.
        return PendingIntent.getActivity(getContext(), 1, intent, flags);
    }

    public LuaValue setTargetPackage(CharSequence targetPackage) {
        // The cast needs a String, and any other CharSequence type throws ClassCastException; the
        // other text setters follow the same rule.
        this.targetPackage = (String) targetPackage;
        return this;
    }

    public LuaValue setContentText2(final CharSequence contentText) {
        this.contentText = (String) contentText;
        return this;
    }

    public LuaValue setTicker2(final CharSequence ticker) {
        this.ticker = (String) ticker;
        return this;
    }

    public LuaValue setContentTitle(final CharSequence title) {
        this.title = (String) title;
        return this;
    }

    public LuaValue setOngoing2(final boolean ongoing) {
        this.ongoing = ongoing;
        return this;
    }

    public LuaValue setTargetClass(CharSequence targetClass) {
        this.targetClass = (String) targetClass;
        return this;
    }
}
