package org.dorravio.library;

import org.json.JSONObject;

/**
 * One update the update server offers: a package, its version, how to get it and how to offer it.
 */
public final class CloudUpdateEntry {
    private final JSONObject json;

    CloudUpdateEntry(JSONObject json) {
        this.json = json;
    }

    JSONObject toJson() {
        return json;
    }

    public String getPackageName() {
        return json.optString("package_name");
    }

    public int getVersionCode() {
        return json.optInt("version_code");
    }

    public String getVersionName() {
        return json.optString("version_name");
    }

    public String getTitle() {
        return json.optString("title");
    }

    public int getFlags() {
        return json.optInt("flags", -1);
    }

    public String getMd5() {
        return json.optString("md5");
    }

    public String getMessage() {
        return json.optString("message");
    }

    public String getUrl() {
        return json.optString("url");
    }

    public String getAction() {
        return json.optString("action");
    }

    public String getImageUrl() {
        return json.optString("image_url");
    }

    public String getNotifyFlag() {
        return json.optString("notify_flag");
    }

    public String getStyle() {
        return json.optString("style");
    }

    public String getText() {
        return json.optString("text");
    }

    public String getNotifyTitle() {
        return json.optString("notify_title");
    }

    public String getNotifyText() {
        return json.optString("notify_text");
    }

    public String getLabel() {
        return json.optString("label");
    }

    public String getIcon() {
        return json.optString("icon");
    }

    public String getButton() {
        return json.optString("button");
    }

    public int getSize() {
        return json.optInt("size");
    }
}
