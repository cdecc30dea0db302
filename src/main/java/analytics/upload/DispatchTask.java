/*
 * Bolts continuation that, when run, passes the context, event source, mode and event name
 * captured at scheduling to EventReporter.sendReport; the result of the preceding task is ignored.
 */
package analytics.upload;

import android.content.Context;

import bolts.Continuation;
import bolts.Task;

import org.zenlatec.analytics.EventSource;

final class DispatchTask implements Continuation<Void, Void> {
    final Context context;
    final EventSource event;
    final int mode;
    final String eventName;

    DispatchTask(Context context, EventSource event, int mode, String eventName) {
        this.context = context;
        this.event = event;
        this.mode = mode;
        this.eventName = eventName;
    }

    @Override
    public Void then(Task<Void> task) throws Exception {
        EventReporter.sendReport(context, event, mode, eventName);
        return null;
    }
}
