/*
 * Base for a request that reports to a SolidCaseCallback. The request value, callback and parser
 * are stored through setters, and execute then calls run with the stored request. The setters must
 * be called first, since run reads them back. Calling execute before setRequestValue passes null
 * to run.
 */
package com.fennomex.camera.lite.store.topic.callback;

import com.fennomex.camera.lite.store.parser.ContentParser;
import com.fennomex.camera.lite.store.response.ResponseCode;

import kotlin.jvm.internal.Intrinsics;

public abstract class UseCase<REQUEST extends UseCase.RequestValue, RESPONSE extends UseCase.ResponseValue> {
    private REQUEST requestValue;
    private SolidCaseCallback<RESPONSE> callback;
    private ContentParser parser;

    public final void setCaseCallback( SolidCaseCallback<RESPONSE> caseCallback) {
        Intrinsics.checkParameterIsNotNull(caseCallback, "caseCallback");
        this.callback = caseCallback;
    }

    public final void setRequestValue(REQUEST requestValue) {
        this.requestValue = requestValue;
    }

    public final void execute() {
        this.run(this.requestValue);
    }

    public final void setParser(ContentParser parser) {
        this.parser = parser;
    }

    /**
     * Throws NullPointerException when no callback is set, so any run that reports a result needs
     * setCaseCallback called beforehand.
     */
    public final SolidCaseCallback<RESPONSE> getCaseCallback() {
        SolidCaseCallback<RESPONSE> callback = this.callback;
        if (callback == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return callback;
    }

    /**
     * May be null when setParser was never called; SearchUseCase treats that as CODE_DATA_NULL.
     */
    public final ContentParser getParser() {
        return this.parser;
    }

    public abstract void run(REQUEST requestValue);

    public interface ResponseValue {
    }

    public interface RequestValue {
    }

    public interface SolidCaseCallback<RESULT> {
        public void onSuccess(RESULT response);

        public void onError(ResponseCode errorCode);

        void onRefresh(RESULT response);
    }
}
