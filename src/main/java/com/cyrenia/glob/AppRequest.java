/*
 * Mutable holder for the parameters of one config fetch. DalrezoConfApp fills it through the
 * setters, and NetworkConfigClient reads it back to validate the request and build the query.
 */
package com.cyrenia.glob;

final class AppRequest {
    private String appId;
    private String appCode;
    private String versionName;
    /**
     * Boxed so an unset value stays null; the client rejects a request whose version code is null.
     */
    private Integer versionCode;
    private String language;
    /**
     * Epoch milliseconds; when it is null, the client sends the current time instead.
     */
    private Long timestamp;

    AppRequest() {
    }

    String getLanguage() {
        return language;
    }

    void setLanguage(String language) {
        this.language = language;
    }

    String getAppId() {
        return appId;
    }

    void setAppId(String appId) {
        this.appId = appId;
    }

    String getAppCode() {
        return appCode;
    }

    void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    String getVersionName() {
        return versionName;
    }

    void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    Integer getVersionCode() {
        return versionCode;
    }

    void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    Long getTimestamp() {
        return timestamp;
    }

    void setTimestamp(final Long value) {
        this.timestamp = value;
    }



}
