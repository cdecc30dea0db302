/*
 * Maps three generic controls onto whichever of four distortion filters is the current model:
 * centre, progress and radius. Each method picks the setter by instanceof checks, and a model of
 * any other type is ignored. Progress becomes intensity for the pinch filter, angle for the swirl
 * filter and scale for both bulge filters.
 */
package com.fennomex.camera.lite.edit.warp;

import com.fennomex.camera.lite.gl.ImageRenderer;
import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;
import com.fennomex.camera.lite.model.effect.shader.AdjustablePinchFilter;
import com.fennomex.camera.lite.model.effect.shader.HorizontalBulgeFilter;
import com.fennomex.camera.lite.model.effect.shader.RadialSwirlFilter;
import com.fennomex.camera.lite.model.effect.shader.VerticalBulgeFilter;

public class WarpRenderer extends ImageRenderer {

  public WarpRenderer(BaseGlFilter filter) {
    super(filter);
  }

  public void flipCoordinate(float cx, float cy) {
    // This method checks for null explicitly. setProgress and setRadius need no such check,
    // because instanceof is false for a null model.
    if (getModel() != null) {
      if (getModel() instanceof AdjustablePinchFilter) {
        ((AdjustablePinchFilter) getModel()).setCenter(cx, cy);
      } else if (getModel() instanceof RadialSwirlFilter) {
        ((RadialSwirlFilter) getModel()).setCenter(cx, cy);
      } else if (getModel() instanceof HorizontalBulgeFilter) {
        ((HorizontalBulgeFilter) getModel()).setCenter(cx, cy);
      } else if (getModel() instanceof VerticalBulgeFilter) {
        ((VerticalBulgeFilter) getModel()).setCenter(cx, cy);
      }
    }
  }

  /**
   * WarpControlView sends a rounded whole number here, and EditView-side drags keep it within
   * 0–100.
   */
  public void setProgress(float progress) {
    if (getModel() instanceof AdjustablePinchFilter) {
      ((AdjustablePinchFilter) getModel()).setIntensity(progress);
    } else if (getModel() instanceof RadialSwirlFilter) {
      ((RadialSwirlFilter) getModel()).setAngle(progress);
    } else if (getModel() instanceof HorizontalBulgeFilter) {
      ((HorizontalBulgeFilter) getModel()).setScale(progress);
    } else if (getModel() instanceof VerticalBulgeFilter) {
      ((VerticalBulgeFilter) getModel()).setScale(progress);
    }
  }

  /**
   * Receives the overlay's radius, a fraction of the view height.
   */
  public void setRadius(float r) {
    if (getModel() instanceof AdjustablePinchFilter) {
      ((AdjustablePinchFilter) getModel()).setRadius(r);
    } else if (getModel() instanceof RadialSwirlFilter) {
      ((RadialSwirlFilter) getModel()).setRadius(r);
    } else if (getModel() instanceof HorizontalBulgeFilter) {
      ((HorizontalBulgeFilter) getModel()).setRadius(r);
    } else if (getModel() instanceof VerticalBulgeFilter) {
      ((VerticalBulgeFilter) getModel()).setRadius(r);
    }
  }
}
