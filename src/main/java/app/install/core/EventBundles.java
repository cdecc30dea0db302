/*
 * Static factories that build Android Bundles describing events for showing, image loading,
 * clicking, starting, ending and version changes. Each method creates a fresh Bundle, sets a fixed
 * action string or takes one from the caller, and copies its arguments under keys whose suffix
 * marks the stored form. Most values, numbers included, are stored as text through String.valueOf
 * under _s keys, while the end and version events also put primitives under _l keys.
 * UpdateCallback logs the bundle from buildEndEvent through EventLogger when a cloud check returns
 * no result.
 */
package app.install.core;

import android.os.Bundle;

public class EventBundles {

    public static Bundle buildShowEvent(long id, String fromSource, String type) {
        Bundle bundle = new Bundle();
        // The id is stored as decimal text, e.g. 42 becomes "42", so readers must parse it back
        // rather than call getLong.
        bundle.putString("id_s", String.valueOf(id));
        bundle.putString("action_s", "show");
        bundle.putString("from_source_s", fromSource);
        bundle.putString("type_s", type);
        return bundle;
    }

    public static Bundle buildImageLoadEvent(long id, String text, int resultCode) {
        Bundle bundle = new Bundle();
        bundle.putString("id_s", String.valueOf(id));
        bundle.putString("action_s", "imageload");
        bundle.putString("result_code_s", String.valueOf(resultCode));
        bundle.putString("text_s", text);
        return bundle;
    }

    /**
     * Builds the widest event, eleven keys in all; the int arguments resultCode, versionCode and
     * installType are each turned into strings the same way as id.
     */
    public static Bundle buildClickEvent(long id, String fromSource, String toDestination, String type, String trigger, int resultCode, String text, int versionCode, String packageName, int installType) {
        Bundle bundle = new Bundle();
        bundle.putString("id_s", String.valueOf(id));
        bundle.putString("action_s", "click");
        bundle.putString("from_source_s", fromSource);
        bundle.putString("type_s", type);
        bundle.putString("to_destination_s", toDestination);
        bundle.putString("trigger_s", trigger);
        bundle.putString("result_code_s", String.valueOf(resultCode));
        bundle.putString("text_s", text);
        bundle.putString("version_code_s", String.valueOf(versionCode));
        bundle.putString("package_name_s", packageName);
        bundle.putString("install_type_s", String.valueOf(installType));
        return bundle;
    }

    /**
     * Carries no id; both the action and the next action come from the caller, so keys are only as
     * meaningful as the strings passed in.
     */
    public static Bundle buildActionEvent(String action, String nextAction) {
        Bundle bundle = new Bundle();
        bundle.putString("action_s", action);
        bundle.putString("next_action_s", nextAction);
        return bundle;
    }

    public static Bundle buildEndEvent(String type, int resultCode, long takeTime, int apkCount, boolean canUpdate, int fileCount) {
        Bundle bundle = new Bundle();
        bundle.putString("action_s", "end");
        bundle.putString("type_s", type);
        bundle.putString("result_code_s", String.valueOf(resultCode));
        // take_l is put as a long, but the apk and file counts are put as ints under _l keys, so
        // readers must use getLong for the first and getInt for the others.
        bundle.putLong("take_l", takeTime);
        bundle.putInt("apk_count_l", apkCount);
        bundle.putInt("file_count_l", fileCount);
        // The boolean is stored as an int, e.g. canUpdate true gives can_updated_l = 1 and false
        // gives 0.
        bundle.putInt("can_updated_l", canUpdate ? 1 : 0);
        return bundle;
    }

    /**
     * Uses the same action "end" as buildEndEvent; it is told apart by its id, ref_url_s and
     * reason_s keys and has no counts or timing.
     */
    public static Bundle buildDownloadEndEvent(long id, String type, String fromSource, String refUrl, int resultCode, String reason) {
        Bundle bundle = new Bundle();
        bundle.putString("action_s", "end");
        bundle.putString("type_s", type);
        bundle.putString("from_source_s", fromSource);
        bundle.putString("id_s", String.valueOf(id));
        bundle.putString("ref_url_s", refUrl);
        bundle.putString("result_code_s", String.valueOf(resultCode));
        bundle.putString("reason_s", reason);
        return bundle;
    }

    public static Bundle buildStartEvent(long id, String type, String fromSource, String downloadLocation, int versionCode, String packageName, String refUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("action_s", "start");
        bundle.putString("type_s", type);
        bundle.putString("from_source_s", fromSource);
        bundle.putString("id_s", String.valueOf(id));
        bundle.putString("ref_url_s", refUrl);
        bundle.putString("download_location_s", downloadLocation);
        bundle.putString("version_code_s", String.valueOf(versionCode));
        bundle.putString("package_name_s", packageName);
        return bundle;
    }

    public static Bundle buildVersionEvent(String action, String defaultApkChannel, String installSource, long lastVersionCode, int curVersionCode, String packageName) {
        Bundle bundle = new Bundle();
        bundle.putString("action_s", action);
        bundle.putString("default_apk_channel_s", defaultApkChannel);
        bundle.putString("install_source_s", installSource);
        bundle.putLong("last_version_code_l", lastVersionCode);
        // curVersionCode is an int widened to long here, so both version codes read back with
        // getLong.
        bundle.putLong("cur_version_code_l", curVersionCode);
        bundle.putString("package_name_s", packageName);
        return bundle;
    }
}
