/*
 * Bundles a horizontal alignment, a vertical alignment and a fill mode into one value object, and
 * offers four ready-made combinations as constants. All three parts must be non-null and are only
 * read through getters after construction; equals and hashCode cover all three.
 */
package com.pribetix.coregraphics.geometry;

import kotlin.jvm.internal.Intrinsics;

public final class FitConfig {

  public FitConfig(HorizontalAlign hAlign, VerticalAlign vAlign, FillMode scaleMode) {
    Intrinsics.checkParameterIsNotNull(hAlign, "hAlign");
    Intrinsics.checkParameterIsNotNull(vAlign, "vAlign");
    Intrinsics.checkParameterIsNotNull(scaleMode, "scaleMode");
    this.hAlign = hAlign;
    this.vAlign = vAlign;
    this.scaleMode = scaleMode;
  }

  private HorizontalAlign hAlign;
  private VerticalAlign vAlign;
  private FillMode scaleMode;


  public final HorizontalAlign getHAlign() {
    return this.hAlign;
  }


  public final FillMode getScaleMode() {
    return this.scaleMode;
  }


  public final VerticalAlign getVAlign() {
    return this.vAlign;
  }


  /**
   * Enum constants compare by identity through Intrinsics.areEqual, so two configs are equal only
   * when all three choices match.
   */
  @Override
  public boolean equals(Object other) {
    if (this != other) {
      boolean r = (other instanceof FitConfig)
        && Intrinsics.areEqual(this.hAlign, ((FitConfig)other).hAlign)
        && Intrinsics.areEqual(this.vAlign, ((FitConfig)other).vAlign)
        && Intrinsics.areEqual(this.scaleMode, ((FitConfig)other).scaleMode);

      return r;
    } else {
      return true;
    }
  }


  @Override
  public int hashCode() {
    // Enum hashCode is identity-based, so these hash values can change between runs and should not
    // be stored.
    return (((this.hAlign != null ? this.hAlign.hashCode() : 0)*31 + (this.vAlign != null ? this.vAlign.hashCode() : 0)) * 31 + (this.scaleMode != null ? this.scaleMode.hashCode() : 0));
  }


  @Override
  public String toString() {
    return "FitConfig(hAlign=" + this.hAlign + ", vAlign=" + this.vAlign + ", scaleMode=" + this.scaleMode + ")";
  }

  /**
   * The companion object holds nothing; the presets are plain static fields of FitConfig.
   */
  public static final Companion companion = new Companion();

  /**
   * Presets are shared instances, and since equals compares values, a new FitConfig built with the
   * same three choices equals the preset.
   */
  public static final FitConfig CENTER_FIT_INSIDE = new FitConfig(
    HorizontalAlign.center, VerticalAlign.center, FillMode.aspectFillInside);
  public static final FitConfig CENTER_FIT_OUTSIDE = new FitConfig(
    HorizontalAlign.center, VerticalAlign.center, FillMode.aspectFillOutside);
  public static final FitConfig LEFT_TOP_STRETCH = new FitConfig(
    HorizontalAlign.left, VerticalAlign.top, FillMode.stretchFill);
  public static final FitConfig CENTER_NONE = new FitConfig(
    HorizontalAlign.center, VerticalAlign.center, FillMode.none);


  public static final class Companion {
  } // class Companion
} // class FitConfig
