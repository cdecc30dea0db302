/*
 * Builds a DurationSummary from six durations in milliseconds: each one above an hour appends its
 * own text segment, and the status is 1 when the collected text is non-empty, otherwise 0.
 */
package app.report;

import android.text.TextUtils;

public class DurationFormatter {
    public static DurationSummary format(long duration1, long duration2, long duration3, long duration4, long duration5, long duration6) {
        DurationSummary durationSummary = new DurationSummary();
        StringBuffer stringBuffer = new StringBuffer();
        // The comparison is strict, so exactly 3600000 ms (one hour) adds nothing.
        if (duration1 > 3600000) {
            stringBuffer.append("");
        }
        if (duration2 > 3600000) {
            stringBuffer.append("");
        }
        if (duration3 > 3600000) {
            stringBuffer.append("");
        }
        if (duration4 > 3600000) {
            stringBuffer.append("");
        }
        if (duration5 > 3600000) {
            stringBuffer.append("");
        }
        if (duration6 > 3600000) {
            stringBuffer.append("");
        }
        // The status comes from the buffer's length, not from how many durations passed.
        if (TextUtils.isEmpty(stringBuffer)) {
            durationSummary.setStatus(0);
        } else {
            durationSummary.setStatus(1);
        }
        durationSummary.setText(stringBuffer.toString());
        return durationSummary;
    }
}
