/*
 * Fetches the latest release info for an app version over HTTP with Rx2AndroidNetworking and
 * delivers it on the main thread. The callback variant serves a cached result from
 * ClientRequestCache when the cache exists and has not expired; otherwise it makes the network
 * request and stores a successful result in the cache. Network requests carry REQUEST_TAG so
 * cancelRequests can force-cancel them. In testing mode each delivered version is raised by one.
 */
package com.solrivo;

import android.util.Base64;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

final class LatestReleaseApiClient implements LatestReleaseApi {
   /**
    * Shared tag on every update request so cancelRequests can force-cancel all of them at once.
    */
   public static final String REQUEST_TAG = "REQ_UPDATE_APP_INFO";
   /**
    * May be null, in which case every callback request goes to the network and nothing is cached.
    */
   private ClientRequestCache clientRequestCache = null;
   public LatestReleaseApiClient(ClientRequestCache clientRequestCache) {
      this.clientRequestCache = clientRequestCache;
   }
   @Override
   public Single<LatestReleaseInfo> getVersionInfo(AppVersion appVersion) {
      // Cancels any in-flight request with the same tag first, so only the newest query stays
      // active.
      cancelRequests();
      // The dev key is empty when LatestRelease.what() or its options are null.
      String _DEV_KEY = LatestRelease.what() != null && LatestRelease.what().getOptions() != null ? LatestRelease.what().getOptions().getDevKey() : "";
      // Base64 flag 8 is URL_SAFE; ts is the current epoch time in milliseconds, and the response
      // is parsed into LatestReleaseInfo on the io scheduler and observed on the main thread.
      return Rx2AndroidNetworking.get(new String(Base64.decode("aHR0cHM6Ly9jb25nYXBwLmNvbS9hcGkvMi4wL2xhc3Rlc3Qv", 8)))
          .setTag(REQUEST_TAG)
          .setPriority(Priority.HIGH)
          .addHeaders("User-Agent", System.getProperty("http.agent"))
          .addQueryParameter("app_id", appVersion.getAppId())
          .addQueryParameter("client_version", "" + appVersion.getAppVersion())
          .addQueryParameter("client_version_name", appVersion.getAppVersionName())
          .addQueryParameter("hl", appVersion.getLanguage())
          .addQueryParameter("ts", "" + new Date().getTime())
          .addQueryParameter("dev_key", _DEV_KEY)
          .build()
          .getObjectSingle(LatestReleaseInfo.class)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread());
   }
   @Override
   public DisposableSingleObserver<LatestReleaseInfo> getVersionInfo(AppVersion appVersion, final LatestReleaseCallback callback) {
      // Read once per call, so a change to testing mode affects only requests started afterwards.
      final boolean testingModeEnabled = LatestRelease.what() != null && LatestRelease.what().getOptions() != null && LatestRelease.what().getOptions().isTestingMode();
      if (clientRequestCache == null || clientRequestCache.isExpried()) {
         return getVersionInfo(appVersion)
             .doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) {
                   callback.onFetching();
                }
             })
             .subscribeWith(new DisposableSingleObserver<LatestReleaseInfo>() {
                @Override
                public void onSuccess(LatestReleaseInfo re) {
                   if (testingModeEnabled) {
                      // Example: a server version of 12 is delivered as 13 in testing mode, and
                      // the raised object is the one put in the cache.
                      re.setVersion(re.getVersion() + 1);
                   }
                   callback.onFetchSuccess(re);
                   // The cache is written after the callback, and only on success.
                   if (clientRequestCache != null) clientRequestCache.put(re);
                }
                @Override
                public void onError(Throwable e) {
                   callback.onFetchFailure(e);
                }
             });
      } else {
         // Stops any earlier tagged network fetch, so it does not keep running alongside the
         // cached answer.
         cancelRequests();
         // The cached result is emitted on the computation scheduler and delivered on the main
         // thread; onFetching still fires first, so callers see the same sequence as for a network
         // fetch.
         return clientRequestCache.getSingle()
             .subscribeOn(Schedulers.computation())
             .observeOn(AndroidSchedulers.mainThread())
             .doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) {
                   callback.onFetching();
                }
             })
             .subscribeWith(new DisposableSingleObserver<LatestReleaseInfo>() {
                @Override
                public void onSuccess(LatestReleaseInfo re) {
                   if (testingModeEnabled) {
                      re.setVersion(re.getVersion() + 1);
                   }
                   callback.onFetchSuccess(re);
                }
                @Override
                public void onError(Throwable e) {
                   callback.onFetchFailure(e);
                }
             });
      }
   }
   @Override
   public void cancelRequests() {
      AndroidNetworking.forceCancel(REQUEST_TAG);
   }
}
