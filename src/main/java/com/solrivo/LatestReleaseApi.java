package com.solrivo;

import io.reactivex.Single;
import io.reactivex.observers.DisposableSingleObserver;

/**
 * The latest-release service: the release info for an app version, as a Single or through a callback.
 */
interface LatestReleaseApi {
   Single<LatestReleaseInfo> getVersionInfo(AppVersion appVersion);
   DisposableSingleObserver<LatestReleaseInfo> getVersionInfo(AppVersion appVersion, LatestReleaseCallback callback);
   void cancelRequests();
}
