/*
 * Handles the consent answer for sharing from the bottom control. A grant starts the share and
 * then reports a stats event, while a denial does nothing.
 */
package com.fennomex.camera.lite.gallery.view;

import android.app.Activity;

import com.zalrelin.manager.api.ConsentFeature;
import com.fennomex.camera.lite.analytics.StatsReporter;
import com.fennomex.camera.lite.globalprop.ShareMessageConfig;
import com.fennomex.camera.lite.share.ShareLauncher;

import privacy.consent.callback.ConsentCallback;

import java.util.ArrayList;

/**
 * The share consent's answer. Once granted it launches the share of shareList from the control's
 * context, which must be an Activity.
 */
class ShareDialogCallback extends ConsentCallback {

  final PhotoBottomControl bottomControl;
  final ArrayList shareList;

  ShareDialogCallback(PhotoBottomControl bottomControl, ArrayList shareList) {
    this.bottomControl = bottomControl;
    this.shareList = shareList;
  }

  @Override
  protected void onGranted(boolean fantasyChoosed,
      ArrayList<ConsentFeature> chooseApplist) {
    // A single item passes true to startShare and several items pass false. Both calls use the
    // share message built for the photos_page key.
    if (shareList.size() == 1) {
      ShareLauncher.startShare((Activity) bottomControl.context, shareList,
          true, ShareMessageConfig.getInstance().buildShareMessage
              ("photos_page"), 1);
    } else {
      ShareLauncher.startShare((Activity) bottomControl.context, shareList,
          false, ShareMessageConfig.getInstance().buildShareMessage
              ("photos_page"), 1);
    }
    // The stats event is recorded after the share has been started and is tagged with the
    // control's source.
    StatsReporter.reportFromSource("share_dialog",
        bottomControl.source);
  }

  @Override
  protected void onDenied(boolean fantasyChoosed,
      ArrayList<ConsentFeature> chooseApplist) {

  }
}
