/*
 * Turns each stored crash log file into a CrashReport, one per call to next. The constructor
 * creates the four collectors once and shares them across files. InfoCollector reads back through
 * a CrashInfoProvider that needs currentFile, so nextReport sets that field before building. Each
 * file's text is wrapped in a FallbackThrowable and passed to every collector, which fill a fresh
 * builder.
 */
package app.crash;

import android.content.Context;

import app.crash.util.FileUtils;

import org.zalronor.crash.activity.ExtraCollector;
import org.zalronor.crash.activity.InfoCollector;
import org.zalronor.crash.activity.LogCollector;
import org.zalronor.crash.activity.StateCollector;
import org.zalronor.crash.upload.CrashUploader;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * Iterate crash reports
 */
final class CrashReportIterator implements Iterator<CrashReport> {
    final List<File> files;
    final Context context;
    final CrashUploader uploader;
    private Iterator<File> fileIterator;
    /**
     * Null until the first next(); remove() and CrashInfoProvider.getReportName rely on it being
     * set.
     */
    File currentFile;

    private InfoCollector infoCollector;
    private StateCollector stateCollector;
    private LogCollector logCollector;
    private ExtraCollector extraCollector;

    CrashReportIterator(List<File> files, Context context, CrashUploader uploader) {
        this.files = files;
        this.context = context;
        this.uploader = uploader;

        fileIterator = this.files.iterator();
        infoCollector = new InfoCollector(this.context, new CrashInfoProvider(this));
        stateCollector = new StateCollector();
        logCollector = new LogCollector(this.context);
        extraCollector = new ExtraCollector();
    }

    @Override
    public boolean hasNext() {
        return fileIterator.hasNext();
    }

    @Override
    public CrashReport next() {
        return nextReport();
    }

    @Override
    public void remove() {
        // Deletes the current file from disk only; the files list is unchanged. This must follow a
        // call to next().
        currentFile.delete();
    }

    public CrashReport nextReport() {
        currentFile = fileIterator.next();
        // May return null, so callers of next() must handle a null report.
        return buildReport(currentFile);
    }

    private CrashReport buildReport(File target) {
        String reportContent = FileUtils.readText(target);
        // An unreadable or empty file yields null instead of a report.
        if (reportContent != null && reportContent.length() != 0) {
            final CrashReportBuilder builder = new CrashReportBuilder(CrashDirs.getNdkCrashDir
                    (context), null);
            // carries the stored report text into the collectors
            final Throwable throwable = new FallbackThrowable(this, reportContent);

            // collectors can throw exceptions, make small blocks
            try {
                // The report is later built from whatever the collectors that succeeded added to
                // the builder.
                infoCollector.collect(builder, null, throwable);
            } catch (Throwable ignored) {
            }
            try {
                stateCollector.collect(builder, null, throwable);
            } catch (Throwable ignored) {
            }
            try {
                logCollector.collect(builder, null, throwable);
            } catch (Throwable ignored) {
            }
            try {
                extraCollector.collect(builder, null, throwable);
            } catch (Throwable ignored) {
            }

            try {
                // A failure while building also yields null.
                final CrashReport report = builder.buildDefaultReport(context);
                return report;
            } catch (Throwable ignored) {
                return null;
            }
        } else {
            return null;
        }
    }
}
