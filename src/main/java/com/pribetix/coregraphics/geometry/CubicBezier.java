/*
 * Models a cubic Bézier curve by its start, two control points and end, and answers geometric
 * queries on it: position and derivative at a parameter, a perpendicular segment, splitting at a
 * parameter, and arc length by numerical integration. The Companion builds a curve that passes
 * through four given points by chord-length parameterization, using the four Bernstein weight
 * objects and ControlPointSolver. It also holds the closed-form subdivision that split relies on.
 * arcLength depends on tangentAt, and normalSegmentAt combines pointAt, tangentAt and
 * ControlReflector.
 */
package com.pribetix.coregraphics.geometry;

import java.util.List;
import kotlin._Assertions;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/** 3次贝塞尔结构 */
public final class CubicBezier {

  /**
   * Shared stateless helper instance; fromPoints and split both call through it.
   */
  public static final Companion Companion = new Companion();

  /**
   * The curve through the four points (Companion.fromCurvePoints).
   */
  public static final CubicBezier fromPoints(Point2 start, Point2 curvePoint1, Point2 curvePoint2, Point2 end) {
    // Unlike the constructor, the two middle arguments are points on the curve, not control
    // points; the returned curve's controls are solved so that it passes through them.
    return Companion.fromCurvePoints(start, curvePoint1, curvePoint2, end);
  }


  /**
   * Points are kept as given, with nulls rejected by the Kotlin checks before any field is set.
   */
  public CubicBezier(Point2 start, Point2 control1, Point2 control2, Point2 end) {
    Intrinsics.checkParameterIsNotNull(start, "start");
    Intrinsics.checkParameterIsNotNull(control1, "control1");
    Intrinsics.checkParameterIsNotNull(control2, "control2");
    Intrinsics.checkParameterIsNotNull(end, "end");
    this.start = start;
    this.control1 = control1;
    this.control2 = control2;
    this.end = end;
  }

  private Point2 start;
  private Point2 control1;
  private Point2 control2;
  private Point2 end;

  /**
   * Multiplies both coordinates by s; used to form the derivative control differences.
   */
  private final Point2 scale(float s, Point2 vector) {
    return new Point2(vector.getX() * s, s * vector.getY());
  }

  /**
   * Evaluates the Bernstein form directly: t = 0 returns start and t = 1 returns end, and values
   * outside 0 to 1 extrapolate along the same polynomial.
   */
  public final Point2 pointAt(float t) {
    float oneMinusT = 1 - t;
    float t2 = t * t;
    float t3 = t2 * t;
    float omt2 = oneMinusT * oneMinusT;
    float omt3 = omt2 * oneMinusT;
    float x
      = this.start.getX() * omt3
        + this.control1.getX() * 3 * omt2 * t
        + this.control2.getX() * 3 * oneMinusT * t2
        + this.end.getX() * t3;
    float y
      = this.start.getY() * omt3
        + this.control1.getY() * 3 * omt2 * t
        + this.control2.getY() * 3 * oneMinusT * t2
        + this.end.getY() * t3;

    return new Point2(x, y);
  }


  public final List<CubicBezier> split(float t) {
    // t must lie strictly between 0 and 1; this check runs only when Kotlin assertions are
    // enabled.
    if (_Assertions.ENABLED && !((t > 0) && (t < 1))) {
      throw new AssertionError("Assertion failed");
    }

    // Points 0 to 3 define the part from 0 to t and points 4 to 7 the part from t to 1; points 3
    // and 4 coincide at pointAt(t).
    List<Point2> subPoints = Companion.splitCurve(this.start, this.control1
      , this.control2, this.end, t);

    return CollectionsKt.listOf(
      new CubicBezier(subPoints.get(0), subPoints.get(1), subPoints.get(2), subPoints.get(3)),
      new CubicBezier(subPoints.get(4), subPoints.get(5), subPoints.get(6), subPoints.get(7))
      );
  }


  /**
   * Adding the tangent to the point and turning that a quarter turn around the point gives a point
   * along the normal; the segment runs from the curve point to the result of reflectControl.
   */
  public final Line2D normalSegmentAt(float t, float length) {
    Point2 point = this.pointAt(t);
    Point2 normal = point.plus(this.tangentAt(t));
    Point2 outerControl = ControlReflector.reflectControl(normal, point, length);
    return new Line2D(point, outerControl, LineType.Segment);
  }


  /**
   * The derivative is a quadratic Bézier over the three control differences, each scaled by 3; at
   * t = 0 it equals 3(control1 − start), and its length is the speed that arcLength integrates.
   */
  public final Point2 tangentAt(float t) {
    Point2 d0 = this.scale(3.0f, this.control1.minus(this.start));
    Point2 d1 = this.scale(3.0f, this.control2.minus(this.control1));
    Point2 d2 = this.scale(3.0f, this.end.minus(this.control2));
    float oneMinusT = (1 - t);
    float x = d0.getX() * oneMinusT * oneMinusT
      + d1.getX() * 2 * oneMinusT * t
      + d2.getX() * t * t;
    float y = d0.getY() * oneMinusT * oneMinusT
      + d1.getY() * 2 * oneMinusT * t
      + d2.getY() * t * t;
    return new Point2(x, y);
  }

  /** 用Gauss-Legendre积分计算弧长 */
  public final double arcLength() {
    double sum = 0.0;
    int i = 0;
    for (int count = LEGENDRE_NODES.size(); i < count; i += 1) {
      // Maps each node from the interval −1 to 1 onto the parameter range 0 to 1; the node and
      // weight lists must keep the same length and order.
      double x = LEGENDRE_NODES.get(i) * 0.5 + 0.5;
      float speed = this.tangentAt((float)x).length();
      sum += LEGENDRE_WEIGHTS.get(i) * speed;
    }
    // The factor 0.5 is the width of 0 to 1 relative to −1 to 1. Example: start (0, 0), controls
    // (1, 0) and (2, 0), end (3, 0) give a constant speed of 3, and the 24 weights sum to 2, so
    // the result is 0.5 · 3 · 2 = 3.
    return 0.5 * sum;
  }


  /**
   * Compares the four points with their own equals; hashCode mixes the same four in the same
   * order.
   */
  @Override
  public boolean equals(Object other) {
    if (this != other) {
      boolean r = (other instanceof CubicBezier)
        && Intrinsics.areEqual(this.start, ((CubicBezier)other).start)
        && Intrinsics.areEqual(this.control1, ((CubicBezier)other).control1)
        && Intrinsics.areEqual(this.control2, ((CubicBezier)other).control2)
        && Intrinsics.areEqual(this.end, ((CubicBezier)other).end);

      return r;
    } else {
      return true;
    }
  }


  @Override
  public int hashCode() {
    return (((this.start != null ? this.start.hashCode() : 0)*31 + (this.control1 != null ? this.control1.hashCode() : 0)) * 31 + (this.control2 != null ? this.control2.hashCode() : 0)) * 31 + (this.end != null ? this.end.hashCode() : 0);
  }


  @Override
  public String toString() {
    return "Bezier3Segment(start=" + this.start + ", control1=" + this.control1 + ", control2=" + this.control2 + ", end=" + this.end + ")";
  }

  /**
   * Nodes come in ± pairs, and entry i here pairs with entry i of LEGENDRE_WEIGHTS.
   */
  private static final List<Double> LEGENDRE_NODES = CollectionsKt.listOf(-0.06405689286260563,
    0.06405689286260563,
    -0.1911188674736163,
    0.1911188674736163,
    -0.3150426796961634,
    0.3150426796961634,
    -0.4337935076260451,
    0.4337935076260451,
    -0.5454214713888396,
    0.5454214713888396,
    -0.6480936519369755,
    0.6480936519369755,
    -0.7401241915785544,
    0.7401241915785544,
    -0.820001985973903,
    0.820001985973903,
    -0.8864155270044011,
    0.8864155270044011,
    -0.9382745520027328,
    0.9382745520027328,
    -0.9747285559713095,
    0.9747285559713095,
    -0.9951872199970213,
    0.9951872199970213);

  private static final List<Double> LEGENDRE_WEIGHTS = CollectionsKt.listOf(0.12793819534675216,
    0.12793819534675216,
    0.1258374563468283,
    0.1258374563468283,
    0.12167047292780339,
    0.12167047292780339,
    0.1155056680537256,
    0.1155056680537256,
    0.10744427011596563,
    0.10744427011596563,
    0.09761865210411388,
    0.09761865210411388,
    0.08619016153195327,
    0.08619016153195327,
    0.0733464814110803,
    0.0733464814110803,
    0.05929858491543678,
    0.05929858491543678,
    0.04427743881741981,
    0.04427743881741981,
    0.028531388628933663,
    0.028531388628933663,
    0.0123412297999872,
    0.0123412297999872);

  public static final class Companion {

    /**
     * Chord-length parameterization: u1 and u2 are the fractions of the polyline length reached at
     * curvePoint1 and curvePoint2, and the controls are solved so that the curve hits each point
     * at its fraction. Example: (0, 0), (1, 0), (2, 0), (3, 0) give u1 = 1/3, u2 = 2/3 and
     * controls (1, 0) and (2, 0).
     */
    public final CubicBezier fromCurvePoints(
      Point2 start, Point2 curvePoint1, Point2 curvePoint2, Point2 end) {
      Intrinsics.checkParameterIsNotNull(start, "start");
      Intrinsics.checkParameterIsNotNull(curvePoint1, "curvePoint1");
      Intrinsics.checkParameterIsNotNull(curvePoint2, "curvePoint2");
      Intrinsics.checkParameterIsNotNull(end, "end");
      BernsteinBasis0 basis0 = BernsteinBasis0.INSTANCE;
      BernsteinBasis1 basis1 = BernsteinBasis1.INSTANCE;
      BernsteinBasis2 basis2 = BernsteinBasis2.INSTANCE;
      BernsteinBasis3 basis3 = BernsteinBasis3.INSTANCE;
      ControlPointSolver solveCP = ControlPointSolver.INSTANCE;

      float d0 = (PointMathKt.distance(curvePoint1, start));
      float d1 = (PointMathKt.distance(curvePoint2, curvePoint1));
      float d2 = (PointMathKt.distance(end, curvePoint2));
      // If all four points coincide, the sum is 0 and u1 and u2 become NaN.
      float denominator = d0 + d1 + d2;
      float u1 = d0 / denominator;
      float u2 = (d0 + d1) / denominator;

      float start_x = start.getX();
      float start_y = start.getY();
      float curvePoint1_x = curvePoint1.getX();
      float curvePoint1_y = curvePoint1.getY();
      float curvePoint2_x = curvePoint2.getX();
      float curvePoint2_y = curvePoint2.getY();
      float end_x = end.getX();
      float end_y = end.getY();

      // Each right-hand side moves the known start and end terms over, leaving the two unknown
      // controls for one coordinate; x and y are solved separately with the same coefficients.
      Point2 result_x = solveCP.solve(
        basis1.basis(u1),
        basis2.basis(u1),
        curvePoint1_x - basis0.basis(u1) * start_x - basis3.basis(u1) * end_x,
        basis1.basis(u2),
        basis2.basis(u2),
        curvePoint2_x - basis0.basis(u2) * start_x - basis3.basis(u2) * end_x
        );
      Point2 result_y = solveCP.solve(
        basis1.basis(u1),
        basis2.basis(u1),
        curvePoint1_y - basis0.basis(u1) * start_y - basis3.basis(u1) * end_y,
        basis1.basis(u2),
        basis2.basis(u2),
        curvePoint2_y - basis0.basis(u2) * start_y - basis3.basis(u2) * end_y
        );
      // Each solve returns the control1 coordinate in its x field and the control2 coordinate in
      // its y field, so the coordinates are regrouped here.
      return new CubicBezier(start, new Point2(result_x.getX(), result_y.getX()),
        new Point2(result_x.getY(), result_y.getY()), end);
    } // fromCurvePoints()


    /**
     * Closed-form de Casteljau subdivision returning the eight control points of both halves.
     */
    private final List<Point2> splitCurve(Point2 p0, Point2 p1, Point2 p2, Point2 p3, float t) {
      float t2 = t * t;
      float t3 = t2 * t;
      // mt is t − 1, not 1 − t, so odd powers of it enter with a minus sign; for example q1 = t·p1
      // + (1 − t)·p0, which at t = 0.5 is the midpoint of p0 and p1.
      float mt = t - 1;
      float mt2 = mt * mt;
      float mt3 = mt2 * mt;
      float q0x = p0.getX();
      float q0y = p0.getY();
      float q1x = p1.getX() * t - p0.getX() * mt;
      float q1y = p1.getY() * t - p0.getY() * mt;
      float q2x = p2.getX() * t2 - p1.getX() * 2 * t * mt + p0.getX() * mt2;
      float q2y = p2.getY() * t2 - p1.getY() * 2 * t * mt + p0.getY() * mt2;
      float q3x = p3.getX() * t3 - p2.getX() * 3 * t2 * mt + p1.getX() * 3 * t * mt2 - p0.getX() * mt3;
      float q3y = p3.getY() * t3 - p2.getY() * 3 * t2 * mt + p1.getY() * 3 * t * mt2 - p0.getY() * mt3;
      float q4x = q3x;
      float q4y = q3y;
      float q5x = p3.getX() * t2 - p2.getX() * 2 * t * mt + p1.getX() * mt2;
      float q5y = p3.getY() * t2 - p2.getY() * 2 * t * mt + p1.getY() * mt2;
      float q6x = p3.getX() * t - p2.getX() * mt;
      float q6y = p3.getY() * t - p2.getY() * mt;
      float q7x = p3.getX();
      float q7y = p3.getY();
      return CollectionsKt.listOf(new Point2(q0x, q0y), new Point2(q1x, q1y), new Point2(q2x, q2y), new Point2(q3x, q3y)
        , new Point2(q4x, q4y), new Point2(q5x, q5y),  new Point2(q6x, q6y), new Point2(q7x, q7y)
        );
    } // split()
  } // class Companion
}
