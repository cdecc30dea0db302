package org.zalronor.crash.upload;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

import app.crash.CrashFiles;
import app.crash.CrashPrefs;
import app.crash.CrashReport;
import app.util.FileUtils;

import org.d.core.ServiceEndpoints;
import org.json.JSONObject;

/**
 * Sends the kept crash reports (zips, and native logs rebuilt as reports) to the crash server, one
 * request each, and deletes what the server accepted. Nothing is sent without the user's consent.
 */
public class CrashUploader {
    private static final String TAG = "CrashUploader";

    public final String appId;
    public final String userId;
    public final String sessionId;
    private final Context context;
    private final UploadBean bean;

    public CrashUploader(Context context, UploadBean bean) {
        this.context = context;
        this.bean = bean;
        this.appId = bean.appId;
        this.userId = bean.deviceId;
        this.sessionId = bean.sessionId;
    }

    /** True when every pending report went out (or there was nothing to send). */
    public boolean uploadPending() {
        if (!CrashPrefs.isPrivacyAgreed(context)) {
            return false;
        }
        boolean all = true;
        List<File> zips = CrashFiles.listZipFiles(context);
        for (File zip : zips) {
            byte[] data = readFile(zip);
            if (data != null && send(data, FileUtils.removeExtension(zip.getName()))) {
                zip.delete();
            } else {
                all = false;
            }
        }
        Iterator<CrashReport> natives = CrashFiles.createReportIterator(context, this);
        while (natives.hasNext()) {
            CrashReport report = natives.next();
            if (report != null && send(report.data, "native")) {
                natives.remove();
            } else {
                all = false;
            }
        }
        if (all) {
            CrashPrefs.saveLastUploadTime(context, System.currentTimeMillis());
        }
        return all;
    }

    private static byte[] readFile(File file) {
        try (InputStream in = new java.io.FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            FileUtils.copyStream(in, out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            return null;
        }
    }

    private boolean send(byte[] zip, String name) {
        String url = ServiceEndpoints.get(context, "crash.upload.url");
        if (url == null) {
            return false;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url + "?app=" + enc(bean.appId) + "&channel=" + enc(bean.channel)
                    + "&device=" + enc(bean.deviceId) + "&session=" + enc(bean.sessionId)
                    + "&vc=" + enc(bean.versionCode) + "&primary=" + enc(bean.primaryInfo)
                    + "&secondary=" + enc(bean.secondaryInfo) + "&name=" + enc(name)).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/zip");
            OutputStream out = connection.getOutputStream();
            out.write(zip);
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            FileUtils.copyStream(connection.getInputStream(), answer);
            return new JSONObject(answer.toString("UTF-8")).optInt("code", -1) == 0;
        } catch (Exception e) {
            Log.w(TAG, "crash upload failed: " + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String enc(String value) throws java.io.UnsupportedEncodingException {
        return value == null ? "" : URLEncoder.encode(value, "UTF-8");
    }
}
