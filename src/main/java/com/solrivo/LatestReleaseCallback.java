/*
 * Receives the three stages of a release-info fetch: its start, its result and its failure.
 */
package com.solrivo;

public interface LatestReleaseCallback {
   void onFetching();
   void onFetchSuccess(LatestReleaseInfo e);
   void onFetchFailure(Throwable e);
}
