package org.dorravio.library;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.d.core.CloudApi;
import org.d.core.ServiceEndpoints;
import org.d.core.legacy.CloudRegistry;
import org.dorravio.library.context.AccountKeys;
import org.dorravio.library.context.PrefStore;
import org.json.JSONObject;

/**
 * The cloud config: attributes (named groups of keys) and config files. Values come from the last
 * fetched copy in files/cloud_config, else from the copy shipped in the assets; fetch()
 * asks the config server for newer ones and tells the listeners what changed.
 */
public final class RemoteConfig {
    public static final RemoteConfig INSTANCE = new RemoteConfig();

    private static final String TAG = "RemoteConfig";
    private static final String DIR = "cloud_config";
    private static final String ATTRIBUTES = "attributes.json";

    private static final Set<String> registered = new LinkedHashSet<>();
    private static final List<CloudConfig.CloudAttributeUpdateListener> attributeListeners = new CopyOnWriteArrayList<>();
    private static final List<CloudConfig.CloudFileUpdatedListener> fileListeners = new CopyOnWriteArrayList<>();
    private static final Map<String, Properties> propCache = new HashMap<>();
    private static Map<String, Map<String, String>> attributes;

    private RemoteConfig() {
    }

    static {
        CloudRegistry.setRemoteConfigProvider(new CloudRegistry.RemoteConfigProvider() {
            @Override
            public String getConfigString(String configType, String key) {
                return getString(configType, key, null);
            }

            @Override
            public String getConfigStringOrDefault(String configType, String key, String defaultValue) {
                // Without a file it is an attribute key.
                return configType == null ? getString(key, defaultValue) : getString(configType, key, defaultValue);
            }

            @Override
            public void fetchFiles(final CloudApi.CloudFileUpdateListener listener, final String... cfvs) {
                addFileUpdatedListener(new CloudConfig.CloudFileUpdatedListener() {
                    @Override
                    public void onFileUpdated(String name) {
                        for (String cfv : cfvs) {
                            if (TextUtils.equals(cfv, name)) {
                                listener.onFileUpdated(name);
                            }
                        }
                    }
                });
            }
        });
    }

    public static void registerAttributes(String... names) {
        synchronized (registered) {
            for (String name : names) {
                registered.add(name);
            }
        }
    }

    public static void addAttributeUpdateListener(CloudConfig.CloudAttributeUpdateListener listener) {
        attributeListeners.add(listener);
    }

    public static void addFileUpdatedListener(CloudConfig.CloudFileUpdatedListener listener) {
        fileListeners.add(listener);
    }

    // ---- attributes

    private static synchronized Map<String, Map<String, String>> attributes() {
        if (attributes == null) {
            attributes = new HashMap<>();
            try (InputStream in = openStream(AccountKeys.getContext(), ATTRIBUTES)) {
                parseAttributes(new JSONObject(readAll(in)), attributes);
            } catch (Exception e) {
                Log.i(TAG, "no attributes: " + e);
            }
        }
        return attributes;
    }

    private static void parseAttributes(JSONObject json, Map<String, Map<String, String>> into) {
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String attribute = it.next();
            JSONObject values = json.optJSONObject(attribute);
            if (values == null) {
                continue;
            }
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, values.optString(key));
            }
            into.put(attribute, map);
        }
    }

    /** A key's value in whichever attribute holds it. */
    public static synchronized String getString(String key, String def) {
        for (Map<String, String> values : attributes().values()) {
            String value = values.get(key);
            if (value != null) {
                return value;
            }
        }
        return def;
    }

    public static int getInt(String key, int def) {
        try {
            return Integer.parseInt(getString(key, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static long getLong(String key, long def) {
        try {
            return Long.parseLong(getString(key, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    // ---- files

    private static synchronized Properties properties(String file) {
        Properties properties = propCache.get(file);
        if (properties == null) {
            properties = new Properties();
            try (InputStream in = openStream(AccountKeys.getContext(), file)) {
                properties.load(new InputStreamReader(in, "UTF-8"));
            } catch (IOException ignore) {
            }
            propCache.put(file, properties);
        }
        return properties;
    }

    public static String getString(String file, String key, String def) {
        return properties(file).getProperty(key, def);
    }

    public static int getInt(String file, String key, int def) {
        try {
            return Integer.parseInt(getString(file, key, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static long getLong(String file, String key, long def) {
        try {
            return Long.parseLong(getString(file, key, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static File fetchedFile(Context context, String name) {
        return new File(new File(context.getFilesDir(), DIR), name);
    }

    /** The fetched copy of a config file, else the one shipped in the assets. */
    public static InputStream openStream(Context context, String name) throws IOException {
        File fetched = fetchedFile(context, name);
        if (fetched.isFile()) {
            return new FileInputStream(fetched);
        }
        return context.getAssets().open(name);
    }

    // ---- fetch

    /** Asks the config server for the registered attributes and the files in background. */
    public static void fetch() {
        new Thread("cloud-config-fetch") {
            @Override
            public void run() {
                fetchNow();
            }
        }.start();
    }

    /** Fetches on the calling thread; true when the server answered. */
    public static boolean fetchNow() {
        Context context = AccountKeys.getContext();
        String base = ServiceEndpoints.get(context, "config.fetch.url");
        if (base == null) {
            return false;
        }
        String names;
        synchronized (registered) {
            names = TextUtils.join(",", registered);
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(base + "bundle?package="
                    + URLEncoder.encode(context.getPackageName(), "UTF-8")
                    + "&attributes=" + URLEncoder.encode(names, "UTF-8")
                    + "&since=" + PrefStore.getUpdateTime()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            JSONObject answer;
            try (InputStream in = connection.getInputStream()) {
                answer = new JSONObject(readAll(in));
            }
            apply(context, answer);
            return true;
        } catch (Exception e) {
            Log.w(TAG, "fetch failed: " + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void apply(Context context, JSONObject answer) throws IOException {
        List<String> changedFiles = new ArrayList<>();
        JSONObject files = answer.optJSONObject("files");
        if (files != null) {
            for (Iterator<String> it = files.keys(); it.hasNext(); ) {
                String name = it.next();
                write(fetchedFile(context, name), files.optString(name));
                changedFiles.add(name);
            }
        }
        Map<String, Map<String, String>> changedAttributes = new HashMap<>();
        JSONObject attrs = answer.optJSONObject("attributes");
        if (attrs != null && attrs.length() > 0) {
            parseAttributes(attrs, changedAttributes);
            synchronized (RemoteConfig.class) {
                Map<String, Map<String, String>> all = attributes();
                all.putAll(changedAttributes);
                JSONObject json = new JSONObject();
                try {
                    for (Map.Entry<String, Map<String, String>> e : all.entrySet()) {
                        json.put(e.getKey(), new JSONObject(e.getValue()));
                    }
                } catch (org.json.JSONException ignore) {
                }
                write(fetchedFile(context, ATTRIBUTES), json.toString());
            }
        }
        synchronized (RemoteConfig.class) {
            propCache.keySet().removeAll(changedFiles);
        }
        PrefStore.setUpdateTime(answer.optLong("update_time", System.currentTimeMillis()));
        for (Map.Entry<String, Map<String, String>> e : changedAttributes.entrySet()) {
            for (CloudConfig.CloudAttributeUpdateListener listener : attributeListeners) {
                listener.onAttributeUpdated(e.getKey(), e.getValue());
            }
        }
        for (String name : changedFiles) {
            for (CloudConfig.CloudFileUpdatedListener listener : fileListeners) {
                listener.onFileUpdated(name);
            }
        }
    }

    private static void write(File file, String content) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
