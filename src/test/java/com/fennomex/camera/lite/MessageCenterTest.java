package com.fennomex.camera.lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.dalrezo.ads.ads.ExitAdRateDialog;
import com.dalrezo.message.MessageCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's "setting" button target and its back dialog, on their own: a pushed message
 * is kept and listed by the message center; the exit dialog shows and its exit button finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    @Test
    public void pushedMessageIsListed() {
        Application app = RuntimeEnvironment.getApplication();
        MessageCenter.get(app).handleMessage(app, "{\"title\":\"Hello\",\"body\":\"New stickers\"}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageCenter.open(host);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals("com.dalrezo.message.MessageListActivity", opened.getComponent().getClassName());
        Activity list = AppStarter.launch(opened);
        ListView listView = (ListView) StartChain.find(list, "mes_center_list");
        assertNotNull(listView);
        assertEquals(1, listView.getAdapter().getCount());
        assertEquals("Hello\nNew stickers", listView.getAdapter().getItem(0));
    }

    @Test
    public void exitDialogExitsTheScreen() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ExitAdRateDialog.loadAd(home);
        ExitAdRateDialog.show(home);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }
}
