/*
 * Uploads a batch of events for an EventSession on a worker thread. run builds a
 * DefaultUploadRequest with the session's module name and request count, and sends it through
 * EncryptedUploadRequest using the session's URL mode. ConfigResponseParser applies any returned
 * settings, failures are reported, and the result code goes to the callback. The manager's
 * uploading flag, set by UploadManager.upload, is not changed here.
 */
package app.upload3;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

import org.zenlatec.analytics.biz.core.domain.EventSession;
import org.zenlatec.analytics.core.AnalyticsCore;
import org.zenlatec.analytics.core.ConfigHolder;
import org.zenlatec.analytics.core.ErrorReporter;
import org.zenlatec.analytics.util.FeatureUtils;
import org.galsatia.CloudResult;
import org.galsatia.ZeusRequestLoader;

class EventUploadTask implements Runnable {
   final List events;
   final EventSession appConfig;
   final UploadManager manager;
   final ConfigHolder uploader;
   final UploadManager.UploadCallback callback;

   EventUploadTask(UploadManager manager, List events, EventSession appConfig, ConfigHolder uploader, UploadManager.UploadCallback callback) {
      this.manager = manager;
      this.events = events;
      this.appConfig = appConfig;
      this.uploader = uploader;
      this.callback = callback;
   }

   @Override
   public void run() {
      DefaultUploadRequest uploadRequest = new DefaultUploadRequest(this.events, (Bundle)null, this.appConfig.getModuleName(), this.appConfig.getRequestCount());
      Context context = AnalyticsCore.getContext();
      EncryptedUploadRequest networkRequest = new EncryptedUploadRequest(context, this.uploader, uploadRequest, this.appConfig.getUrlMode());
      ConfigResponseParser parser = new ConfigResponseParser(context, uploadRequest);
      ZeusRequestLoader loader = new ZeusRequestLoader<>(context, networkRequest, parser);
      loader.setTransmitListener(UploadManager.packetFactory);
      CloudResult result = loader.execute();
      boolean success = false;
      // Only code 0 counts as success; any other code is reported below.
      if(result.code == 0) {
         success = true;
      }

      // FeatureUtils is prepared after the request, whether or not it succeeded, when it is not
      // yet ready.
      if(!FeatureUtils.isReady()) {
         FeatureUtils.prepare();
      }

      if(!success) {
         // The failing code is stored under "result_code_l" and reported as type 5.
         Bundle bundle = new Bundle();
         bundle.putInt("result_code_l", result.code);
         ErrorReporter.report(5, bundle);
      }

      this.callback.onResult(result.code);
   }
}
