/*
 * Routes messages to the EventDispatcher by their what code. Some codes call dispatcher methods,
 * while others build a new upload trigger, enrichment handler or uploader for each message.
 * Message data is passed on as a Bundle, except for the log codes, which take the whole Message.
 */
package analytics.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.handler.EnrichingHandler;
import app.report.ReportSender;
import app.upload.trigger.CachedEventUploadTrigger;
import app.upload.trigger.ForegroundUploadTrigger;
import app.upload.trigger.StartupUploadTrigger;
import app.upload.trigger.TimedUploadTrigger;
import app.upload2.EventUploader;

import org.zenlatec.analytics.core.AnalyticsCore;

class TrackerHandler extends Handler {
    final EventDispatcher owner;

    /**
     * Every message is handled on the given looper's thread, one at a time.
     */
    TrackerHandler(EventDispatcher owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    /**
     * Codes 1 and 12 always go through. Any other code is dropped unless owner.manager is non-null
     * and isClosed returns true.
     */
    @Override
    public void handleMessage(Message msg) {
        // Only messages 1 and 12 are handled before the manager is ready
        if (msg.what != 1 && msg.what != 12 && (owner.manager == null || !owner.manager.isClosed()))
            return;
        // Codes 2 and 3 perform the same flush. Codes with no case, such as 4, are ignored.
        switch (msg.what) {
            case 1:
                // DO_FLUSH_EVENTS_TICK.
                owner.handleEventMessage(msg);
                break;
            case 2:
                owner.flushEvents(msg.getData());
                break;
            case 3:
                // DO_FLUSH_EVENTS_MESSAGE.
                owner.flushEvents(msg.getData());
                break;
            case 5:
                owner.dispatchBundle(msg.getData());
                break;
            case 6:
                new CachedEventUploadTrigger().onTrigger(msg.getData(), owner);
                break;
            case 7:
                new EnrichingHandler().handleEvent(msg.getData(), owner);
                break;
            // Starts the upload policy, then schedules a send for the manager's app info.
            case 8: {
                owner.uploadPolicy.startUpload();
                AnalyticsManager manager = owner.manager;
                if (manager != null) {
                    ReportSender.scheduleSend(AnalyticsCore.getContext(), manager.getAppInfo());
                }
                break;
            }
            // Codes 9 to 11 pass null instead of the message data to their triggers.
            case 9:
                new TimedUploadTrigger().onTrigger(null, owner);
                break;
            case 10:
                new ForegroundUploadTrigger().onTrigger(null, owner);
                break;
            case 11:
                new StartupUploadTrigger().onTrigger(null, owner);
                break;
            case 12:
                owner.handleStringBundle(msg.getData());
                break;
            case 13:
                owner.saveTimestamp(msg.getData());
                break;
            case 14:
                owner.handleSingleEvent(msg.getData());
                break;
            case 15:
                owner.reportDailyActive();
                break;
            case 16:
                owner.restoreSessionId(msg.getData());
                break;
            case 17:
                owner.saveSessionRange(msg.getData());
                break;
            case 18:
                // Codes 18 to 20 receive the whole Message rather than its data Bundle.
                owner.enqueueLog(msg);
                break;
            case 19:
                owner.flushLogs(msg);
                break;
            case 20:
                owner.handleLogMessage(msg);
                break;
            case 21:
                // Code 21 uploads with a null second argument; code 23 calls uploadPending
                // instead.
                new EventUploader().upload(owner, null);
                break;
            case 22:
                owner.uploadPolicy.activateSession();
                break;
            case 23:
                new EventUploader().uploadPending(owner);
                break;
            default:
                break;
        }
    }

}
