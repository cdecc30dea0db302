/*
 * Runs on the UI thread after a successful fetch. It reports the request type, then passes a
 * non-empty promotion list to the request's callback, or the CODE_DATA_NULL code instead when the
 * list is null or empty.
 */
package app.promotion;

import android.util.Log;

import com.fennomex.camera.lite.store.response.ResponseCode;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

final class SuccessNotifyTask<V> implements Callable<Unit> {
    final PromotionLoadCallback owner;
    final PromotionResponse response;

    @Override
    public final Unit call() {
        Reporter.INSTANCE.report(this.owner.request.type);
        Collection<PromotionInfo> promotions = (Collection) this.response.getPromotions();
        // Null and empty are treated alike, so a success with nothing to show reaches the callback
        // as an error code rather than as an empty list.
        boolean empty = promotions == null || promotions.isEmpty();
        Unit result = null;
        if (empty) {
            if (PromotionManager.isDebug(PromotionManager.INSTANCE)) {
                String tag = PromotionManager.getTag(PromotionManager.INSTANCE);
                StringBuilder builder = new StringBuilder();
                builder.append("\u6570\u636e\u4e3anull \u6216 \u7a7a type:");
                // Appends the request's retry count to the debug message.
                builder.append(this.owner.request.retryCount);
                Log.d(tag, builder.toString());
            }

            PromotionManager.PromotionCallback callback = this.owner.request.callback;
            if (callback != null) {
                callback.onPromotion(ResponseCode.CODE_DATA_NULL);
                result = Unit.INSTANCE;
            }
        } else {
            PromotionManager.PromotionCallback callback = this.owner.request.callback;
            if (callback != null) {
                List<PromotionInfo> list = this.response.getPromotions();
                // The list is read again from the response, and a null at this point throws a
                // NullPointerException.
                if (list == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                callback.onPromotions(list);
                result = Unit.INSTANCE;
            }
        }

        // Unit when a callback was notified, null when the request carried none.
        return result;
    }

    SuccessNotifyTask(PromotionLoadCallback owner, PromotionResponse response) {
        this.owner = owner;
        this.response = response;
    }
}
