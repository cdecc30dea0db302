/*
 * Singleton that drives a repeating fetch through the android-job library. start moves the state
 * from INVALID to INIT_ING and runs init on the executor. init registers TaskJobCreator, works out
 * the first delay from saved timing prefs, and schedules the "uTag.uTagJob" job. When the job
 * fires, TaskJob calls runJob, which runs a RequestTask and then a ResultContinuation that
 * reschedules. Delays come from a comma-separated list of seconds, taken from remote config
 * "uaYk5Qg" or the stored copy, walked by a stored index, with a separate 2/5/10-minute backoff
 * after failures.
 */
package org.teltabex.scheduler.job;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import bolts.Task;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.teltabex.scheduler.ConfigProvider;
import org.teltabex.xut.log.EventLogger;
import org.dorravio.library.context.AccountKeys;
import org.dorravio.library.context.ConfigFacade;
import org.d.core.legacy.CloudRegistry;
import org.bridevo.sharedpref.PrefStore;

public final class ScheduleManager {

    private static final ScheduleManager INSTANCE = new ScheduleManager();

    /**
     * Fallback interval list in seconds, equal to the default string, used when the chosen list
     * does not parse.
     */
    private static final long[] delaysSeconds = new long[]{1, 30, 60, 1200, 3600};

    /**
     * Set by runJob when a run is requested before init has finished; init reads it to run at once
     * instead of scheduling.
     */
    private boolean allowDirectCall = false;

    private ScheduleManager() {
    }

    public static ScheduleManager getInstance() {
        return INSTANCE;
    }

    final void init() {
        Context context = AccountKeys.getContext();

        JobManager jobManager = JobManager.create(context);
        jobManager.addJobCreator(new TaskJobCreator());

        Bundle extra = new Bundle();

        long lastScheduleIntervalMs = 0;
        long lastSchedulePoster = 0;
        long firstDelayMs = 1000;

        String remoteDelay = ConfigFacade.getRemoteString("uaYk5Qg","");
        String localDelay = PrefStore.getString(AccountKeys.getContext(), "loki_zc_pref", "n_inv_sta_tag", "1,30,60,1200,3600");

        // True only when remote config holds a non-empty list that differs from the one last
        // applied.
        boolean invTimeChanged = !TextUtils.isEmpty(remoteDelay)
                && !remoteDelay.equals(localDelay);

        // A changed list discards the saved timing. firstDelayMs 0 makes scheduleJob call
        // computeNextDelay, which resets the index to the new list's start.
        if (invTimeChanged) {
            extra.putLong("schedule_time_l", 0);

            firstDelayMs = 0;
        } else {
            lastScheduleIntervalMs = PrefStore.getLong(context, "loki_zc_pref", "n_last_schedule_time", 0L);
            lastSchedulePoster = PrefStore.getLong(context, "loki_zc_pref", "n_last_post_timestamp",0L);

            extra.putLong("schedule_time_l", lastScheduleIntervalMs);

            // Example: last interval 3,600,000 ms posted 1,000,000 ms ago gives 2,600,000 ms
            // remaining. If the elapsed time is not in (0, interval), for instance after a clock
            // change or an expired interval, firstDelayMs stays 1000.
            if (lastScheduleIntervalMs > 0 && lastSchedulePoster > 0) {
                long currentTimestamp = System.currentTimeMillis();
                long timeDiff = currentTimestamp - lastSchedulePoster;
                //如果时间差有效，并“没经过”上次的时间间隔了，就入队剩下的延迟时间
                if(timeDiff > 0 && timeDiff < lastScheduleIntervalMs) {
                    long firstDelayMs0 = lastScheduleIntervalMs - timeDiff;

                    if (firstDelayMs0 > 12 * 3600 * 1000) { //最长半天
                        firstDelayMs0 = 12 * 3600 * 1000;
                    } else if (firstDelayMs0 < 1000) {
                        firstDelayMs0 = 1000;
                    }

                    firstDelayMs = firstDelayMs0;
                }
            } else {
                // No saved timing, as on a first run, so scheduleJob falls through to
                // computeNextDelay.
                firstDelayMs = 0;
            }
        }

        boolean needDirectCall = false;
        // Moving to IDLE and reading allowDirectCall under one lock means a concurrent runJob
        // either sets the flag first or already sees IDLE and runs itself.
        synchronized (this) {
            state = State.IDLE;
            needDirectCall = allowDirectCall;
        }
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("WorkState", "" + this.state);
        eventParams.put("AllowDirectCall", "" + needDirectCall);
        extra.putString("text_s", eventParams.toString());
        extra.putString("name_s", "eInit");
        EventLogger.Sink.log(extra);

        if(needDirectCall) {
            PersistableBundleCompat bundle = new PersistableBundleCompat();
            bundle.putLong("schedule_time_l", 0);
            bundle.putString("from_source_s", "from_external");
            runJob("from_init", bundle);
        }
        else {
            scheduleJob(false, firstDelayMs, "from_init");
        }

        // Registers a collector that adds the current remote interval string to status data.
        ConfigFacade.setStatusCollector(new StatusCollector());
    }

    /**
     * Picks the next regular delay by walking the interval list with the stored "n_time_index".
     * With "1,30,60,1200,3600": index 0 gives 1 s and stores 1, and index 4 gives 3600 s and
     * stores 5. Index 5 equals the length, so it gives 3600 s and keeps 5, repeating the last
     * interval. Index 9 gives 3600 s and stores 5. A negative index gives 1 s and stores 0. It
     * also records the post time and delay that init uses to resume.
     */
    private long computeNextDelay() {

        Context context = AccountKeys.getContext();
        Bundle extra = new Bundle();

        String remoteDelay = ConfigFacade.getRemoteString("uaYk5Qg","");
        String localDelay = PrefStore.getString(AccountKeys.getContext(), "loki_zc_pref", "n_inv_sta_tag", "1,30,60,1200,3600");

        boolean invTimeChanged = !TextUtils.isEmpty(remoteDelay)
                && !remoteDelay.equals(localDelay);
        // A remote list that fails to parse is ignored, and the stored one stays in use.
        invTimeChanged = invTimeChanged && parseDelays(remoteDelay) != null;

        String delay;
        final int newTimeIndex = 0;
        if (invTimeChanged) {
            // Written immediately, not through the bundle, so the read below already returns 0 for
            // the new list.
            PrefStore.putInt(context, "loki_zc_pref", "n_time_index", newTimeIndex);

            // Saved with the bundle at the end, so the next comparison sees this list as already
            // applied.
            extra.putString("n_inv_sta_tag", remoteDelay);

            delay = remoteDelay;
            //Ignore invalidate delay strings
        }
        else {
            delay = localDelay;
        }

        long[] delays = parseDelays(delay);
        if(delays == null || delays.length <= 0) {
            delays = delaysSeconds;
        }

        int timeIndex = PrefStore.getInt(context, "loki_zc_pref", "n_time_index", newTimeIndex);

        long timeS = 0;
        boolean skipLimitIndex = false;

        int timeIndex0 = timeIndex;

        if(timeIndex < 0) {
            timeIndex0 = 0;
            timeS = delays[timeIndex0];
        }
        else {
            if(timeIndex < delays.length) {
                timeS = delays[timeIndex];
                timeIndex0 = timeIndex + 1;
            } else if (timeIndex > delays.length) {
                timeIndex0 = delays.length - 1;
                timeS = delays[timeIndex0];
                ++timeIndex0;
            } else if(timeIndex == delays.length) {
                skipLimitIndex = true;

                timeIndex0 = delays.length - 1;
                timeS = delays[timeIndex0];
            }
        }

        if(!skipLimitIndex) {
            extra.putInt("n_time_index", timeIndex0);
        }

        // Clamped to 1 s..12 h; for example, "86400" becomes 43,200,000 ms.
        long firstDelayMs = timeS * 1000;

        long max_delay = 3600 * 12 * 1000;

        if (firstDelayMs > max_delay) {
            firstDelayMs = max_delay;
        } else if ( firstDelayMs < 1000) {
            firstDelayMs = 1000;
        }

        // These two values are what init reads after a restart to wait only the remaining part of
        // the interval.
        extra.putLong("n_last_post_timestamp",System.currentTimeMillis());
        extra.putLong("n_last_schedule_time", firstDelayMs);

        PrefStore.putBundle(context, "loki_zc_pref", extra);

        return firstDelayMs;
    }

    /**
     * Failure backoff in seconds, advanced by nextBackoffMillis and reset whenever a regular delay
     * is chosen.
     */
    private final int[] retryDelays = new int[]{2 * 60, 5 * 60, 10 * 60};
    private int retryIndex = 0;

    /**
     * Returns 120,000, 300,000 and then 600,000 ms on successive calls. The fourth call resets the
     * index and returns -1000, which chooseDelay treats as the end of backoff.
     */
    private long nextBackoffMillis() {
        long back = 0;
        if (retryIndex >= retryDelays.length) {
            retryIndex = 0;
            back = -1;
        } else {
            back = retryDelays[retryIndex++];
        }

        return back * 1000;
    }

    /**
     * Only the first call from INVALID proceeds; later calls return before touching the callback
     * or executor.
     */
    public void start(ConfigProvider callback) {
        synchronized (this) {
            if(State.INVALID != state) {
                return;
            }

            state = State.INIT_ING;
        }

        // Assigned outside the lock but before InitTask is submitted, so later RequestTasks read
        // it via getCallback.
        this.callback = callback;

        Task.call(new InitTask(this), executor);
    }

    /**
     * Any entry that Integer.parseInt rejects makes the whole result null. Spaces are not trimmed,
     * so "1, 30" returns null.
     */
    private long[] parseDelays(String delays) {
        String[] delayIntervals = delays.split(",");

        if(delayIntervals.length > 0) {
            long[] converted = new long[delayIntervals.length];
            for (int i=0; i<delayIntervals.length; ++i) {
                try {
                    converted[i] = Integer.parseInt(delayIntervals[i]);
                }catch (NumberFormatException e) {
                    return null;
                }
            }
            return converted;
        }

        return null;
    }

    /**
     * useCurrent true tries the failure backoff first and falls back to the regular list once
     * backoff is exhausted. false always uses the regular list and restarts the backoff sequence.
     */
    private long chooseDelay(boolean useCurrent) {
        long delay = 0;
        if (useCurrent) {
            delay = nextBackoffMillis();
            if (delay <= 0) {
                delay = computeNextDelay();
                this.retryIndex = 0;
            }
        } else {
            delay = computeNextDelay();
            this.retryIndex = 0;
        }
        return delay;
    }

    /**
     * A positive minTimeMs is used as is; 0 or less chooses a delay, which also advances the
     * stored interval index.
     */
    final void scheduleJob(boolean useCurrent,  long minTimeMs, String source) {
        long delay;
        if (minTimeMs <= 0) {
            delay = chooseDelay(useCurrent);
        } else {
            delay = minTimeMs;
        }


        Bundle eScheduleBundle = new Bundle();
        eScheduleBundle.putString("name_s", "eSetJob");

        eScheduleBundle.putLong("schedule_time_l", delay);
        eScheduleBundle.putString("from_source_s", source);

        EventLogger.Sink.log(eScheduleBundle);

        PersistableBundleCompat bundle = new PersistableBundleCompat();
        bundle.putLong("schedule_time_l", delay);
        bundle.putString("from_source_s", source);

        // Cancelling every job with the tag first keeps a single pending job, so rescheduling
        // replaces the earlier one.
        JobManager.instance().cancelAllForTag("uTag.uTagJob");
        new JobRequest.Builder("uTag.uTagJob")
                .setBackoffCriteria(5_000, JobRequest.BackoffPolicy.LINEAR)
                .setRequiredNetworkType(JobRequest.NetworkType.ANY)
                .setExact(delay)
                .addExtras(bundle)
                .setUpdateCurrent(true)
                .setRequiresDeviceIdle(false)
                .setRequiresCharging(false)
                .build()
                .schedule();
    }

    /**
     * Lifecycle: INVALID until start, INIT_ING while init runs, IDLE between runs, RUNNING while a
     * RequestTask and its continuation are in progress.
     */
    enum State {
        INVALID,

        INIT_ING,

        IDLE,

        RUNNING,
    }

    State state = State.INVALID;

    private ConfigProvider callback;
    private ExecutorService executor = Task.BACKGROUND_EXECUTOR;

    /**
     * Requests before init completes only set allowDirectCall; requests during a run are dropped.
     * Otherwise the state becomes RUNNING under the lock, so at most one RequestTask runs at a
     * time.
     */
    public void runJob(String source, @Nullable PersistableBundleCompat cParams) {
        synchronized (this) {
            if(State.INVALID == state || State.INIT_ING == state) {
                allowDirectCall = true;
                return;
            }

            if(State.RUNNING == state) {
                return;
            }

            state = State.RUNNING;
        }

        Task.call(new RequestTask(cParams), executor)
                .continueWithTask(new ResultContinuation(this, source),
                        executor);
    }

    public ConfigProvider getCallback() {
        return callback;
    }

    /**
     * Ignores null or shut-down executors, keeping the current one, which starts as the Bolts
     * background executor.
     */
    public void setExecutor(ExecutorService executor) {
        if(executor != null && !executor.isShutdown()) {
            this.executor = executor;
        }
    }

    /**
     * Reports the remote interval string, or the default list when remote config has none.
     */
    private static class StatusCollector implements CloudRegistry.AlexStatusCollector {

        @Override
        public void collect(Bundle data, Context context) {
            String remoteDelay = ConfigFacade.getRemoteString("uaYk5Qg","1,30,60,1200,3600");
            EventLogger.appendStatus(data, remoteDelay);
        }
    }
}
