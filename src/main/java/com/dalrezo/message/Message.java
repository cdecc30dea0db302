/*
 * Holds one message-center item: the annotated fields are filled from JSON keys by Gson, while the
 * database id, read flag and receive time are set locally through setters. Accessors are
 * package-private, so only this package reads or changes a message.
 */
package com.dalrezo.message;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Message {
    private int id; // Database id
    @SerializedName("title")
    private String title;
    @SerializedName("icon")
    private String icon;
    @SerializedName("banner")
    private String banner;
    @SerializedName("body")
    private String body;
    @SerializedName("button")
    private String button;
    /**
     * Checked by the adapter: a YouTube link opens the video dialog instead of the detail views.
     */
    @SerializedName("dlink")
    private String deepLink;
    /**
     * The notification texts, force-click flag and topic lists are set by deserialization, as this
     * class offers no setter for them.
     */
    @SerializedName("ntitle")
    private String notiTitle;
    @SerializedName("nbody")
    private String notiBody;
    @SerializedName("fclick")
    private boolean forceClick;
    /**
     * The adapter shows the row label when this is true.
     */
    @SerializedName("slabel")
    private boolean showLabel;
    /**
     * Left null when the key is absent from the JSON, so callers must allow for a missing list.
     */
    @SerializedName("exTopic")
    private List<String> excludeTopics;
    @SerializedName("tgTopic")
    private List<String> targetTopics;
    /**
     * Starts false for a parsed message; the adapter turns it true and stores that through
     * MessageDatabase.
     */
    private boolean isRead;
    private long time; // Epoch milliseconds

    int getId() {
        return id;
    }

    void setId(int id) {
        this.id = id;
    }

    String getTitle() {
        return title;
    }

    void setTitle(String title) {
        this.title = title;
    }

    String getIcon() {
        return icon;
    }

    void setIcon(String icon) {
        this.icon = icon;
    }

    String getBanner() {
        return banner;
    }

    void setBanner(String banner) {
        this.banner = banner;
    }

    String getBody() {
        return body;
    }

    void setBody(String body) {
        this.body = body;
    }

    String getButton() {
        return button;
    }

    void setButton(String button) {
        this.button = button;
    }

    String getDeepLink() {
        return deepLink;
    }

    void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    String getNotiTitle() {
        return notiTitle;
    }

    String getNotiBody() {
        return notiBody;
    }

    boolean isForceClick() {
        return forceClick;
    }

    boolean isShowLabel() {
        return showLabel;
    }

    void setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
    }

    boolean isRead() {
        return isRead;
    }

    void setRead(boolean read) {
        isRead = read;
    }

    long getTime() {
        return time;
    }

    void setTime(long time) {
        this.time = time;
    }

    List<String> getExcludeTopics() {
        return excludeTopics;
    }

    List<String> getTargetTopics() {
        return targetTopics;
    }

    /**
     * Omits the banner and both topic lists.
     */
    @Override
    public String toString() {
        return "Message{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", icon='" + icon + '\'' +
                ", body='" + body + '\'' +
                ", button='" + button + '\'' +
                ", deepLink='" + deepLink + '\'' +
                ", notiTitle='" + notiTitle + '\'' +
                ", notiBody='" + notiBody + '\'' +
                ", forceClick=" + forceClick +
                ", showLabel=" + showLabel +
                ", isRead=" + isRead +
                ", time=" + time +
                '}';
    }
}
