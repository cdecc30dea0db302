/*
 * Sends a single event's payload on a worker thread. run builds a SingleEventRequest from the
 * event info, name, count and the dispatcher's app config. ResponseCodeParser judges the reply
 * only by HTTP status, and the code goes to the callback. The task then clears the manager's
 * dataUploading flag, so uploadSingle accepts the next event.
 */
package app.upload3;

import android.content.Context;

import analytics.dispatch.EventDispatcher;
import org.zenlatec.analytics.biz.core.domain.EventInfo;
import org.zenlatec.analytics.core.AnalyticsCore;
import org.zenlatec.analytics.core.ConfigHolder;
import org.galsatia.CloudResult;
import org.galsatia.ZeusRequestLoader;

class SingleEventUploadTask implements Runnable {
   final int eventCount;
   final UploadManager manager;
   final UploadManager.UploadCallback callback;
   final EventInfo eventInfo;
   final EventDispatcher appHolder;
   final String eventName;

   SingleEventUploadTask(UploadManager manager, EventDispatcher appHolder, EventInfo eventInfo, String eventName, int eventCount, UploadManager.UploadCallback callback) {
      this.manager = manager;
      this.appHolder = appHolder;
      this.eventInfo = eventInfo;
      this.eventName = eventName;
      this.eventCount = eventCount;
      this.callback = callback;
   }

   @Override
   public void run() {
      Context context = AnalyticsCore.getContext();
      ConfigHolder config = this.appHolder.getManager().getAppInfo();
      SingleEventRequest request = new SingleEventRequest(this.eventInfo.getModuleName(), this.eventInfo.getPayload(), this.eventName, this.eventCount, config);
      CloudResult result = new ZeusRequestLoader<>(context, request, new ResponseCodeParser()).execute();
      int code = result.code;
      this.callback.onResult(code);
      // The flag is cleared after the callback, so an uploadSingle call made from inside the
      // callback is dropped.
      this.manager.dataUploading.set(false);
   }
}
