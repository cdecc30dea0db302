package com.fennomex.camera.lite.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.fennomex.camera.lite.socialshare.model.ShareApp;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

/**
 * The share targets offered after an edit, from "camera_share_app_list.json" (the cloud copy in
 * the app's files when fetched, else the one in the assets), keeping only apps installed here.
 * The file has the lists "apps", "single_image", "multi_image" and "text" of ShareApp objects.
 */
public final class AppListManager {
    static final String FILE_NAME = "camera_share_app_list.json";
    private static final AppListManager INSTANCE = new AppListManager();

    private final ArrayList<ShareApp> apps = new ArrayList<>();
    private final ArrayList<ShareApp> singleImageApps = new ArrayList<>();
    private final ArrayList<ShareApp> multiImageApps = new ArrayList<>();
    private final ArrayList<ShareApp> textApps = new ArrayList<>();

    private AppListManager() {
    }

    public static AppListManager getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        loadShareAppList(context);
    }

    /** Reads the list again, for example after the cloud copy changed. */
    public static void loadShareAppList(Context context) {
        JsonObject root = readList(context.getApplicationContext());
        PackageManager pm = context.getPackageManager();
        synchronized (INSTANCE) {
            fill(INSTANCE.apps, root, "apps", pm);
            fill(INSTANCE.singleImageApps, root, "single_image", pm);
            fill(INSTANCE.multiImageApps, root, "multi_image", pm);
            fill(INSTANCE.textApps, root, "text", pm);
        }
    }

    private static JsonObject readList(Context context) {
        File cloud = new File(context.getFilesDir(), FILE_NAME);
        try (InputStream in = cloud.isFile() ? new FileInputStream(cloud) : context.getAssets().open(FILE_NAME);
             Reader reader = new InputStreamReader(in, "UTF-8")) {
            return new Gson().fromJson(reader, JsonObject.class);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static void fill(ArrayList<ShareApp> out, JsonObject root, String key, PackageManager pm) {
        out.clear();
        JsonArray array = root == null || !root.has(key) ? null : root.getAsJsonArray(key);
        if (array == null) {
            return;
        }
        Gson gson = new Gson();
        for (int i = 0; i < array.size(); i++) {
            ShareApp app = gson.fromJson(array.get(i), ShareApp.class);
            if (app != null && isInstalled(pm, app.getPackageName())) {
                out.add(app);
            }
        }
    }

    private static boolean isInstalled(PackageManager pm, String packageName) {
        if (packageName == null) {
            return false;
        }
        try {
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public synchronized ArrayList<ShareApp> getApps() {
        return new ArrayList<>(apps);
    }

    public synchronized ArrayList<ShareApp> getSingleImageApps() {
        return new ArrayList<>(singleImageApps);
    }

    public synchronized ArrayList<ShareApp> getMultiImageApps() {
        return new ArrayList<>(multiImageApps);
    }

    public synchronized ArrayList<ShareApp> getTextApps() {
        return new ArrayList<>(textApps);
    }
}
