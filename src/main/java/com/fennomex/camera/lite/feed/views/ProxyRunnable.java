/*
 * Runnable that calls triggerReportVisible on its HomeFeedView each time it runs.
 */
package com.fennomex.camera.lite.feed.views;

final class ProxyRunnable implements Runnable {
  final HomeFeedView owner;

  @Override
  public final void run() {
    owner.triggerReportVisible();
  }

  ProxyRunnable(HomeFeedView feedView) {
    owner = feedView;
  }
}
