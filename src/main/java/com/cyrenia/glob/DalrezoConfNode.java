/*
 * Typed getters over one named preferences file, app.rxconfig.<name>, plus clearing and a JSON
 * dump for debugging. getEString reads a value that may carry an "E." marker and decrypts it with
 * AesCipher, using the initialized app's code as the key. isEmpty feeds DalrezoConfApp.mustFetch.
 */
package com.cyrenia.glob;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Set;

public final class DalrezoConfNode {

    private WeakReference<Context> context;
    private SharedPreferences prefs;

    /**
     * With a cleared context or an empty name no preferences file is opened, and prefs stays null.
     */
    public DalrezoConfNode(Context context, final String nodename) {
        this.context = new WeakReference<>(context);
        Context appcontext = this.context.get();
        if (appcontext != null && !TextUtils.isEmpty(nodename)) {
            prefs = appcontext.getSharedPreferences("app.rxconfig." + nodename, Context.MODE_PRIVATE);
        }

    }

    public void clearAll() {
        prefs.edit().clear().apply();
    }

    public String dump() {
        // Dumps when debuggable is set or the app is not initialized; otherwise returns an empty
        // string.
        if (DalrezoConfApp.get() != null && !DalrezoConfApp.get().debuggable) {
            return "";
        }
        return new Gson().toJson(prefs.getAll());
    }

    public boolean getBool(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * Removes every "E." occurrence, not only a leading one, and trims before decrypting. A
     * missing or empty value gives an empty string. So does any failure while decrypting,
     * including an app that was never initialized.
     */
    public String getEString(String key){
        final String eval = prefs.getString(key, "");
        if(TextUtils.isEmpty(eval)){
            return "";
        }

        String val = "";
        try {
            val = new String(AesCipher.decrypt(eval.replace("E.", "").trim(), DalrezoConfApp.get().getAppCode()), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }

    public float getFloat(String key, float defValue) {
        return prefs.getFloat(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public Set<String> getStringSet(String key, Set<String> defValues) {
        return prefs.getStringSet(key, defValues);
    }

    /**
     * Any exception while reading counts as empty, so mustFetch then asks for a fetch.
     */
    public boolean isEmpty() {
        try {
            final Map<String, ?> all = prefs.getAll();
            return all.isEmpty();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
