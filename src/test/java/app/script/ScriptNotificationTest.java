package app.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.ads.NotificationBuilder;
import app.ui.methods.NotificationMethodMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A script fills a notification through its method names and posts it under its id; tapping it
 * opens the class the script named.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptNotificationTest {

    @Test
    public void scriptPostsItsNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Globals globals = LuaBinding.newGlobals();
        globals.set("notification", new NotificationBuilder(globals,
                LuaBinding.metatableOf(NotificationMethodMapper.class), LuaValue.NONE));

        globals.load("notification:title('Coins ready'):text('Open the store')"
                + ":packagename('" + app.getPackageName() + "')"
                + ":classname('com.fennomex.camera.lite.activites.MenActivity')"
                + ":ongoing(true):notify(7)", "notify.lua").call();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getNotification(7);
        assertNotNull("the script's notification was not posted", posted);
        assertEquals("Coins ready", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Open the store", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Notification.FLAG_ONGOING_EVENT, posted.flags & Notification.FLAG_ONGOING_EVENT);
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals("com.fennomex.camera.lite.activites.MenActivity", opens.getComponent().getClassName());
    }
}
