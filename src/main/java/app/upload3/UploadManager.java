/*
 * Starts uploads on ExecutorPool.defaultExecutor and keeps one busy flag for each kind of upload.
 * upload, uploadBundle and uploadSingle each check and set their flag before queuing a task. The
 * bundle and single-event tasks clear their flag when done, while uploading changes only through
 * setUploading. uploadList queues a ListUploadTask without any flag.
 */
package app.upload3;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.config.ConfigChecker;
import analytics.dispatch.EventDispatcher;
import analytics.dispatch.ExecutorPool;
import org.zenlatec.analytics.biz.core.domain.AppEvent;
import org.zenlatec.analytics.biz.core.domain.EventInfo;
import org.zenlatec.analytics.biz.core.domain.EventSession;
import org.zenlatec.analytics.core.ConfigHolder;
import org.zenlatec.analytics.core.ErrorReporter;
import org.galsatia.TransmitListener;

public class UploadManager {
   /**
    * A shared do-nothing transmit listener, handed to the loader by the event, list and bundle
    * tasks.
    */
   static NoopReporter packetFactory = new NoopReporter();
   AtomicBoolean bundleUploading = new AtomicBoolean(false);
   AtomicBoolean dataUploading = new AtomicBoolean(false);
   private AtomicBoolean uploading = new AtomicBoolean(false);

   private UploadManager() {
   }

   public boolean isDataUploading() {
      return this.dataUploading.get();
   }

   public static UploadManager create() {
      return new UploadManager();
   }

   public boolean isUploading() {
      return this.uploading.get();
   }

   /**
    * A busy manager answers at once with code -11 on the caller's thread and reports type 6
    * instead of queuing.
    */
   public void upload(List<AppEvent> events, ConfigHolder config, EventSession session, UploadCallback callback) {
      if(this.uploading.get()) {
         callback.onResult(-11);
         ErrorReporter.report(6);
      } else {
         this.uploading.set(true);
         ExecutorPool.defaultExecutor.execute(new EventUploadTask(this, events, session, config, callback));
      }
   }

   public void setDataUploading(boolean value) {
      this.dataUploading.set(value);
   }

   /**
    * While a bundle upload runs, further bundles are dropped and their callback is never called.
    */
   public void uploadBundle(Bundle bundle, ConfigHolder config, UploadCallback callback) {
      if(!this.bundleUploading.get()) {
         this.bundleUploading.set(true);
         ExecutorPool.defaultExecutor.execute(new BundleUploadTask(this, bundle, config, callback));
      }
   }

   /**
    * Same rule with dataUploading: a call made during a single-event upload is dropped without a
    * callback.
    */
   public void uploadSingle(EventInfo eventInfo, EventDispatcher dispatcher, String eventName, int eventCount, UploadCallback callback) {
      if(!this.dataUploading.get()) {
         this.dataUploading.set(true);
         ExecutorPool.defaultExecutor.execute(new SingleEventUploadTask(this, dispatcher, eventInfo, eventName, eventCount, callback));
      }
   }

   public void uploadList(List<AppEvent> events, ConfigHolder config, UploadCallback callback) {
      // An invalid config is reported as type 7, and the callback is not called.
      if(ConfigChecker.isInvalid(config)) {
         ErrorReporter.report(7);
      } else {
         ExecutorPool.defaultExecutor.execute(new ListUploadTask(this, events, config, callback));
      }
   }

   public void setUploading(boolean value) {
      this.uploading.set(value);
   }

   static class NoopReporter implements TransmitListener {
      @Override
      public void onTransmitted(String url, long bytes) {
      }
   }

   /**
    * Called with -11 by upload when busy; otherwise the task calls it on whichever thread the
    * executor runs that task.
    */
   public interface UploadCallback {
      void onResult(int code);
   }
}
