/*
 * Final step of the splash screen, run as a task. A launch from the gallery shortcut starts the
 * gallery with two boolean extras. Any other source refreshes the guide host if one exists. In
 * both cases an ad load is started and the splash activity finishes.
 */
package com.fennomex.camera.lite.activites;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalrelin.guide.host.GuideHost;
import com.fennomex.camera.lite.ad.AdManager;

final class CameraSplashRunnable implements Runnable {
  final CameraSplashActivity activity;

  @Override
  public final void run() {
    // TextUtils.equals treats a null source as unequal to the literal, so a null source takes the
    // guide branch.
    if (TextUtils.equals((CharSequence) CameraSplashActivity.getSource(this.activity),
        (CharSequence) "gallery_shortcut")) {
      Intent intent = new Intent((Context) this.activity, GalleryActivity.class);
      intent.putExtra("from_home_show_ad", true);
      intent.putExtra("isFromHomeEdit", true);
      this.activity.startActivity(intent);
    } else {
      GuideHost guideHost = CameraSplashActivity.getGuideHost(this.activity);
      if (guideHost != null) guideHost.refreshIfNeeded();
    }
    AdManager.getInstance((Context) this.activity).loadAd(36, false);
    this.activity.finish();
  }

  CameraSplashRunnable(CameraSplashActivity activity) {
    this.activity = activity;
  }
}
