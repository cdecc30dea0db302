/*
 * Reads face-swap guide settings from a cloud-backed config file. These are the guide page
 * address, which has a built-in default, and whether the guide is enabled. The guide counts as
 * enabled when the stored int is 1, which is also the default.
 */
package com.fennomex.camera.lite.faceswap.config;

import android.content.Context;

import org.d.core.legacy.RegisteredCloudConfig;

public final class FaceSwapGuidePrefs extends RegisteredCloudConfig {
    public final String getGuideUrl() {
        String string = this.getString("f_s_c_u", "http://act.example/act/cut-cut/guide.html");
        return string;
    }

    public final boolean isGuideEnabled() {
        return this.getInt("f_s_g_e", 1) == 1;
    }

    public FaceSwapGuidePrefs(Context cxt) {
        super(cxt, "face_swap_guid.prop");
    }
}
