package org.dorralor.notificationhelper.notificationhelperlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** A heads-up notification is posted, shows its floating window with its view, and closes it after 5 s. */
@RunWith(RobolectricTestRunner.class)
public class HeadsUpNotificationTest {

    @Test
    public void headsUpWindowShowsAndTimesOut() {
        Application app = RuntimeEnvironment.getApplication();
        RemoteViews headsUp = new RemoteViews(app.getPackageName(), R.layout.notification_default_head_up);
        headsUp.setTextViewText(R.id.tv_title_normal, "New filters");
        headsUp.setTextViewText(R.id.tv_content_normal, "Try them on your photos");
        HeadsUpNotification.Builder builder = new HeadsUpNotification.Builder(app, "updates")
                .setSmallIcon(app.getApplicationInfo().icon)
                .setContentTitle("New filters")
                .setContentText("Try them on your photos")
                .setCustomHeadsUp(headsUp);
        builder.useHeadsUp = true;
        builder.build().postNotification(7);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(manager).getNotification(7));
        assertEquals("updates", builder.getChannelId());

        shadowOf(Looper.getMainLooper()).idle();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
        View shown = windows.getViews().get(windows.getViews().size() - 1);
        assertEquals("New filters", ((TextView) shown.findViewById(R.id.tv_title_normal)).getText().toString());

        int before = windows.getViews().size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(before - 1, windows.getViews().size());
    }

    @Test
    public void repostedWindowStaysItsFullFiveSeconds() {
        Application app = RuntimeEnvironment.getApplication();
        RemoteViews headsUp = new RemoteViews(app.getPackageName(), R.layout.notification_default_head_up);
        headsUp.setTextViewText(R.id.tv_title_normal, "New filters");
        HeadsUpNotification.Builder builder = new HeadsUpNotification.Builder(app, "updates")
                .setSmallIcon(app.getApplicationInfo().icon)
                .setContentTitle("New filters")
                .setCustomHeadsUp(headsUp);
        builder.useHeadsUp = true;
        HeadsUpNotification notification = builder.build();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
        int before = windows.getViews().size();

        notification.postNotification(8);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        notification.postNotification(8);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        assertEquals(before + 1, windows.getViews().size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(before, windows.getViews().size());
    }
}
