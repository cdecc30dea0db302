package com.peltevio.sdk.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessaging;
import com.peltevio.sdk.push.callback.PushError;
import com.peltevio.sdk.push.callback.PushResult;
import com.peltevio.sdk.push.callback.RegisterCallback;
import com.peltevio.sdk.push.handler.PushMessageStore;
import com.peltevio.sdk.push.notification.NotificationConfig;
import com.peltevio.sdk.push.ui.PushTransferActivity;
import com.sun.net.httpserver.HttpServer;
import com.w.sdk.push.api.PushApi;
import com.w.sdk.push.fcm.FCMService;
import com.w.sdk.push.response.ApiResponseHandler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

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

    /** A push host that gzips its answers, as the clients' Accept-Encoding allows: both clients read them. */
    @Test
    public void compressedRepliesReachSuccess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 18603), 0);
        host.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                in = new GZIPInputStream(in);
            }
            ByteArrayOutputStream sent = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                sent.write(buf, 0, n);
            }
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(packed)) {
                gzip.write(new JSONObject().put("error_code", 0).put("error_msg", "ok").put("registrationId",
                        new JSONObject(sent.toString("UTF-8")).optString("registrationId")).toString().getBytes(StandardCharsets.UTF_8));
            } catch (org.json.JSONException e) {
                throw new java.io.IOException(e);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            exchange.sendResponseHeaders(200, packed.size());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(packed.toByteArray());
            }
        });
        host.start();
        try {
            final List<String> outcomes = new ArrayList<>();
            PushMessageStore.register(app, "c1", "token-register", new RegisterCallback() {
                @Override
                public void onSuccess(PushResult result, Bundle extras) {
                    outcomes.add("registered " + result.data.optString("registrationId"));
                }

                @Override
                public void onFailure(PushError error) {
                    outcomes.add("register failed " + error.message);
                }
            });
            PushApi.bind(app, "c1", "token-bind", new ApiResponseHandler(app) {
                @Override
                public void handleApiResult(int errorCode, String msg, JSONObject response, Bundle extras) {
                    outcomes.add("bound " + errorCode + " " + response.optString("registrationId"));
                }

                @Override
                public void handleException(Exception e) {
                    outcomes.add("bind failed " + e);
                }
            });
            for (int i = 0; i < 100 && outcomes.size() < 2; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            java.util.Collections.sort(outcomes);
            assertEquals("[bound 0 token-bind, registered token-register]", outcomes.toString());
        } finally {
            host.stop(0);
        }
    }

    /** A push host that drops the line part way through its answer: both clients report the failure on the main thread. */
    @Test
    public void cutOffReplyFailsOnTheMainThread() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        java.net.ServerSocket host = new java.net.ServerSocket(18603, 50, java.net.InetAddress.getByName("127.0.0.1"));
        Thread serve = new Thread(() -> {
            while (!host.isClosed()) {
                try (java.net.Socket socket = host.accept()) {
                    InputStream in = socket.getInputStream();
                    String head = "";
                    for (int c; !head.endsWith("\r\n\r\n") && (c = in.read()) >= 0; ) {
                        head += (char) c;
                    }
                    java.util.regex.Matcher length = java.util.regex.Pattern.compile("(?i)content-length: *(\\d+)").matcher(head);
                    for (int left = length.find() ? Integer.parseInt(length.group(1)) : 0; left > 0; left--) {
                        in.read();
                    }
                    socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\n"
                            + "Content-Length: 100\r\n\r\n{\"error_code\":").getBytes(StandardCharsets.UTF_8));
                    socket.getOutputStream().flush();
                } catch (java.io.IOException e) {
                    // the host was closed
                }
            }
        });
        serve.start();
        try {
            final List<String> outcomes = new ArrayList<>();
            PushMessageStore.register(app, "c1", "token-register", new RegisterCallback() {
                @Override
                public void onSuccess(PushResult result, Bundle extras) {
                    outcomes.add("registered");
                }

                @Override
                public void onFailure(PushError error) {
                    outcomes.add("register failed on main " + (Looper.myLooper() == Looper.getMainLooper()));
                }
            });
            PushApi.bind(app, "c1", "token-bind", new ApiResponseHandler(app) {
                @Override
                public void handleApiResult(int errorCode, String msg, JSONObject response, Bundle extras) {
                    outcomes.add("bound " + errorCode);
                }

                @Override
                public void handleException(Exception e) {
                    outcomes.add("bind failed on main " + (Looper.myLooper() == Looper.getMainLooper()));
                }
            });
            for (int i = 0; i < 100 && outcomes.size() < 2; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            java.util.Collections.sort(outcomes);
            assertEquals("[bind failed on main true, register failed on main true]", outcomes.toString());
        } finally {
            host.close();
        }
    }
}
