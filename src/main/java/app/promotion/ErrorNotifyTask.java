/*
 * Delivers a load error code to the request's promotion callback; PromotionLoadCallback.onError
 * schedules this task on the UI thread.
 */
package app.promotion;

import com.fennomex.camera.lite.store.response.ResponseCode;

import kotlin.Unit;

import java.util.concurrent.Callable;

final class ErrorNotifyTask<V> implements Callable<Unit> {
   final PromotionLoadCallback owner;
   final ResponseCode errorCode;

   /**
    * Returns Unit when a callback was present and null when the request had none, so the task's
    * result tells whether anyone was notified.
    */
   @Override
   public final Unit call() {
      PromotionManager.PromotionCallback callback = this.owner.request.callback;
      Unit result;
      if (callback != null) {
         callback.onPromotion(this.errorCode);
         result = Unit.INSTANCE;
      } else {
         result = null;
      }
      return result;
   }

   ErrorNotifyTask(PromotionLoadCallback owner, ResponseCode errorCode) {
      this.owner = owner;
      this.errorCode = errorCode;
   }
}
