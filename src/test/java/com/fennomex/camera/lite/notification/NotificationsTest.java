package com.fennomex.camera.lite.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fennomex.camera.lite.activites.CameraActivity;
import com.fennomex.camera.lite.activites.MenActivity;
import com.fennomex.camera.lite.activites.SettingActivity;
import com.fennomex.camera.lite.activites.ToolsNotificationActivity;
import com.fennomex.camera.lite.activites.ToolsSettingActivity;
import com.fennomex.camera.lite.preference.DefaultPrefs;
import com.fennomex.camera.lite.services.AceImageScanService;
import com.fennomex.camera.lite.store.activity.SolidStoreActivity;
import com.photoeditor.cutpaste.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4, job 3: the tools bar turned on in its settings screen is posted with its buttons; a button opens its tool. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private static ServiceController<AceImageScanService> startToolsBar(Application app) {
        // Settings -> Tools settings -> the tools bar row, as the user reaches it.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        try {
            Thread.sleep(600); // the settings rows drop a tap within 500 ms (wall clock) of the last accepted one
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        settings.findViewById(R.id.preference_tools_setting).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(ToolsSettingActivity.class.getName(), next.getComponent().getClassName());
        ToolsSettingActivity tools = Robolectric.buildActivity(ToolsSettingActivity.class, next).setup().get();
        tools.findViewById(R.id.preference_notify_toolbar).performClick();

        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull("the tools bar service was not started", start);
        assertEquals(AceImageScanService.class.getName(), start.getComponent().getClassName());
        return Robolectric.buildService(AceImageScanService.class, start).create().startCommand(0, 1);
    }

    /** The notification's views applied to a real view and laid out at a phone's width, as the shade shows them. */
    private static View shownInShade(Application app, Notification bar) {
        View shown = bar.contentView.apply(app, new FrameLayout(app));
        shown.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        shown.layout(0, 0, shown.getMeasuredWidth(), shown.getMeasuredHeight());
        return shown;
    }

    @Test
    public void toolsBarIsPostedAndItsCameraButtonOpensTheCamera() {
        Application app = RuntimeEnvironment.getApplication();
        // the app's start-up has started the credit service first
        if (shadowOf(app).peekNextStartedService() != null && String.valueOf(shadowOf(app).peekNextStartedService().getComponent()).contains(".CreditService")) {
            shadowOf(app).getNextStartedService();
        }
        AceImageScanService service = startToolsBar(app).get();

        Notification bar = shadowOf(service).getLastForegroundNotification();
        assertNotNull("no foreground notification", bar);
        assertEquals(R.layout.notify_main_normal, bar.contentView.getLayoutId());

        // The bar as the shade shows it: six labelled buttons (close or more, not both) with a size.
        View shown = shownInShade(app, bar);
        int[] buttons = {R.id.tools_notification_camera_parent, R.id.tools_notification_cuteditov_parent,
                R.id.tools_notification_collage_parent, R.id.tools_notification_edit_parent,
                R.id.tools_notification_album_parent, R.id.tools_notification_more_parent,
                R.id.tools_notification_close_parent};
        int visible = 0;
        for (int id : buttons) {
            TextView button = shown.findViewById(id);
            if (button.getVisibility() == View.VISIBLE) {
                assertTrue(button.getText().length() > 0 && button.getWidth() > 0 && button.getHeight() > 0);
                visible++;
            }
        }
        assertEquals(6, visible);
        // A tap on the camera button sends its own service intent.
        assertTrue(shown.findViewById(R.id.tools_notification_camera_parent).performClick());
        Intent tap = shadowOf(app).getNextStartedService();
        assertNotNull("the camera button sent nothing", tap);
        assertEquals(1, tap.getIntExtra("extra_tools_notify_operation", 0));
        service.onStartCommand(tap, 0, 2);

        List<String> opened = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            opened.add(i.getComponent().getClassName());
        }
        // The home screen goes under the camera, so back lands on home.
        assertTrue(opened.toString(), opened.contains(MenActivity.class.getName()));
        assertTrue(opened.toString(), opened.contains(CameraActivity.class.getName()));
    }

    @Test
    public void closeButtonAsksThenTurnsTheBarOff() {
        Application app = RuntimeEnvironment.getApplication();
        // the app's start-up has started the credit service first
        if (shadowOf(app).peekNextStartedService() != null && String.valueOf(shadowOf(app).peekNextStartedService().getComponent()).contains(".CreditService")) {
            shadowOf(app).getNextStartedService();
        }
        ServiceController<AceImageScanService> c = startToolsBar(app);
        AceImageScanService service = c.get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        // The system lists the bar's service as running, as a device does.
        android.app.ActivityManager.RunningServiceInfo running = new android.app.ActivityManager.RunningServiceInfo();
        running.service = new android.content.ComponentName(app, AceImageScanService.class);
        shadowOf((android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(java.util.Collections.singletonList(running));

        // The close button asks first in a small screen of its own.
        View shown = shownInShade(app, shadowOf(service).getLastForegroundNotification());
        assertTrue(shown.findViewById(R.id.tools_notification_close_parent).performClick());
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(ToolsNotificationActivity.class.getName(), ask.getComponent().getClassName());
        ToolsNotificationActivity dialog = Robolectric.buildActivity(ToolsNotificationActivity.class, ask).setup().get();
        dialog.findViewById(R.id.tools_notification_close_btn).performClick();
        assertTrue(dialog.isFinishing());

        // The setting is off, and the running service, told again, takes the bar down.
        assertEquals(false, DefaultPrefs.getBoolean("key_notify_toolbar", true));
        Intent update = shadowOf(app).getNextStartedService();
        assertNotNull(update);
        service.onStartCommand(update, 0, 3);
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    /** The unlock receiver the service registers (other parts' receivers of the same broadcast are not under test here). */
    private static BroadcastReceiver screenReceiverOf(Application app) {
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.getIntentFilter().hasAction(Intent.ACTION_USER_PRESENT)
                    && w.getBroadcastReceiver().getClass().getName().startsWith(AceImageScanService.class.getName())) {
                return w.getBroadcastReceiver();
            }
        }
        throw new AssertionError("the service registered no unlock receiver");
    }

    @Test
    public void statusNotificationShowsOncePerWindowAndOpensTheStore() {
        Application app = RuntimeEnvironment.getApplication();
        // the app's start-up has started the credit service first
        if (shadowOf(app).peekNextStartedService() != null && String.valueOf(shadowOf(app).peekNextStartedService().getComponent()).contains(".CreditService")) {
            shadowOf(app).getNextStartedService();
        }
        TimeZone saved = TimeZone.getDefault();
        try {
            // A time zone in which it is now 8 in the morning, inside the morning window.
            int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
            int offset = ((8 - utcHour) % 24 + 24) % 24;
            if (offset > 12) {
                offset -= 24;
            }
            TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)));
            assertEquals(8, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));

            ServiceController<AceImageScanService> c = Robolectric.buildService(AceImageScanService.class).create();
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            BroadcastReceiver screen = screenReceiverOf(app);
            screen.onReceive(c.get(), new Intent(Intent.ACTION_USER_PRESENT));
            ShadowLooper.idleMainLooper();
            Notification status = shadowOf(nm).getNotification(278);
            assertNotNull("no status notification", status);
            assertEquals(app.getString(R.string.status_notify_title), shadowOf(status).getContentTitle().toString());
            Intent[] opens = shadowOf(status.contentIntent).getSavedIntents();
            assertEquals(SolidStoreActivity.class.getName(), opens[opens.length - 1].getComponent().getClassName());
            assertEquals("status_notify", opens[opens.length - 1].getStringExtra("from"));

            // One show per window: a second unlock the same morning shows nothing new.
            nm.cancel(278);
            screen.onReceive(c.get(), new Intent(Intent.ACTION_USER_PRESENT));
            ShadowLooper.idleMainLooper();
            assertEquals(null, shadowOf(nm).getNotification(278));
            c.destroy();
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
