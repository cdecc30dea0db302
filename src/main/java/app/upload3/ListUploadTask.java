/*
 * Uploads a list of events without a session. The module name comes from the context, the request
 * count is 0, and the two-argument constructor uses mode 0, which is the main upload URL.
 * ConfigResponseParser applies any settings the server returns, and the code goes to the callback.
 * No manager flag guards this task or is reset by it.
 */
package app.upload3;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

import org.zenlatec.analytics.core.AnalyticsCore;
import org.zenlatec.analytics.core.ConfigHolder;
import org.zenlatec.analytics.util.ModuleHelper;
import org.galsatia.CloudResult;
import org.galsatia.ZeusRequestLoader;

class ListUploadTask implements Runnable {
   final List events;
   final UploadManager.UploadCallback callback;
   final UploadManager manager;
   final ConfigHolder uploader;

   ListUploadTask(UploadManager manager, List events, ConfigHolder uploader, UploadManager.UploadCallback callback) {
      this.manager = manager;
      this.events = events;
      this.uploader = uploader;
      this.callback = callback;
   }

   @Override
   public void run() {
      Context context = AnalyticsCore.getContext();
      String moduleName = ModuleHelper.getModuleName(context);
      // With a non-empty list, flags is 1, and packets are grouped by each event's own module
      // rather than by moduleName.
      DefaultUploadRequest uploadRequest = new DefaultUploadRequest(this.events, (Bundle)null, moduleName, 0);
      EncryptedUploadRequest networkRequest = new EncryptedUploadRequest(context, this.uploader, uploadRequest);
      ConfigResponseParser parser = new ConfigResponseParser(context, uploadRequest);
      ZeusRequestLoader loader = new ZeusRequestLoader<>(context, networkRequest, parser);
      loader.setTransmitListener(UploadManager.packetFactory);
      CloudResult result = loader.execute();
      int code = result.code;
      this.callback.onResult(code);
   }
}
