/*
 * Stores face-swap flags in a private SharedPreferences file, reached through one shared instance.
 * Each boolean is kept as an int: 1 for true, 0 for false.
 */
package com.fennomex.camera.lite.faceswap.compose;

import android.content.Context;
import android.content.SharedPreferences;

public final class FaceSwapPreferences {
     static public final FaceSwapPreferences instance = new FaceSwapPreferences();

    private FaceSwapPreferences() {
    }

    private final SharedPreferences getPrefs(Context cxt) {
        return cxt.getSharedPreferences("face_swap_sp", Context.MODE_PRIVATE);
    }

    public final boolean isGuideNew(Context cxt) {
        return getPref(cxt, "pref_key_face_swap_guide_new_state") == 1;
    }

    public final void setGuideNew(Context cxt, boolean guideNew) {
        putPref(cxt, "pref_key_face_swap_guide_new_state", guideNew ? 1 : 0);
    }

    public static final boolean shouldShowNetworkHint(Context cxt) {
        return instance.getPref(cxt, "pref_key_face_swap_camera_network_connected_hint") == 1;
    }

    public final void setNetworkHint(Context cxt, boolean showHint) {
        putPref(cxt, "pref_key_face_swap_camera_network_connected_hint", showHint ? 1 : 0);
    }

    private final void putPref(Context cxt, String key, int value) {
        // apply() updates the in-memory value at once and writes to disk in the background.
        getPrefs(cxt).edit().putInt(key, value).apply();
    }

    private final int getPref(Context cxt, String key) {
        // A missing key reads as 1, so both the guide flag and the network hint count as true
        // until they are first set to false.
        return getPrefs(cxt).getInt(key, 1);
    }


}
