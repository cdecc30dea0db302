package org.dorravio.library;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.d.core.CloudApi;
import org.d.core.ServiceEndpoints;
import org.galsatia.CloudResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the update server which of the app's packages have updates, keeps the answer, and tells
 * the update library (broadcast ACTION, or the caller's callback).
 */
public final class CloudUpdater {
    public static final String ACTION = "org.dorravio.library.action.CLOUD_UPDATE";
    private static final String TAG = "CloudUpdater";
    private static final String PREFS = "cloud_updater";

    /** Told the outcome of a check; code 0 is success. */
    public interface ManualCheckUpdateCallback {
        void onCheckResult(CloudResult result);
    }

    private CloudUpdater() {
    }

    /** A check started by the update library (auto). */
    public static void checkUpdate(Context context, ManualCheckUpdateCallback callback) {
        check(context, callback, false);
    }

    /** A check the user asked for. */
    public static void checkManually(Context context, ManualCheckUpdateCallback callback) {
        check(context, callback, true);
    }

    private static void check(final Context context, final ManualCheckUpdateCallback callback, final boolean manual) {
        new Thread("cloud-update-check") {
            @Override
            public void run() {
                long start = SystemClock.elapsedRealtime();
                CloudResult<Integer> result = checkNow(context);
                Intent done = new Intent(ACTION).setPackage(context.getPackageName());
                done.putExtra("extra_m", manual);
                done.putExtra("extra_e", result.data == null ? 0 : result.data);
                done.putExtra("extra_d", SystemClock.elapsedRealtime() - start);
                if (result.code == CloudResult.CODE_OK) {
                    context.sendBroadcast(done);
                }
                if (callback != null) {
                    callback.onCheckResult(result);
                }
            }
        }.start();
    }

    /** Runs a check on the calling thread; the result's data is the number of entries. */
    public static CloudResult<Integer> checkNow(Context context) {
        CloudResult<Integer> result = new CloudResult<>(0);
        String url = ServiceEndpoints.get(context, "update.check.url");
        if (url == null) {
            result.code = CloudResult.CODE_IO_ERROR;
            return result;
        }
        HttpURLConnection connection = null;
        try {
            JSONObject request = new JSONObject();
            request.put("product", CloudApi.getProductId());
            request.put("channel", CloudApi.getChannelId());
            JSONArray packages = new JSONArray();
            PackageInfo self = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            packages.put(new JSONObject().put("package_name", self.packageName).put("version_code", self.versionCode));
            request.put("packages", packages);

            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.toString().getBytes("UTF-8"));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                result.code = CloudResult.CODE_HTTP_ERROR;
                return result;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    body.write(buf, 0, n);
                }
            }
            JSONObject answer = new JSONObject(body.toString("UTF-8"));
            result.code = answer.optInt("code", CloudResult.CODE_HTTP_ERROR);
            if (result.code == CloudResult.CODE_OK) {
                JSONArray entries = answer.optJSONArray("entries");
                prefs(context).edit().putString("entries", entries == null ? "[]" : entries.toString()).apply();
                result.data = entries == null ? 0 : entries.length();
            }
        } catch (Exception e) {
            Log.w(TAG, "update check failed: " + e);
            result.code = CloudResult.CODE_IO_ERROR;
            result.error = e;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The updates of the last check, without those whose upgrade was already handled. */
    public static List<CloudUpdateEntry> getEntries(Context context) {
        List<CloudUpdateEntry> list = new ArrayList<>();
        SharedPreferences prefs = prefs(context);
        try {
            JSONArray entries = new JSONArray(prefs.getString("entries", "[]"));
            for (int i = 0; i < entries.length(); i++) {
                CloudUpdateEntry entry = new CloudUpdateEntry(entries.getJSONObject(i));
                if (prefs.getInt("handled_" + entry.getPackageName(), Integer.MIN_VALUE) < entry.getVersionCode()) {
                    list.add(entry);
                }
            }
        } catch (JSONException ignore) {
        }
        return list;
    }

    public static List<CloudUpdateEntry> getUpdateEntries(Context context) {
        return getEntries(context);
    }

    /** The package was upgraded to the offered version: its entry is not offered again. */
    public static void markUpgradeHandled(Context context, String packageName) {
        for (CloudUpdateEntry entry : getEntries(context)) {
            if (entry.getPackageName().equals(packageName)) {
                prefs(context).edit().putInt("handled_" + packageName, entry.getVersionCode()).apply();
            }
        }
    }
}
