/*
 * Loads ads for one response list until the needed count is filled or no source is left. startLoad
 * checks the parameters and how many ads the pool lacks, turns items into AdCacheInfo entries,
 * primes a bounded queue, and starts a WorkerThread that takes each entry and sends the request.
 * Results arrive on the main thread through onSuccess and onFailure; each frees an in-flight slot
 * and queues the next untried source from nextCacheInfo. Once nothing is in flight and no source
 * remains, finishIfDone reports once and logs the tried, succeeded and failed indexes.
 */
package org.galvalor.stark.core.cache4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.galvalor.stark.core.BaseAd2;
import org.galvalor.stark.core.BaseAdParameter;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.PlaybackStatus;
import org.galvalor.stark.core.loader.AdLoadStarter;
import org.galvalor.stark.core.cache2.AdCachePoolManager;
import org.galvalor.stark.core.cache2.AdPool;
import org.galvalor.stark.core.cache2.CacheKeys;
import org.galvalor.stark.core.strategy.model.AdResponseItem;
import org.galvalor.stark.core.util2.AdLogTracker;
import org.galvalor.stark.core.wrapperads.AdWrapper;
import org.galvalor.stark.openapi.AdType;

public abstract class AbstractAdLoadWorker<AdOption extends PlaybackStatus> {
    protected Context context;

    private List<AdCacheInfo> cacheInfos;
    private List<AdResponseItem> responseItems;
    private WorkerThread workerThread;
    private int step;
    private boolean finished;

    private int size;
    private int cursor;

    /**
     * Its capacity equals the concurrency, so at most that many requests wait for the worker
     * thread at once.
     */
    private ArrayBlockingQueue<AdCacheInfo> readyQueue;
    /**
     * Counts requests that are queued or running; finishIfDone waits until it reaches zero.
     */
    private AtomicInteger inFlight;
    /**
     * Indexes into cacheInfos already handed out; nextCacheInfo never returns one twice and stops
     * once every index is used.
     */
    private List<Integer> usedIndexes;
    private List<Integer> successIndexes;
    private List<Integer> failedIndexes;

    private AdLoadListener listener;
    /**
     * True when adCount is 3. The cursor then starts mid-list, moves backward after a success and
     * forward after a failure.
     */
    private boolean alternating;
    /**
     * Ads still wanted: the target minus what the pool already holds, decremented on each success.
     */
    private int needCount;
    private int successCount;
    private StringBuilder errorDetail;
    protected String placementId;
    protected String sourceId;
    protected AdOption adOption;
    protected AdCacheConfig config;
    Handler mainHandler;

    public AbstractAdLoadWorker(Context context, AdOption adOption, AdCacheConfig impl) {
        this.context = context;
        this.adOption = adOption;
        this.config = impl;
        sourceId = impl.sourceId;
        placementId = impl.placementId;
        alternating = impl.adCount == 3;
        responseItems = new ArrayList<>(5);
        cacheInfos = new ArrayList<>(5);
        errorDetail = new StringBuilder();
        errorDetail.append("{ ErrorDetail = ");
        mainHandler = new Handler(Looper.getMainLooper());

    }

    public abstract BaseAdParameter createAdParameter(AdCacheConfig impl, AdResponseItem responseItem);

    public abstract AdPool<AdWrapper> createPool();


    /**
     * Acts only when nothing is in flight, and only once per run because of finished. It reports
     * NETWORK_NO_FILL with the collected error detail when no ad arrived although some were
     * needed; otherwise it reports the success count. Elapsed time is measured from
     * config.expireTime.
     */
    private void finishIfDone() {

        if (inFlight != null && inFlight.get() > 0) {
            return;
        }


        if (finished) {
            return;
        }
        finished = true;

        if (workerThread != null)
            workerThread.cancel();

        final long take = SystemClock.elapsedRealtime() - config.expireTime;
        if (listener != null) {
            if (successCount <= 0 && needCount > 0) {
                listener.onErrorMessage(ErrorCode.NETWORK_NO_FILL, errorDetail.append("}").toString());
                AdLogTracker.logLoadFailed(sourceId, placementId, take, config.adCount, indexesToString(usedIndexes));
            } else {
                listener.onErrorCode(successCount);
                AdLogTracker.logLoadSucceed(
                        sourceId,
                        placementId,
                        take,
                        config.adCount,
                        indexesToString(usedIndexes),
                        indexesToString(successIndexes),
                        indexesToString(failedIndexes)
                );
            }
        }
    }

    // Moves the cursor by step and returns the next source not tried yet, or null when none is left.
    private AdCacheInfo nextCacheInfo() {
        AdCacheInfo ad = null;

        if (cacheInfos == null || cacheInfos.size() == 0) {
            return ad;
        }

        while (cacheInfos.size() > usedIndexes.size()) {

            // The first call keeps the starting cursor and only sets step to 1, so the first
            // source taken is the start index. Example: alternating with 4 items starts at 2, then
            // step 1 moves to 3.
            if (step != 0) {
                cursor = (cursor + step) % cacheInfos.size();
            } else {
                step = 1;
            }

            // A negative cursor comes from step -1 at index 0, since Java's % keeps the sign: (0 -
            // 1) % 4 is -1.
            if (!usedIndexes.contains(cursor) && cursor >= 0) {
                ad = cacheInfos.get(cursor);
                usedIndexes.add(cursor);
                if (ad != null) {
                    // retryCount carries the list index, which is what the success and failure
                    // index lists record.
                    ad.retryCount = cursor;
                    break;
                }
                continue;
            }

            // In serial and parallel mode, landing on a used index ends the search, so sources are
            // tried in one forward pass from index 0.
            if (!alternating) {
                return null;
            }

            // Resets the direction so the next step moves from -1 to 0 and the walk goes forward
            // again.
            if (cursor < 0) {
                step = 1;
            }

        }
        return ad;
    }

    /**
     * Also sets needCount, and a false result makes startLoad finish at once. Example:
     * alternating, height 5 and 1 pooled ad give ceil(2.5) - 1 = 2.
     */
    private boolean checkParams(List<AdResponseItem> responseItems) {
        if (responseItems == null || responseItems.isEmpty()) {
            errorDetail.append(ErrorCode.NETWORK_INVALID_PARAMETER);
            return false;
        }
        if (config.adCount != 2 && config.adCount != 1 && config.adCount != 3) {
            errorDetail.append(ErrorCode.NETWORK_INVALID_PARAMETER);
            return false;
        }
        // The pool count is keyed by subtitle, which startLoad sets to "SH" or "SN" before this
        // call.
        int poolSize = createPool().getCount(config.subtitle);
        needCount = (alternating ? (int) Math.ceil(config.height / 2.0) : config.height) - poolSize;
        if (needCount <= 0) {
            errorDetail.append("needLoadAdSize <= 0");
            return false;
        }
        return true;
    }

    /**
     * Resets per-run state. Null items are skipped, so cacheInfos holds no null entries.
     */
    private void prepareItems(@NonNull List<AdResponseItem> responseItems) {
        finished = false;
        inFlight = new AtomicInteger(0);
        usedIndexes = new ArrayList<>();
        successIndexes = new ArrayList<>();
        failedIndexes = new ArrayList<>();
        successCount = 0;
        this.responseItems.clear();
        this.responseItems.addAll(responseItems);
        size = this.responseItems.size();
        AdCacheInfo cacheInfo;
        AdResponseItem responseItem;
        step = 0;

        if (alternating) {
            cursor = size / 2;
        } else {
            cursor = 0;
        }
        for (int i = 0; i < size; i++) {
            responseItem = this.responseItems.get(i);

            if (responseItem == null) {
                continue;
            }
            cacheInfo = new AdCacheInfo();
            cacheInfo.adData = responseItem;
            cacheInfo.priority = responseItem.getWeight();
            cacheInfo.sourceName = responseItem.getSourceName();
            cacheInfos.add(cacheInfo);
        }
    }

    /**
     * Skips sources that isNeedRequest rejects; those still count as used. With no candidate left,
     * it tries to finish instead.
     */
    private void fillQueue() {
        boolean search = true;
        AdCacheInfo info = null;
        while (search) {
            info = nextCacheInfo();
            if (info == null) {
                break;
            } else {
                search = !isNeedRequest(info);
            }
        }
        if (info != null) {
            // Counted when queued so finishIfDone waits for it.
            inFlight.incrementAndGet();
            try {
                readyQueue.put(info);
            } catch (InterruptedException e) {
                // ignored;
            }
        } else {
            finishIfDone();
        }
    }

    /**
     * Order matters: subtitle must be set before checkParams reads the pool, and the queue must be
     * primed before the worker thread starts taking from it.
     */
    public void startLoad(List<AdResponseItem> responseItems) {
        config.subtitle = alternating ? "SH" : "SN";
        if (!checkParams(responseItems)) {
            finishIfDone();
            return;
        }

        prepareItems(responseItems);


        // Only parallel mode (adCount 2) runs several requests at once, width of them; serial and
        // alternating modes run one.
        int concurrency = 1;
        if (config.adCount == 2) {
            concurrency = config.width;
        }

        if (needCount <= 0) {
            finishIfDone();
            return;
        }

        startThreads(concurrency);

        startWorkerThread();

    }

    private String indexesToString(List<Integer> list) {
        return list == null || list.size() == 0 ? "[]" : Arrays.toString(list.toArray(new Integer[0]));
    }

    static class WorkerThread extends Thread {
        WeakReference<AbstractAdLoadWorker> worker;

        public WorkerThread(AbstractAdLoadWorker worker) {
            this.worker = new WeakReference<>(worker);
        }

        public void cancel() {
            interrupt();
        }

        /**
         * Holds the worker weakly, so a dropped worker ends the loop. take blocks until an entry
         * is queued; cancel interrupts that wait, and the exception ends the loop.
         */
        @Override
        public void run() {
            try {
                while (worker.get() != null && !worker.get().finished) {
                    AbstractAdLoadWorker w = worker.get();
                    if (Thread.interrupted()) {
                        break;
                    }
                    AdCacheInfo info = (AdCacheInfo) w.readyQueue.take();
                    w.requestCacheInfo(info);
                }
            } catch (Exception e) {
                Thread.interrupted();
            }
        }
    }

    /**
     * Runs on the worker thread. The result comes back through WorkerListener, which posts it to
     * the main thread.
     */
    private void requestCacheInfo(@NonNull AdCacheInfo cacheInfo) {
        BaseAdParameter adParameter = createAdParameter(config, cacheInfo.adData);
        // When a worker's createAdParameter leaves the type null, the type is taken from the
        // response item.
        if (adParameter.starkAdType == null) {
            adParameter.starkAdType = cacheInfo.adData.getAdType();
        }
        AdLoadStarter.load(context, adParameter, new WorkerListener(this, cacheInfo));
    }

    /**
     * Priming at most min(concurrency, size) entries fits the queue capacity, so put does not
     * block here. Example: width 3 with 2 items queues 2.
     */
    private void startThreads(int concurrency) {
        readyQueue = new ArrayBlockingQueue<>(concurrency);
        int started = 0;
        while (started < concurrency && started < size) {
            fillQueue();
            started++;
        }
    }

    /**
     * finished is set first, so finishIfDone returns without reporting, and the listener is
     * already cleared.
     */
    public void cancel() {
        finished = true;
        if (workerThread != null) {
            workerThread.cancel();
        }
        listener = null;
        finishIfDone();
    }

    protected void startWorkerThread() {
        workerThread = new WorkerThread(this);
        workerThread.start();
    }

    /**
     * Non-reward items are always requested, and so is one named sample class. Any other reward
     * item is skipped when the pool for config.adPool and placementId already holds an ad of the
     * same sample class.
     */
    boolean isNeedRequest(AdCacheInfo cacheInfo) {

        if (cacheInfo.adData.getAdType() != AdType.TYPE_REWARD) {
            boolean needRequest = true;
            Log.d("Stark.AbstractAdLoadWorker", String.format("#isNeedRequest needRequest = [%b]", needRequest));
            return needRequest;
        }

        if (cacheInfo.adData.getSampleClassName().equals("FacebookReward")) {
            boolean needRequest = true;
            Log.d("Stark.AbstractAdLoadWorker", String.format("#isNeedRequest needRequest = [%b] because source is fb", needRequest));
            return needRequest;
        }

        boolean result = true;

        String id = CacheKeys.buildCacheKey(config.adPool, config.placementId);
        AdPool pool = AdCachePoolManager.getInstance(context).getAdPool(id);
        List<BaseAd2> baseAd2s = pool.getAllAds();
        for (BaseAd2 baseAd2 : baseAd2s) {
            if (baseAd2.mBaseAdParameter.sampleClassName.equals(cacheInfo.adData.getSampleClassName())) {
                result = false;
            }
        }

        return result;
    }

    public void setListener(AdLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Only alternating mode turns the direction backward after a success. The owning loader is
     * notified after the next request is queued, whether or not more ads are needed.
     */
    protected void onSuccess(@NonNull AdCacheInfo cacheInfo, @NonNull AdWrapper wrapper) {
        needCount--;
        inFlight.decrementAndGet();
        successCount++;
        successIndexes.add(cacheInfo.retryCount);
        if (needCount <= 0) {
            finishIfDone();
        } else {
            if (alternating) {
                step = -1;
            }
            fillQueue();
        }

        BaseAdLoader loader = config.owner.get();
        if (loader != null) {
            loader.notifyResultOk();
        }
    }

    /**
     * Each failure appends the source name, code and message to errorDetail, which finishIfDone
     * reports when nothing succeeded.
     */
    protected void onFailure(@NonNull AdCacheInfo cacheInfo, ErrorCode errorCode) {
        inFlight.decrementAndGet();
        errorDetail.append("\n [ placementId = ");
        errorDetail.append(cacheInfo.sourceName);
        errorDetail.append("; err = ");
        errorDetail.append(errorCode.code);
        errorDetail.append(": ");
        errorDetail.append(errorCode.message);
        errorDetail.append("]");
        if (alternating) {
            step = 1;
        }
        failedIndexes.add(cacheInfo.retryCount);
        fillQueue();
    }
}
