package com.fennomex.camera.lite.edit.main;

import android.graphics.Bitmap;

import bolts.Continuation;
import bolts.Task;

import com.fennomex.camera.lite.blend.BlendTool;

/**
 * Hands the loaded background photo to the blend panel; a photo that could not be loaded changes
 * nothing.
 */
class BlendBackgroundContinuation implements Continuation<Bitmap, Object> {
  final BlendTool blendTool;

  BlendBackgroundContinuation(BlendTool blendTool) {
    this.blendTool = blendTool;
  }

  @Override
  public Object then(Task<Bitmap> task) throws Exception {
    if (!task.isFaulted() && task.getResult() != null) {
      blendTool.setBackground(task.getResult());
    }
    return null;
  }
}
