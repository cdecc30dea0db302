/*
 * Runs one load request as a sequence of response lists. load copies the lists from an
 * AdCacheEntry, and initDispatcher starts a background "dispatcher" thread. DispatchHandler then
 * pops one list per message, gives it to a fresh worker from createWorker, and schedules the next
 * message after the wait from toWaitMillis. A worker's result returns through ManagerListener,
 * which adds its success count and moves to the next list early. When no list remains, finish runs
 * on the main thread and reports the summed successes once, or NETWORK_NO_FILL if there were none.
 */
package org.galvalor.stark.core.cache4;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.PlaybackStatus;
import org.galvalor.stark.core.strategy.model.AdCacheEntry;
import org.galvalor.stark.core.strategy.model.AdResponseItem;
import org.galvalor.stark.core.util2.AdLogTracker;

public abstract class AbstractAdLoadManager<AdOption extends PlaybackStatus> extends AbstractAdBase {
    protected Context context;
    protected String placementId;
    private AdOption adOption;

    /**
     * Pending response lists, taken from the front by nextResponseList; each dispatch tries one
     * list.
     */
    List<List<AdResponseItem>> responseLists;
    private AdLoadListener listener;
    boolean dispatchable = true;
    Handler handler;
    Handler mainHandler = new Handler(Looper.getMainLooper());

    private boolean loading;
    private boolean finished;
    private HandlerThread thread;

    AdCacheConfig config;

    /**
     * 日志相关
     */
    private String requestId;
    /**
     * Successes summed over all workers of the current load; load resets it and ManagerListener
     * adds to it.
     */
    int successCount;

    AbstractAdLoadManager(Context context, AdOption adOption, AdCacheConfig impl) {
        this.context = context;
        this.placementId = impl.placementId;
        this.adOption = adOption;
        this.responseLists = new ArrayList<>();
        this.config = impl;
    }

    /**
     * The thread and handler are created on the first load only and reused afterwards, so later
     * loads queue onto the same looper.
     */
    private void initDispatcher() {

        if (thread == null) {
            thread = new HandlerThread("dispatcher", 0);
            thread.start();
        }

        if (handler == null) {
            handler = new DispatchHandler(this, thread.getLooper());
        }

        AdLogTracker.logLoadStrategyCount(requestId, placementId, "all");

        // 开启管理
        scheduleLoad("");
    }

    /**
     * Removes and returns the head list so each list goes to a worker once; null when none remain.
     */
    final List<AdResponseItem> nextResponseList() {
        return (responseLists == null || responseLists.size() <= 0) ? null : responseLists.remove(0);
    }

    final void dispatch() {
       scheduleLoad("");
    }

    /**
     * finished prevents a second report, since both a scheduled dispatch and a worker result can
     * lead here. Pending dispatch messages and main-thread callbacks are dropped so no further
     * list starts after the report.
     */
    final synchronized void finish() {
        loading = false;
        if (finished) {
            return;
        }

        finished = true;

        if (handler != null) {
            handler.removeMessages(1);
        }

        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }

        if (listener != null) {
            if (successCount > 0) {
                listener.onErrorCode(successCount);
            } else {
                listener.onErrorMessage(ErrorCode.NETWORK_NO_FILL, "");
            }
        }
    }

    /**
     * Example: 2 logs "parallel", 1 logs "serial", and 3 or any other value logs "smart"; a null
     * adCount throws on unboxing.
     */
    void logStrategy(Integer adCount) {
        AdLogTracker.logLoadStrategyCount(requestId,
                placementId, adCount == 2 ? "parallel"
                : adCount == 1 ? "serial" : "smart");
    }

    /**
     * A new worker is built for every list, so worker always points at the latest one, which
     * DispatchHandler cancels before starting the next.
     */
    void startWork(List responseList) {

            worker = createWorker(context, config, adOption);

        worker.setListener(new ManagerListener(this));
        worker.startLoad(responseList);
    }

    AbstractAdLoadWorker worker;

    /**
     * Only one load runs at a time, and a call made while loading is dropped. A missing or empty
     * entry sends NETWORK_INVALID_PARAMETER and clears the listener, so a later load needs
     * setListener again.
     */
    public void load(final String requestId, final AdCacheEntry adInfo) {
        if (isLoading()) {
            return;
        } else {
            loading = true;
        }

        finished = false;
        successCount = 0;

        if (adInfo == null || adInfo.getResponseLists() == null || adInfo.getResponseLists().isEmpty()) {
            AdLoadListener l = listener;
            if (l != null) {
            l.notifyError(ErrorCode.NETWORK_INVALID_PARAMETER);
            listener = null;
            }
            loading = false;
            return;
        }
        config.adKey = adInfo.getAdKey();
        config.tag = adInfo.getTag();
        config.extra = adInfo.getExtra();
        this.requestId = requestId;
        responseLists.clear();
        responseLists.addAll(adInfo.getResponseLists());
        initDispatcher();
    }

    public void setListener(AdLoadListener listener) {
        this.listener = listener;

    }

    public boolean isLoading() {
        return loading;
    }

    public abstract AbstractAdLoadWorker createWorker(Context context, AdCacheConfig impl, AdOption adOption);


    void scheduleLoad(String requestId) {
        scheduleLoadDelayed(requestId, -1);
    }

    /**
     * Needs handler, so it works only after initDispatcher has run; a negative delay sends the
     * message at once.
     */
    void scheduleLoadDelayed(String requestId, long delay) {
        Message m = handler.obtainMessage(1, requestId);
        if (delay >= 0) {
            handler.sendMessageDelayed(m, delay);
        } else {
            handler.sendMessage(m);
        }
    }

    /**
     * Gives the minutes to wait before moving to the next list, clamped to 1..10. Example: adCount
     * 2, size 6 and width 3 give 2, so 120000 ms; adCount 1 with 15 items clamps to 10, so 600000
     * ms.
     */
    long toWaitMillis(Integer adCount, int size) {
        if (size == 0) {
            return 0;
        }
        if (adCount == 2) {
            size /=  config.width;
        }
        if (size <= 0) {
            size = 1;
        } else if (size > 10) {
            size = 10;
        }
        return TimeUnit.MINUTES.toMillis(size);
    }
}
