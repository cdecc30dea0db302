/*
 * Operations a camera menu control exposes to its host: setting crop, position and enabled state,
 * showing, hiding or resetting itself, and reacting to camera and recording events.
 */
package com.fennomex.camera.lite.views.cameracontrols;

import com.fennomex.camera.lite.model.crop.CropType;

public interface MenuControlApi {
  void setCropType(CropType cropType);

  void setCropTypeIndex(int index);

  void setPosition(int position);

  void setControlsEnabled(boolean enabled);

  void setFlashVisible(boolean visible);


  void toggleMenu();

  void onCameraChanged();

  void hideControls();

  void showControls();

  void resetControls();

  boolean isAspectRatioVisible();

  void onRecordStart();

  int getSelectedMode();
}
