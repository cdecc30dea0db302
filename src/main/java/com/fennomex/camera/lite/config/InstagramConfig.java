/*
 * Reads Instagram entry settings from the settings_instagram.prop remote config through static
 * calls: whether the entry is shown, and the profile URL it opens.
 */
package com.fennomex.camera.lite.config;

import android.text.TextUtils;
import android.util.Patterns;

import org.dorravio.library.RemoteConfig;

public class InstagramConfig {
    public InstagramConfig() {
    }

    public static boolean isInstagramEnterEnabled() {
        return RemoteConfig.getInt("settings_instagram.prop", "ins_enter_enable", 1) == 1;
    }

    public static String getInstagramJumpUrl() {
        String url = RemoteConfig.getString("settings_instagram.prop", "ins_jump_url", "https://www.instagram.com/example_profile/");
        // Falls back to the built-in profile URL when the stored value is empty or fails the
        // Android web-URL pattern.
        return !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches() ? url : "https://www.instagram.com/example_profile/";
    }
}
