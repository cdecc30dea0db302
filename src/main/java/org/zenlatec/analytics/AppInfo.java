package org.zenlatec.analytics;

/**
 * The app as the active-user report names it.
 */
public interface AppInfo {
    String getAppName();

    String getAppVersion();

    int getBuildNumber();

    String getChannel();

    String getLanguage();

    boolean isDebug();
}
