/*
 * Integer view-ID constants: one for each loading-indicator style name, from BallBeat through
 * TriangleSkewSpin, plus IDs for two layout views. Each constant is a fixed compile-time int, so
 * code refers to these names instead of raw numbers.
 */
package com.tools.unionad;

public final class R$id {
  public static final int BallBeat = 0x7f090004;

  public static final int BallClipRotate = 0x7f090005;

  public static final int BallClipRotateMultiple = 0x7f090006;

  public static final int BallClipRotatePulse = 0x7f090007;

  public static final int BallGridBeat = 0x7f090008;

  public static final int BallGridPulse = 0x7f090009;

  public static final int BallPulse = 0x7f09000a;

  public static final int BallPulseRise = 0x7f09000b;

  public static final int BallPulseSync = 0x7f09000c;

  public static final int BallRotate = 0x7f09000d;

  public static final int BallScale = 0x7f09000e;

  public static final int BallScaleMultiple = 0x7f09000f;

  public static final int BallScaleRipple = 0x7f090010;

  public static final int BallScaleRippleMultiple = 0x7f090011;

  public static final int BallSpinFadeLoader = 0x7f090012;

  public static final int BallTrianglePath = 0x7f090013;

  public static final int BallZigZag = 0x7f090014;

  public static final int BallZigZagDeflect = 0x7f090015;

  public static final int CubeTransition = 0x7f090017;

  public static final int LineScale = 0x7f09001c;

  public static final int LineScaleParty = 0x7f09001d;

  public static final int LineScalePulseOut = 0x7f09001e;

  public static final int LineScalePulseOutRapid = 0x7f09001f;

  public static final int LineSpinFadeLoader = 0x7f090020;

  public static final int Pacman = 0x7f09002a;

  public static final int SemiCircleSpin = 0x7f090030;

  public static final int SquareSpin = 0x7f090031;

  public static final int TriangleSkewSpin = 0x7f090036;

  /**
   * These two are IDs of views in layouts, not style names.
   */
  public static final int dialog_root_view = 0x7f090231;

  public static final int loading_view = 0x7f09044c;

  /**
   * The private constructor keeps this a constants-only class.
   */
  private R$id() {}
}
