/*
 * Process-wide singleton holding the state that this package's request builders, interceptors and
 * parsers share. A Bundle keeps the client and server cer, the profile scopes, the new-user flag
 * and any string entries, such as the per-URL cookie data from ApiRequests. The header extras map
 * is held separately, by reference.
 */
package org.ellalor.account.core.net;

import android.os.Bundle;

import java.util.Map;

public class SessionStore {

    private Bundle bundle = new Bundle();

    private Map<String, String> extras;

    /**
     * The holder class is initialised on first access, which gives one lazily created instance
     * without explicit locking.
     */
    public static SessionStore getInstance() {
        return SingletonHolder.instance;
    }

    private SessionStore() {
    }

    public void clear() {
        if (bundle != null) {
            bundle.clear();
        }
        // This empties the map object that was passed to setExtras, so a caller still holding that
        // map sees it emptied too.
        if (extras != null) {
            extras.clear();
        }
    }


    public String getClientCer() {
        return bundle.getString("client_cer");
    }

    public String getServerCer() {
        return bundle.getString("server_cer");
    }

    public void setClientCer(String cer) {
        bundle.putString("client_cer", cer);
    }

    public void setServerCer(String cer) {
        bundle.putString("server_cer", cer);
    }

    public int[] getProfileScopes() {
        return bundle.getIntArray("profile_scopes");
    }

    public void setProfileScopes(int[] scopes) {
        bundle.putIntArray("profile_scopes", scopes);
    }

    public String[] getFbReadPermissions() {
        return bundle.getStringArray("fb_ReadPermissions");
    }

    /**
     * Stores the map itself, not a copy; passing null removes the extras.
     */
    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public Map<String, String> getExtras() {
        return this.extras;
    }

    public void setNewUser(boolean newUser) {
        bundle.putBoolean("is_new_user", newUser);
    }

    /**
     * Returns false when the flag was never set.
     */
    public boolean isNewUser() {
        return bundle.getBoolean("is_new_user");
    }

    public void put(String key, String value) {
        bundle.putString(key, value);
    }

    public String get(String key) {
        return bundle.getString(key);
    }

    public void remove(String key) {
        bundle.remove(key);
    }


    static class SingletonHolder {
        private static SessionStore instance = new SessionStore();
    }
}
