package com.fennomex.camera.lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrezo.message.MessageCenter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.nio.file.Files;

import stubserver.HouseAdServer;

/**
 * The home screen's "setting" button opens the message center: a pushed message is kept, listed
 * and opened, under the house ad of the message-center placement; the exit dialog shows and its
 * exit button finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    @Test
    public void pushedMessageIsListedUnderAHouseAd() throws Exception {
        HouseAdServer server = new HouseAdServer(Files.createTempDirectory("houseads").toFile());
        server.addCampaign("mc", new JSONObject().put("id", "com.example.promoted").put("campaignId", "c2")
                .put("storeListing", new JSONObject().put("default", new JSONObject()
                        .put("title", "Promoted Editor").put("desc", "Try it").put("cta", "Install"))));
        server.start();
        System.setProperty("house.ad.url", server.getCampaignsUrl());
        try {
            Application app = RuntimeEnvironment.getApplication();
            MessageCenter.get(app).handleMessage(app, "{\"title\":\"Hello\",\"body\":\"New stickers\",\"button\":\"See them\"}");
            Activity home = StartChain.launchToHome();
            StartChain.find(home, "main_op1_btn_setting").performClick();
            Intent opened = StartChain.nextStarted(home);
            assertEquals("com.dalrezo.message.MessageListActivity", opened.getComponent().getClassName());
            Activity list = AppStarter.launch(opened);
            RecyclerView listView = (RecyclerView) StartChain.find(list, "mes_center_list");
            listView.measure(0, 0);
            listView.layout(0, 0, 1080, 1920);
            View row = listView.getChildAt(0); // newest first
            assertEquals("Hello", ((TextView) row.findViewById(app.getResources()
                    .getIdentifier("mes_center_item_tv_title", "id", app.getPackageName()))).getText().toString());

            TextView adTitle = null;
            for (int i = 0; i < 200 && adTitle == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
                adTitle = (TextView) StartChain.find(list, "mes_center_ad_tv_title");
            }
            assertNotNull("no house ad in the message center", adTitle);
            assertEquals("Promoted Editor", adTitle.getText().toString());
            assertTrue(server.requests().stream().anyMatch(r -> "mc".equals(r.get("p"))));

            row.performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertNotNull(dialog);
            assertTrue(dialog.isShowing());
            assertEquals("See them", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        } finally {
            System.clearProperty("house.ad.url");
            server.stop();
        }
    }

    @Test
    public void backShowsTheExitDialogWithAHouseAd() throws Exception {
        HouseAdServer server = new HouseAdServer(Files.createTempDirectory("houseads").toFile());
        server.addCampaign("back", new JSONObject().put("id", "com.example.other").put("campaignId", "c3")
                .put("storeListing", new JSONObject().put("default", new JSONObject()
                        .put("title", "Other App").put("desc", "Before you go").put("cta", "Install"))));
        server.start();
        System.setProperty("house.ad.url", server.getCampaignsUrl());
        try {
            Activity home = StartChain.launchToHome();
            for (int i = 0; i < 200 && server.requests().isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("back", server.requests().get(0).get("p"));
            for (int i = 0; i < 20; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            home.onBackPressed();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertNotNull(dialog);
            assertTrue(dialog.isShowing());
            TextView adTitle = dialog.findViewById(home.getResources()
                    .getIdentifier("mes_center_ad_tv_title", "id", home.getPackageName()));
            assertNotNull("no house ad in the exit dialog", adTitle);
            assertEquals("Other App", adTitle.getText().toString());
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(home.isFinishing());
        } finally {
            System.clearProperty("house.ad.url");
            server.stop();
        }
    }

    @Test
    public void messagesForOtherChannelsAreDropped() {
        Application app = RuntimeEnvironment.getApplication();
        MessageCenter center = MessageCenter.get(app);
        center.handleMessage(app, "{\"title\":\"Elsewhere\",\"tgTopic\":[\"other_app\"]}");
        center.handleMessage(app, "{\"title\":\"Not here\",\"exTopic\":[\"message_center\"]}");
        center.handleMessage(app, "{\"title\":\"For us\",\"tgTopic\":[\"message_center\"],\"exTopic\":[\"other_app\"]}");
        Activity list = AppStarter.launch(new Intent(app, com.dalrezo.message.MessageListActivity.class));
        RecyclerView listView = (RecyclerView) StartChain.find(list, "mes_center_list");
        listView.measure(0, 0);
        listView.layout(0, 0, 1080, 1920);
        java.util.List<String> titles = new java.util.ArrayList<>();
        int titleId = app.getResources().getIdentifier("mes_center_item_tv_title", "id", app.getPackageName());
        for (int i = 0; i < listView.getChildCount(); i++) {
            titles.add(((TextView) listView.getChildAt(i).findViewById(titleId)).getText().toString());
        }
        assertTrue(titles.toString(), titles.contains("For us"));
        assertFalse(titles.toString(), titles.contains("Elsewhere"));
        assertFalse(titles.toString(), titles.contains("Not here"));
    }
}
