/*
 * Receives the outcome of a fetch started by LoadTask and moves it onto the UI thread through
 * Bolts, wrapping a success in SuccessNotifyTask and a failure in ErrorNotifyTask. Both tasks read
 * the callback from the originating request.
 */
package app.promotion;

import bolts.Task;

import com.fennomex.camera.lite.store.topic.callback.UseCase;
import com.fennomex.camera.lite.store.response.ResponseCode;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

public final class PromotionLoadCallback implements UseCase.SolidCaseCallback<PromotionResponse> {
    final LoadTask request;

    @Override
    public void onSuccess(PromotionResponse response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        // Task.UI_THREAD_EXECUTOR makes the promotion callback run on the main thread, whichever
        // thread the service used to deliver the result.
        Task.call((Callable) (new SuccessNotifyTask(this, response)), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onError(ResponseCode errorCode) {
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
        Task.call((Callable) (new ErrorNotifyTask(this, errorCode)), Task.UI_THREAD_EXECUTOR);

    }

    @Override
    public void onRefresh(PromotionResponse result) {
        // Refreshed results are only null-checked and are never forwarded to the request's
        // callback.
        Intrinsics.checkParameterIsNotNull(result, "response");

    }

    PromotionLoadCallback(LoadTask request) {
        this.request = request;
    }


}
