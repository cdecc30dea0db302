/*
 * Persists community-feature flags and timestamps in one private SharedPreferences file, opened
 * once through a lazily created singleton. Callers reach every value through getInstance(). Each
 * setter writes with apply(), so the next getter sees the value at once while the disk write
 * happens in the background. Unset numbers read as 0 and unset guide flags read as false. Per-user
 * profile-guide flags use a key built from a fixed prefix plus the Base64 form of the user id.
 */
package com.fennomex.camera.lite.square.util;

import android.content.Context;
import android.content.SharedPreferences;

import android.util.Base64;

import org.dorravio.library.context.AccountKeys;

/**
 * Preference Helper Class
 */

public class SquarePrefs {
    private static final String PREF_NAME = "pref_square";

    private static final String MISSION_ID = "sp_key_l_m_m_id";
    private static final String MISSION_DATA_TIME = "sp_key_mission_data_time";
    private static final String ARTIFACT_DATA_TIME = "sp_key_artifact_data_time";
    private static final String SERVER_TIME = "sp_key_server_time";
    private static final String LAST_HOME_QUERY_CARD = "sp_key_l_h_a_q_i_e";
    private static final String LAST_HOME_QUERY_FETCH_NUM = "sp_key_l_h_a_q_f_n";
    private static final String LAST_MISSION_QUERY_TIME = "sp_key_l_m_q_t";
    private static final String MOMENT_UPLOAD_WAIT_VALID_GALLERY_TIME = "sp_key_m_u_w_v_g_t";
    private static final String HOME_GUIDE_UI_LAYER_SHOWED = "sp_key_h_g_u_lo";
    private static final String UPLOAD_GALLERY_GUIDE_SHOWED = "sp_key_u_b_w_v_g";
    private static final String USER_PROFILE_GUIDE_SHOWED = "sp_key_g_uw_prf_";

    /**
     * volatile is required for the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    private volatile static SquarePrefs instance;

    private SharedPreferences preferences = null;

    /**
     * Takes its Context from AccountKeys, so that context must be available before the first
     * getInstance call.
     */
    private SquarePrefs() {
        preferences = AccountKeys.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static SquarePrefs getInstance() {
        if (instance == null) {
            synchronized (SquarePrefs.class) {
                // This second null check, made inside the lock, stops two racing threads from each
                // creating an instance.
                if (instance == null) {
                    instance = new SquarePrefs();
                }
            }
        }

        return instance;
    }

    public boolean isHomeGuideShown() {
        return preferences.getBoolean(HOME_GUIDE_UI_LAYER_SHOWED, false);
    }

    public boolean isUploadGuideShown() {
        return preferences.getBoolean(UPLOAD_GALLERY_GUIDE_SHOWED, false);
    }

    /**
     * Negative ids count as already guided. For other ids only the presence of the key matters,
     * not its stored value.
     */
    public boolean isProfileGuided(long userId) {
        if (userId < 0) {
            return true;
        }

        // Example: userId 42 becomes "42", whose Base64 is "NDI=", so the key is
        // "sp_key_g_uw_prf_NDI=". NO_WRAP keeps a trailing newline out of the key.
        String keyLong = USER_PROFILE_GUIDE_SHOWED + Base64.encodeToString(String.valueOf(userId).getBytes(), Base64.NO_WRAP);

        return preferences.contains(keyLong);
    }

    public void markHomeGuideShown() {
        preferences.edit().putBoolean(HOME_GUIDE_UI_LAYER_SHOWED, true).apply();
    }

    public void markUploadGuideShown() {
        preferences.edit().putBoolean(UPLOAD_GALLERY_GUIDE_SHOWED, true).apply();
    }

    public void markProfileGuided(long userId) {
        // Ids of 0 or below are not recorded, so isProfileGuided(0) reads false and negative ids
        // read true.
        if (userId <= 0) {
            return;
        }

        String keyLong = USER_PROFILE_GUIDE_SHOWED + Base64.encodeToString(String.valueOf(userId).getBytes(), Base64.NO_WRAP);

        preferences.edit().putBoolean(keyLong, true).apply();
    }

    public void setServerTime(long serverTime) {
        preferences.edit().putLong(SERVER_TIME, serverTime).apply();
    }

    public long getServerTime() {
        return preferences.getLong(SERVER_TIME, 0);
    }

    public void setMissionId(long missionId) {
        preferences.edit().putLong(MISSION_ID, missionId).apply();
    }

    //Mission
    public void setMissionQueryTime(long millis) {
        preferences.edit().putLong(LAST_MISSION_QUERY_TIME, millis).apply();
    }

    public long getMissionQueryTime() {
        return preferences.getLong(LAST_MISSION_QUERY_TIME, 0);
    }

    public void setMissionDataTime(long millis) {
        preferences.edit().putLong(MISSION_DATA_TIME, millis).apply();
    }

    public long getMissionDataTime() {
        return preferences.getLong(MISSION_DATA_TIME, 0);
    }

    //Artifact
    public void setArtifactDataTime(long millis) {
        preferences.edit().putLong(ARTIFACT_DATA_TIME, millis).apply();
    }

    public long getArtifactDataTime() {
        return preferences.getLong(ARTIFACT_DATA_TIME, 0);
    }

    //Home Flow
    public boolean isQuickAnswerEnabled() {
        // Stored as an int 1/0 rather than a boolean; any value other than 1 reads as disabled.
        return 1 == preferences.getInt(LAST_HOME_QUERY_CARD, 0);
    }

    public void setQuickAnswerEnabled(boolean enabled) {
        preferences.edit().putInt(LAST_HOME_QUERY_CARD, enabled ? 1 : 0).apply();
    }

    public void setFlowFetchTime(long lastTime) {
        // Holds the last flow fetch time as a long under LAST_HOME_QUERY_FETCH_NUM.
        preferences.edit().putLong(LAST_HOME_QUERY_FETCH_NUM, lastTime).apply();
    }

    public long getFlowFetchTime() {
        return preferences.getLong(LAST_HOME_QUERY_FETCH_NUM, 0);
    }

    public void setMomentUploadWaitTime(int waitNum) {
        // Stored as an int count that defaults to 0 when never set.
        preferences.edit().putInt(MOMENT_UPLOAD_WAIT_VALID_GALLERY_TIME, waitNum).apply();
    }

    public int getMomentUploadWaitTime() {
        return preferences.getInt(MOMENT_UPLOAD_WAIT_VALID_GALLERY_TIME, 0);
    }

}
