/*
 * Builds a crash report for the stored Throwable, saves it in SILENT upload mode, and then asks
 * the uploader for another check with a delay argument of 20 * 1000 = 20,000.
 */
package app.crash;

import app.crash.util.FileUtils;

class DeferredReportTask implements Runnable {
    final CrashHandler crashHandler;
    final Throwable error;

    DeferredReportTask(CrashHandler crashHandler,
            Throwable error) {
        this.crashHandler = crashHandler;
        this.error = error;
    }

    @Override
    public void run() {
        final CrashReportBuilder builder = crashHandler.createCrashReport(null, error);
        crashHandler.saveReport(builder, FileUtils.UploadMode.SILENT);
        crashHandler.uploader.scheduleCheck(20 * 1000);
    }
}
