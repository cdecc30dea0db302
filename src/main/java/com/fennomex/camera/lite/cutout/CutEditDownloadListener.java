/*
 * Relays a store download to the editor. Start and progress drive the optional loading layout.
 * Success marks the material as VIP, stores the downloaded file as its extra text and hands it to
 * showMaterial. Failure opens the retry dialog, and the loading animation stops after the activity
 * call in both end cases.
 */
package com.fennomex.camera.lite.cutout;

import com.apollo.downloadlibrary.DownloadInfo;
import com.fennomex.camera.lite.cutout.ui.loading.OperationAnimationLayout;
import com.fennomex.camera.lite.store.download.DownloadCallback;
import com.fennomex.camera.lite.store.material.StoreMaterial;

class CutEditDownloadListener implements DownloadCallback {
  final CutEditActivity activity;
  final OperationAnimationLayout layout;
  final StoreMaterial material;

  @Override
  public void onCompleted(String file) {
    material.setVip(true);
    // The material is the activity's own object, so a later loadContent would see non-empty extra
    // text and skip downloading it again.
    material.setExtraText(file);
    activity.showMaterial(material);
    if (layout != null) layout.stopLoading();
  }

  @Override
  public void onProgress(int progress) {
    if (layout != null) layout.setProgress(progress);
  }

  @Override
  public void onStart() {
    if (layout != null) layout.startLoading();
  }

  @Override
  public void onFailed(DownloadInfo info) {
    activity.openUgcEditor();
    if (layout != null) layout.stopLoading();
  }

  CutEditDownloadListener(CutEditActivity activity, OperationAnimationLayout layout, StoreMaterial material) {
    this.activity = activity;
    this.layout = layout;
    this.material = material;
  }
}
