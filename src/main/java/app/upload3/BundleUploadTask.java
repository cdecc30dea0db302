/*
 * Uploads one Bundle on a worker thread and reports the result code back. run wraps the bundle in
 * a DefaultUploadRequest, has EncryptedUploadRequest write it, and lets ConfigResponseParser apply
 * any settings the server returns. It then clears the manager's bundleUploading flag, so
 * UploadManager.uploadBundle accepts the next bundle.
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

class BundleUploadTask implements Runnable {
   final UploadManager.UploadCallback callback;
   final UploadManager manager;
   final Bundle bundle;
   final ConfigHolder uploader;

   BundleUploadTask(UploadManager manager, Bundle bundle, ConfigHolder uploader, UploadManager.UploadCallback callback) {
      this.manager = manager;
      this.bundle = bundle;
      this.uploader = uploader;
      this.callback = callback;
   }

   @Override
   public void run() {
      Context context = AnalyticsCore.getContext();
      // With a null event list and a non-empty bundle, the request's flags become 2 and its only
      // packet is a BundlePacket. The request count is 0.
      DefaultUploadRequest uploadRequest = new DefaultUploadRequest((List)null, this.bundle, ModuleHelper.getModuleName(context), 0);
      EncryptedUploadRequest networkRequest = new EncryptedUploadRequest(context, this.uploader, uploadRequest);
      ConfigResponseParser parser = new ConfigResponseParser(context, uploadRequest);
      ZeusRequestLoader loader = new ZeusRequestLoader<>(context, networkRequest, parser);
      loader.setTransmitListener(UploadManager.packetFactory);
      CloudResult result = loader.execute();
      int code = result.code;
      this.callback.onResult(code);
      // The flag is cleared only after the callback runs, so an uploadBundle call made from inside
      // the callback is still dropped.
      this.manager.bundleUploading.set(false);
   }
}
