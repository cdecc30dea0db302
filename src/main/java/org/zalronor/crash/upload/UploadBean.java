package org.zalronor.crash.upload;

import java.io.Serializable;

import app.crash.CrashReportBuilder;

/**
 * What the crash process needs to send a report: the app's ids and the report (null when only the
 * pending reports are to be sent).
 */
public class UploadBean implements Serializable {
    public String appId;
    public String channel;
    public String deviceId;
    public String sessionId;
    public String versionCode;
    public String primaryInfo;
    public String secondaryInfo;
    public CrashReportBuilder report;
}
