package com.fennomex.camera.lite.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.base.ContextProvider;
import com.fennomex.camera.lite.activites.CameraActivity;
import com.fennomex.camera.lite.activites.GalleryActivity;
import com.fennomex.camera.lite.album.cache.GalleryDataManager;
import com.fennomex.camera.lite.cutout.CutEditActivity;
import com.fennomex.camera.lite.edit.main.EditActivity;
import com.fennomex.camera.lite.gallery.view.PhotosFragment;
import com.fennomex.camera.lite.puzzle.PuzzleActivity;
import com.fennomex.camera.lite.testing.TestMediaStore;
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

/** The tools bar turned on in its settings screen is posted with its buttons; a button opens its tool. */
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

    /**
     * What the system does with a service intent a tap sent: resolves it through the manifest's
     * service entries and hands it to the service it resolved to, here the running one.
     */
    private static void deliverAsTheSystem(Application app, ServiceController<AceImageScanService> running, int startId) {
        Intent sent = shadowOf(app).getNextStartedService();
        assertNotNull("the tap sent nothing", sent);
        ResolveInfo target = app.getPackageManager().resolveService(sent, 0);
        assertNotNull("the system resolves " + sent + " to no service", target);
        assertEquals(AceImageScanService.class.getName(), target.serviceInfo.name);
        running.withIntent(sent).startCommand(0, startId);
    }

    private static List<Intent> startedActivities(Application app) {
        List<Intent> opened = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            opened.add(i);
        }
        return opened;
    }

    /** Each button of the posted bar, fired as the system fires it, opens its screen. */
    @Test
    public void toolsBarIsPostedAndEachButtonOpensItsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app's start-up has started the credit service first
        if (shadowOf(app).peekNextStartedService() != null && String.valueOf(shadowOf(app).peekNextStartedService().getComponent()).contains(".CreditService")) {
            shadowOf(app).getNextStartedService();
        }
        ServiceController<AceImageScanService> running = startToolsBar(app);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification bar = shadowOf(nm).getNotification(101011);
        assertNotNull("no tools bar posted", bar);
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

        // A photo on the device, for the gallery-opening buttons to pick.
        ContextProvider.init(app);
        TestMediaStore.install().addImage("Camera", "shot.jpg", solid(), System.currentTimeMillis() / 1000 - 10);
        GalleryDataManager.getInstance();

        // Each shown button, tapped in the shade: the system resolves its intent to the service,
        // which opens the button's screen over home.
        int last = shown.findViewById(R.id.tools_notification_more_parent).getVisibility() == View.VISIBLE
                ? R.id.tools_notification_more_parent : R.id.tools_notification_close_parent;
        int[] tapped = {R.id.tools_notification_camera_parent, R.id.tools_notification_cuteditov_parent,
                R.id.tools_notification_collage_parent, R.id.tools_notification_edit_parent,
                R.id.tools_notification_album_parent, last};
        Class<?>[] screens = {CameraActivity.class, GalleryActivity.class, PuzzleActivity.class, GalleryActivity.class,
                GalleryActivity.class, last == R.id.tools_notification_more_parent ? ToolsSettingActivity.class : ToolsNotificationActivity.class};
        for (int i = 0; i < tapped.length; i++) {
            assertTrue(shown.findViewById(tapped[i]).performClick());
            deliverAsTheSystem(app, running, i + 2);
            List<Intent> opened = startedActivities(app);
            String name = app.getResources().getResourceEntryName(tapped[i]);
            Intent screen = null;
            for (Intent o : opened) {
                if (!MenActivity.class.getName().equals(o.getComponent().getClassName())) {
                    screen = o;
                }
            }
            assertNotNull(name + " opened nothing", screen);
            if (screens[i] != ToolsNotificationActivity.class) {
                // home goes under the screen, so back lands on home
                assertEquals(name, 2, opened.size());
            }
            assertEquals(name, screens[i].getName(), screen.getComponent().getClassName());
            if (screens[i] == GalleryActivity.class) {
                // The gallery the cut-out button opens hands a picked photo to the cut-out editor;
                // the edit and gallery buttons' galleries hand it to the editor.
                Class<?> editor = tapped[i] == R.id.tools_notification_cuteditov_parent ? CutEditActivity.class : EditActivity.class;
                assertEquals(name, editor.getName(), pickFirstPhoto(screen).getComponent().getClassName());
            }
        }
    }

    private static Bitmap solid() {
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        return b;
    }

    /** Opens the gallery a button started, taps the first photo of its photos tab and returns the screen that opened. */
    private static Intent pickFirstPhoto(Intent opened) {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, opened).setup().get();
        PhotosFragment photos = null;
        for (Fragment f : gallery.getSupportFragmentManager().getFragments()) {
            if (f instanceof PhotosFragment) photos = (PhotosFragment) f;
        }
        assertNotNull(photos);
        for (int i = 0; i < 100 && photos.getPhotos().isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20); // the gallery's queries run on its own thread
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        RecyclerView grid = photos.getView().findViewById(R.id.photo_grid_view);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertNotNull("a picked photo opened nothing", next);
        return next;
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
        deliverAsTheSystem(app, c, 2);
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(ToolsNotificationActivity.class.getName(), ask.getComponent().getClassName());
        ToolsNotificationActivity dialog = Robolectric.buildActivity(ToolsNotificationActivity.class, ask).setup().get();
        dialog.findViewById(R.id.tools_notification_close_btn).performClick();
        assertTrue(dialog.isFinishing());

        // The setting is off, and the running service, told again, takes the bar down.
        assertEquals(false, DefaultPrefs.getBoolean("key_notify_toolbar", true));
        deliverAsTheSystem(app, c, 3);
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
