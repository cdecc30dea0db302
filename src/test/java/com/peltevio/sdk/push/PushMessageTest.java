package com.peltevio.sdk.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessaging;
import com.peltevio.sdk.push.notification.NotificationConfig;
import com.peltevio.sdk.push.ui.PushTransferActivity;
import com.w.sdk.push.fcm.FCMService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import standin.PushStandInServer;

/**
 * The device binds its token; a message from the push server shows its notification, and a tap opens its page.
 * The push client's OkHttp 3.4 reads the platform trust manager: Conscrypt is off so it finds the JDK's.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PushMessageTest {

    static final class AppPushConfig implements PushConfiguration {
        @Override
        public String getAppId() {
            return "1001";
        }

        @Override
        public String getPid() {
            return "21720";
        }
    }

    static final class RecordingHandler implements PushHandler {
        final List<String> opened = new ArrayList<>();

        @Override
        public void openActivityPage(String title, String url) {
            opened.add(title + " " + url);
        }

        @Override
        public NotificationConfig getNotificationConfig(int type) {
            NotificationConfig config = new NotificationConfig();
            config.smallIcon = android.R.drawable.stat_notify_chat;
            return config;
        }

        @Override
        public void openDeepLink(String deepLink) {
            opened.add(deepLink);
        }
    }

    private static void runFcmService(Application app) {
        Intent intent = shadowOf(app).getNextStartedService();
        assertNotNull("no delivery to the messaging service", intent);
        FCMService service = Robolectric.buildService(FCMService.class, intent).create().get();
        service.handleIntent(intent);
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    @Test
    public void messageShowsNotificationAndOpensPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app's start-up has started the credit service first
        if (shadowOf(app).peekNextStartedService() != null && String.valueOf(shadowOf(app).peekNextStartedService().getComponent()).contains(".CreditService")) {
            shadowOf(app).getNextStartedService();
        }
        PushStandInServer server = new PushStandInServer();
        server.start(18603);
        try {
            // as the app's PushInit does
            PushSdk.newBuilder(app).initConfiguration(new AppPushConfig()).build();
            PushSdk.register("209", new DefaultPushChannel());
            RecordingHandler handler = new RecordingHandler();
            PushRegistry.setPushHandler(handler);

            FirebaseMessaging.getInstance().start(app);
            runFcmService(app);
            JSONObject device = server.awaitDevice(20000);
            assertNotNull("device not bound", device);
            assertEquals("1001", device.getString("appId"));
            assertEquals(FirebaseMessaging.getInstance().getToken(app), device.getString("registrationId"));

            Map<String, String> data = new HashMap<>();
            data.put("msg_id", "promo-1");
            data.put("module", "209");
            data.put("type", "800000");
            data.put("content", new JSONObject().put("title", "New stickers").put("text", "Try them")
                    .put("url", "https://shop.example/stickers").toString());
            assertEquals(1, server.sendToApp("1001", data));
            assertEquals(1, FirebaseMessaging.getInstance().pull(app));
            runFcmService(app);
            settle();

            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            List<Notification> shown = shadowOf(nm).getAllNotifications();
            assertEquals(1, shown.size());
            Notification n = shown.get(0);
            assertEquals("New stickers", shadowOf(n).getContentTitle().toString());

            Intent tap = shadowOf(n.contentIntent).getSavedIntent();
            assertEquals(PushTransferActivity.class.getName(), tap.getComponent().getClassName());
            Robolectric.buildActivity(PushTransferActivity.class, tap).create();
            assertEquals("[New stickers https://shop.example/stickers]", handler.opened.toString());
        } finally {
            server.stop();
        }
    }
}
