/*
 * Runnable that TrackingSender.sendAsync submits to the pool picked for the tracking type. It
 * sends each URL as a blocking GET through ZeusRequestLoader. When the response counts as success,
 * the URL is cleared from the pending map and from TrackingDao. Otherwise the URL goes to
 * TrackingSender.dispatchFailure, which records the failure and may schedule a retry.
 */
package org.galvalor.stark.core.tracking;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import org.galvalor.stark.core.tracking2.TrackingDao;
import org.galsatia.CloudResult;
import org.galsatia.ZeusRequestLoader;
import org.galsatia.request.ZeusRequest;

import java.util.ArrayList;

final class TrackingSendTask implements Runnable {
  final Context context;
  final ArrayList urls;
  final long delayMillis;
  final TrackingSender.TrackingCallback callback;
  final String type;

  @Override
  public final void run() {
    TrackingStore store
            = TrackingStore.Companion.getInstance(context);

    // Taken once before the loop, so every URL in this batch that fails for the first time gets
    // the same timestamp.
    long time = System.currentTimeMillis();
    if (TrackingSender.isDebugEnabled(TrackingSender.INSTANCE)) {
      Log.d(TrackingSender.getTag(TrackingSender.INSTANCE), " start : urls");
    }

    for (String url : (ArrayList<String>) urls) {
      if (TextUtils.isEmpty(url)) {
        continue;
      }
      String newUrl;
      // A positive delay is appended as "&reportdelay=" plus the number, so a delay of 60000 turns
      // URL u into u + "&reportdelay=60000"; a delay of zero or less sends u unchanged.
      if (delayMillis > 0) {
        newUrl = url +"&reportdelay=" + delayMillis;
      } else {
        newUrl = url;
        Intrinsics.checkExpressionValueIsNotNull(newUrl, "url");
      }
      if (TrackingSender.isDebugEnabled(TrackingSender.INSTANCE)) {
        Log.d(TrackingSender.getTag(TrackingSender.INSTANCE), "\u7ec4\u62fc\u540e\u7684:" + "URL:  " + newUrl);
      }
      TrackingSender.TrackingRequest request = new TrackingSender.TrackingRequest(newUrl);
      ZeusRequestLoader<Boolean> loader = new ZeusRequestLoader<>(context.getApplicationContext(),
              (ZeusRequest) request, new TrackingSender.BooleanResponseParser());
      CloudResult<Boolean> result = loader.load();
      // Success needs the result code to equal TrackingSender's success code of 200 and the parsed
      // value to be true.
      if (result.code == TrackingSender.getSuccessCode(TrackingSender.INSTANCE) && result.obj != null && result.obj) {
        // The key is the URL before reportdelay was appended, which is how failures are stored.
        store.getPendingTasks().remove(url);
        TrackingDao.factory.getInstance(context).deleteTrackRecord(url);
        if (callback != null) {
          callback.onSuccess(url);
        }
        if (TrackingSender.isDebugEnabled(TrackingSender.INSTANCE)) {
          Log.d(TrackingSender.getTag(TrackingSender.INSTANCE), " httpCode  : OK_R : " + url + " : Type " + type);
        }
        continue;
      }

      TrackingSender.dispatchFailure(TrackingSender.INSTANCE, context, store, url, callback, type, time, result);
    }
  }

  TrackingSendTask(Context context, ArrayList urls, long delayMillis, TrackingSender.TrackingCallback callback, String type) {
    this.context = context;
    this.urls = urls;
      this.delayMillis = delayMillis;
    this.callback = callback;
    this.type = type;
  }
}
