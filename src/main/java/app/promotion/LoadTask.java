/*
 * Starts one promotion fetch: call() runs load(), which asks PromotionService for the placement's
 * promotions and routes the outcome through a PromotionLoadCallback that later reads this task's
 * type, retry count and callback.
 */
package app.promotion;

import com.fennomex.camera.lite.store.topic.callback.UseCase;

import kotlin.Unit;

import java.util.concurrent.Callable;

final class LoadTask<V> implements Callable {
   final PromotionService service;
   final String placementKey;
   final String appKey;
   final String type;
   final boolean forceRefresh;
   final int retryCount;
   final PromotionManager.PromotionCallback callback;

   public final void load() {
      // Each call builds a fresh callback bound to this task, so its results carry this task's
      // type and callback.
      this.service.fetch(this.placementKey, this.appKey, this.type, this.forceRefresh, (UseCase.SolidCaseCallback)(new PromotionLoadCallback(this)));
   }

   @Override
   public Object call() {
      this.load();
      return Unit.INSTANCE;
   }

   LoadTask(PromotionService service, String placementKey, String appKey, String type, boolean forceRefresh, int retryCount, PromotionManager.PromotionCallback callback) {

      this.service = service;
      this.placementKey = placementKey;
      this.appKey = appKey;
      this.type = type;
      this.forceRefresh = forceRefresh;
      this.retryCount = retryCount;
      this.callback = callback;
   }
}
