/*
 * Schedules a one-time survey fetch and notification after a delay given in minutes. Builder
 * collects the icon, notify id and a PropertySource. startIf then fills the user id and contact
 * from PrefIds and starts only when both are non-empty. start records a preference flag so that
 * later calls return at once, builds the request and schedules a MyTimeTask on a new Timer. When
 * that task fires it re-reads the delay, waits out any increase, then runs DelayedNotifier, which
 * fetches and hands the result to SurveyNotifier.
 */
package app.survey;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.SurveyClient;
import app.SurveyPrefs;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.bridevo.sharedpref.PrefIds;

public class SurveyScheduler {
    /**
     * Zero means no icon was chosen, and SurveyNotifier then uses the app icon.
     */
    int icon = 0;
    /**
     * Stays -1 until setNotifyId is called; start copies it into the request.
     */
    private int notifyId = -1;
    private String userId = "";
    private String contact = "";
    private PropertySource listener;

    public static SurveyScheduler.Builder builder() {
        return new SurveyScheduler.Builder();
    }

    private long getDelayMinutes() {
        if (listener != null) {
            long liveTime = listener.getLong("DPAcLEU", 1L);
            // Caps the configured value at 15 minutes: 30 gives 15, while 4 stays 4. Without a
            // listener the delay is 1 minute.
            return liveTime > 15L ? 15L : liveTime;
        }
        return 1L;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void start(Context context) {
        if (SurveyPrefs.getBoolean(context, "show_questionnaire_before", false)) {
            return;
        }
        // The flag is written before anything is scheduled, so a second start returns early even
        // if the first fetch has not run yet.
        SurveyPrefs.putBoolean(context, "show_questionnaire_before", true);
        SurveyNotifier r = new SurveyNotifier(this, context);
        SurveyClient.Request q = new SurveyClient.Request();
        q.userId = getUserId();
        q.contact = getContact();
        q.notifyId = getNotifyId();
        // Each start gets its own Timer thread, which MyTimeTask cancels once the work has run.
        final Timer timer = new Timer();
        long min = getDelayMinutes();
        timer.schedule(new MyTimeTask(min, timer, new DelayedNotifier(this, context, r, q)), TimeUnit.MINUTES.toMillis(min));
    }

    public void setListener(PropertySource listener) {
        this.listener = listener;
    }

    public String getUserId() {
        return userId;
    }

    public void setNotifyId(int id) {
        this.notifyId = id;
    }

    public int getNotifyId() {
        return notifyId;
    }

    /**
     * Remembers the delay it was scheduled with so that, when it fires, it can compare it with the
     * current setting.
     */
    private class MyTimeTask extends TimerTask {
        private final long delay;
        private final Timer timer;
        private final Runnable task;

        private MyTimeTask(long delay, @NonNull Timer timer, @NonNull Runnable task) {
            this.delay = delay;
            this.timer = timer;
            this.task = task;
        }

        @Override
        public void run() {
            final long t = getDelayMinutes();
            // Wait for the remainder if the configured delay grew meanwhile
            if (t > delay) {
                // Example: scheduled with 2 minutes and now set to 5, a new task with delay 5 runs
                // 3 minutes later and checks again.
                timer.schedule(new MyTimeTask(t, timer, task), TimeUnit.MINUTES.toMillis(t - delay));
            } else {
                try {
                    task.run();
                } finally {
                    // Cancelling in finally stops the timer thread even if the fetch throws.
                    timer.cancel();
                }
            }
        }
    }

    public String getContact() {
        return contact;
    }

    public static class Builder {
        private SurveyScheduler scheduler = null;

        public Builder() {
            scheduler = new SurveyScheduler();
        }

        private boolean isValid() {
            // Both values start as empty strings, so this passes only after startIf has filled
            // them with non-empty values.
            return scheduler != null && !TextUtils.isEmpty(scheduler.getUserId()) && !TextUtils.isEmpty(scheduler.getContact());
        }

        public SurveyScheduler.Builder setIcon(int icon) {
            scheduler.setIcon(icon);
            return this;
        }

        public Builder setListener(@NonNull PropertySource listener) {
            scheduler.setListener(listener);
            return this;
        }

        public void startIf(Context context, boolean ok) {
            // When ok is false nothing is read from PrefIds and nothing is scheduled.
            if (!ok) {
                return;
            }
            this.scheduler.userId = PrefIds.getUserId(context);
            String contact = PrefIds.getContact(context);
            // An empty stored contact is replaced by the default contact from PrefIds.
            this.scheduler.contact = TextUtils.isEmpty(contact) ? PrefIds.getDefaultContact(context) : contact;
            if (isValid()) {
                scheduler.start(context);
            }
        }

        public Builder setNotifyId(int id) {
            scheduler.setNotifyId(id);
            return this;
        }
    }
}
