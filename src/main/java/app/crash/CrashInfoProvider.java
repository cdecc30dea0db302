/*
 * Supplies InfoCollector with identity values from the owning iterator. The app, user and session
 * IDs come from its uploader, and the report name comes from the file being processed.
 */
package app.crash;

import org.zalronor.crash.activity.InfoCollector;

class CrashInfoProvider implements InfoCollector.InfoProvider {
    final CrashReportIterator owner;

    CrashInfoProvider(CrashReportIterator owner) {
        this.owner = owner;
    }

    @Override
    public String getAppId() {
        return owner.uploader.appId;
    }

    @Override
    public String getUserId() {
        return owner.uploader.userId;
    }

    @Override
    public String getSessionId() {
        return owner.uploader.sessionId;
    }

    @Override
    public String getReportName() {
        // Reads owner.currentFile, so nextReport must already have set it. The last extension is
        // dropped, e.g. "123.log" gives "123", while ".log" (dot at index 0) stays whole.
        String name = owner.currentFile.getName();
        int pos = name.lastIndexOf(".");
        if (pos > 0) {
            name = name.substring(0, pos);
        }

        return name;
    }
}
