/*
 * A Throwable whose printed stack trace is the stored report text plus a marker line, so printing
 * it through a PrintWriter writes that text instead of a real trace.
 */
package app.crash;

import java.io.PrintWriter;

class FallbackThrowable extends Throwable {
    final CrashReportIterator owner;
    final String report;

    FallbackThrowable(CrashReportIterator owner, String reportContent) {
        this.owner = owner;
        report = reportContent;
    }

    @Override
    public void printStackTrace(PrintWriter s) {
        s.write(report);
        s.write("\n**fallback native report**\n");
    }
}
