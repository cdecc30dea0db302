// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging): the device's FCM token,
// and delivery of the messages the stand-in push server keeps for it to the app's messaging
// service (the one the manifest registers for com.google.firebase.MESSAGING_EVENT).
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.d.core.ServiceEndpoints;
import org.json.JSONArray;
import org.json.JSONObject;

public final class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("fcm_stand_in", Context.MODE_PRIVATE);
    }

    public String getToken(Context context) {
        return prefs(context).getString("token", null);
    }

    /** Makes the device's token on first use and hands it to the app's service. */
    public void start(Context context) {
        if (getToken(context) != null) {
            return;
        }
        String token = "standin-" + UUID.randomUUID();
        prefs(context).edit().putString("token", token).commit();
        deliver(context, new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", token));
    }

    /** Fetches the messages kept for this device and hands each to the app's service; their number. */
    public int pull(Context context) throws Exception {
        String token = getToken(context);
        String base = ServiceEndpoints.get(context, "push.base.url");
        if (token == null || base == null) {
            return 0;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "fcm/pull?token="
                + URLEncoder.encode(token, "UTF-8")).openConnection();
        JSONArray messages;
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            messages = new JSONObject(out.toString("UTF-8")).getJSONArray("messages");
        } finally {
            connection.disconnect();
        }
        for (int i = 0; i < messages.length(); i++) {
            JSONObject m = messages.getJSONObject(i);
            Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT);
            intent.putExtra("google.message_id", m.getString("message_id"));
            intent.putExtra("google.sent_time", m.getLong("sent_time"));
            JSONObject data = m.getJSONObject("data");
            for (Iterator<String> it = data.keys(); it.hasNext(); ) {
                String key = it.next();
                intent.putExtra(key, data.getString(key));
            }
            deliver(context, intent);
        }
        return messages.length();
    }

    private static void deliver(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
                new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(context.getPackageName()), 0);
        if (services.isEmpty()) {
            return;
        }
        intent.setClassName(context, services.get(0).serviceInfo.name);
        context.startService(intent);
    }
}
