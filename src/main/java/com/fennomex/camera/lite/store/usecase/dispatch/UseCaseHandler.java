/*
 * Runs store use cases on a cached thread pool and sends their results back on the main thread.
 * execute attaches the request value, a UiCallbackWrapper and the parser to the use case, then
 * submits it wrapped in UseCaseRequestRunnable. When the use case reports on its worker thread,
 * the wrapper calls notifySuccess, postResponse or postError. Each of these posts a runnable that
 * calls the caller's onSuccess, onRefresh or onError on the main thread.
 */
package com.fennomex.camera.lite.store.usecase.dispatch;

import android.os.Handler;
import android.os.Looper;

import com.fennomex.camera.lite.store.topic.callback.UseCase;
import com.fennomex.camera.lite.store.topic.callback.UseCase.SolidCaseCallback;
import com.fennomex.camera.lite.store.parser.ContentParser;
import com.fennomex.camera.lite.store.response.ResponseCode;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Runs use cases on a background pool and delivers their results through a Handler, so callbacks
 * run on the main thread.
 */
public final class UseCaseHandler {

    private Handler mainHandler;
    private ThreadPoolExecutor executor;

    private static volatile UseCaseHandler instance = null;

    public static final Companion Companion = new Companion(null);

    private UseCaseHandler() {
        // The Handler binds to the main looper, whichever thread constructs this object.
        mainHandler = new Handler(Looper.getMainLooper());
        // A cached pool makes new threads when none are idle, so use cases running at the same
        // time do not wait behind each other.
        executor = (ThreadPoolExecutor) Executors.newCachedThreadPool();
    }

    public UseCaseHandler(DefaultConstructorMarker marker) {
        this();
    }

    public static final UseCaseHandler getSharedInstance() {
        return UseCaseHandler.Companion.getInstance();
    }

    public static final class Companion {
        // The shared field is assigned here the first time, and reused after that.
        public final UseCaseHandler getInstance() {
            // Reading without the lock first keeps the common, already-created case from ever
            // taking the lock.
            UseCaseHandler sInstance = UseCaseHandler.getInstance();
            if (sInstance == null) {
                synchronized (UseCaseHandler.class) {
                    // This second read, made under the class lock, stops two threads that both saw
                    // null from each building an instance.
                    UseCaseHandler sInstance1 = UseCaseHandler.getInstance();
                    if (sInstance1 == null) {
                        sInstance1 = new UseCaseHandler();
                        instance = sInstance1;
                    }
                    sInstance = sInstance1;
                }
            }
            // Only reached if the field was null after the lock, which the code above prevents;
            // this keeps the return non-null.
            if (sInstance == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            return sInstance;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Returns the raw field, which is null until Companion.getInstance first runs.
     */
    public static final UseCaseHandler getInstance() {
        return instance;
    }

    public final <REQ extends UseCase.RequestValue, RES extends UseCase.ResponseValue> void execute(
            final UseCase<REQ, RES> caseObject,
            final REQ value,
            final ContentParser parser,
            final UseCase.SolidCaseCallback<RES> caseCallback) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        Intrinsics.checkParameterIsNotNull(caseCallback, "caseCallback");
        // A null caseObject skips all setup, but a runnable is still submitted; its run then does
        // nothing.
        if (caseObject != null) {
            caseObject.setRequestValue(value);
        }
        if (caseObject != null) {
            // The caller's callback is wrapped so that results reported on the worker thread are
            // re-posted to the main thread. The setters run before the submit, and an executor
            // makes what came before a submit visible to the task, so the worker sees them.
            caseObject.setCaseCallback(new UiCallbackWrapper(this, caseCallback));
        }
        if (caseObject != null) {
            caseObject.setParser(parser);
        }
        if (executor != null) {
            executor.execute(new UseCaseRequestRunnable(caseObject));
        }
    }

    public final <RES extends UseCase.ResponseValue> void notifySuccess(
            final RES Response, final UseCase.SolidCaseCallback<RES> Callback) {
        Intrinsics.checkParameterIsNotNull(Response, "response");
        // A null Callback is accepted; the posted runnable then does nothing.
        mainHandler.post(new UseCaseSuccessRunnable(Callback, Response));
    }

    public final <RES extends UseCase.ResponseValue> void postResponse(
            final RES Responses, final UseCase.SolidCaseCallback<RES> callback) {
        Intrinsics.checkParameterIsNotNull(Responses, "response");
        mainHandler.post(new UseCaseResponseRunnable(callback, Responses));
    }

    public final <RES extends UseCase.ResponseValue> void postError(
            final ResponseCode errorCode,
            final UseCase.SolidCaseCallback<RES> callback) {
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
        mainHandler.post(new UseCaseErrorRunnable(callback, errorCode));
    }

    /**
     * Adapter handed to the use case. It runs on whatever thread the use case reports from and
     * forwards each result to the handler's matching post method.
     */
    public static final class UiCallbackWrapper<RES extends UseCase.ResponseValue>
            implements UseCase.SolidCaseCallback<RES> {

        private UseCaseHandler caseHandler;

        private UseCase.SolidCaseCallback<RES> callback;

        @Override
        public void onSuccess(final RES Response) {
            Intrinsics.checkParameterIsNotNull(Response, "response");
            if (caseHandler != null) {
                caseHandler.notifySuccess(Response, callback);
            }
        }

        @Override
        public void onRefresh(final RES Response) {
            Intrinsics.checkParameterIsNotNull(Response, "response");
            if (caseHandler != null) {
                caseHandler.postResponse(Response, callback);
            }
        }

        @Override
        public void onError(final ResponseCode errorCode) {
            Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
            if (caseHandler != null) {
                caseHandler.postError(errorCode, callback);
            }
        }

        public UiCallbackWrapper(final UseCaseHandler caseHandler,
                SolidCaseCallback<RES> callback) {
            // The handler must be non-null, but callback may be null; the posted runnables then
            // skip delivery.
            Intrinsics.checkParameterIsNotNull(caseHandler, "caseHandler");
            this.caseHandler = caseHandler;
            this.callback = callback;
        }
    }
}
