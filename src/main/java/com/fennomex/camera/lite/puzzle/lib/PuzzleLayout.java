package com.fennomex.camera.lite.puzzle.lib;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * A collage layout: convex areas given in unit coordinates (0..1 across the outer bounds). The
 * areas are mapped onto the outer bounds, shrunk by the padding and rounded by the radian.
 */
public abstract class PuzzleLayout {

    private final List<float[]> unitAreas = new ArrayList<>();
    private final RectF outerBounds = new RectF();
    private float padding;
    private float radian;
    private int color = 0xFFFFFFFF;

    protected PuzzleLayout() {
    }

    /**
     * Adds one area, a convex polygon given as x0, y0, x1, y1, ... in unit coordinates.
     */
    protected final void addArea(float... unitPoints) {
        if (unitPoints.length < 6 || unitPoints.length % 2 != 0) {
            throw new IllegalArgumentException("an area needs at least three points");
        }
        unitAreas.add(unitPoints.clone());
    }

    protected final void addRect(float left, float top, float right, float bottom) {
        addArea(left, top, right, top, right, bottom, left, bottom);
    }

    public final int getPieceCount() {
        return unitAreas.size();
    }

    public final int getAreaCount() {
        return unitAreas.size();
    }

    public final void setOuterBounds(RectF bounds) {
        outerBounds.set(bounds);
    }

    public final RectF getOuterBounds() {
        return new RectF(outerBounds);
    }

    public final void setPadding(float padding) {
        this.padding = Math.max(0f, padding);
    }

    public final float getPadding() {
        return padding;
    }

    public final void setRadian(float radian) {
        this.radian = Math.max(0f, radian);
    }

    public final float getRadian() {
        return radian;
    }

    public final void setColor(int color) {
        this.color = color;
    }

    public final int getColor() {
        return color;
    }

    /**
     * The area's corners in view coordinates, before padding.
     */
    public final PointF[] getAreaPoints(int index) {
        float[] unit = unitAreas.get(index);
        PointF[] points = new PointF[unit.length / 2];
        for (int i = 0; i < points.length; i++) {
            points[i] = new PointF(outerBounds.left + unit[i * 2] * outerBounds.width(),
                    outerBounds.top + unit[i * 2 + 1] * outerBounds.height());
        }
        return points;
    }

    /**
     * The area's corners in view coordinates, each edge moved inward by the padding.
     */
    public final PointF[] getInsetAreaPoints(int index) {
        return inset(getAreaPoints(index), padding);
    }

    public final RectF getAreaBounds(int index) {
        return bounds(getInsetAreaPoints(index));
    }

    /**
     * The padded area as a closed path, each corner rounded with the radian (limited to half the
     * shorter neighbouring edge).
     */
    public final Path getAreaPath(int index) {
        PointF[] p = getInsetAreaPoints(index);
        Path path = new Path();
        int n = p.length;
        if (radian <= 0f) {
            path.moveTo(p[0].x, p[0].y);
            for (int i = 1; i < n; i++) {
                path.lineTo(p[i].x, p[i].y);
            }
            path.close();
            return path;
        }
        for (int i = 0; i < n; i++) {
            PointF prev = p[(i - 1 + n) % n];
            PointF cur = p[i];
            PointF next = p[(i + 1) % n];
            float r = Math.min(radian, Math.min(dist(prev, cur), dist(cur, next)) / 2f);
            PointF a = towards(cur, prev, r);
            PointF b = towards(cur, next, r);
            if (i == 0) {
                path.moveTo(a.x, a.y);
            } else {
                path.lineTo(a.x, a.y);
            }
            path.quadTo(cur.x, cur.y, b.x, b.y);
        }
        path.close();
        return path;
    }

    /**
     * True when the point lies inside the padded area (convex polygon test).
     */
    public final boolean contains(int index, float x, float y) {
        PointF[] p = getInsetAreaPoints(index);
        int sign = 0;
        for (int i = 0; i < p.length; i++) {
            PointF a = p[i];
            PointF b = p[(i + 1) % p.length];
            float cross = (b.x - a.x) * (y - a.y) - (b.y - a.y) * (x - a.x);
            int s = cross > 0 ? 1 : (cross < 0 ? -1 : 0);
            if (s != 0) {
                if (sign != 0 && s != sign) {
                    return false;
                }
                sign = s;
            }
        }
        return true;
    }

    /**
     * Edges shared by areas, without the outer border, as x0, y0, x1, y1 in view coordinates.
     */
    public final List<float[]> getInnerLines() {
        List<float[]> lines = new ArrayList<>();
        for (int i = 0; i < unitAreas.size(); i++) {
            float[] u = unitAreas.get(i);
            int n = u.length / 2;
            for (int k = 0; k < n; k++) {
                float x0 = u[k * 2], y0 = u[k * 2 + 1];
                float x1 = u[((k + 1) % n) * 2], y1 = u[((k + 1) % n) * 2 + 1];
                if (onBorder(x0, y0, x1, y1) || containsLine(lines, x0, y0, x1, y1)) {
                    continue;
                }
                lines.add(new float[] { x0, y0, x1, y1 });
            }
        }
        List<float[]> mapped = new ArrayList<>(lines.size());
        for (float[] l : lines) {
            mapped.add(new float[] {
                    outerBounds.left + l[0] * outerBounds.width(), outerBounds.top + l[1] * outerBounds.height(),
                    outerBounds.left + l[2] * outerBounds.width(), outerBounds.top + l[3] * outerBounds.height() });
        }
        return mapped;
    }

    private static boolean onBorder(float x0, float y0, float x1, float y1) {
        return (x0 == x1 && (x0 == 0f || x0 == 1f)) || (y0 == y1 && (y0 == 0f || y0 == 1f));
    }

    private static boolean containsLine(List<float[]> lines, float x0, float y0, float x1, float y1) {
        for (float[] l : lines) {
            if ((l[0] == x0 && l[1] == y0 && l[2] == x1 && l[3] == y1) || (l[0] == x1 && l[1] == y1 && l[2] == x0 && l[3] == y0)) {
                return true;
            }
        }
        return false;
    }

    private static float dist(PointF a, PointF b) {
        return (float) Math.hypot(b.x - a.x, b.y - a.y);
    }

    private static PointF towards(PointF from, PointF to, float d) {
        float len = dist(from, to);
        if (len == 0f) {
            return new PointF(from.x, from.y);
        }
        return new PointF(from.x + (to.x - from.x) * d / len, from.y + (to.y - from.y) * d / len);
    }

    private static RectF bounds(PointF[] p) {
        RectF r = new RectF(p[0].x, p[0].y, p[0].x, p[0].y);
        for (PointF q : p) {
            r.union(q.x, q.y);
        }
        return r;
    }

    /**
     * Moves every edge of a convex polygon inward by d and intersects neighbouring edges.
     */
    static PointF[] inset(PointF[] p, float d) {
        int n = p.length;
        if (d <= 0f) {
            return p;
        }
        float area = 0f;
        for (int i = 0; i < n; i++) {
            PointF a = p[i];
            PointF b = p[(i + 1) % n];
            area += a.x * b.y - b.x * a.y;
        }
        // For positive signed area (counter-clockwise in y-down view space), the inward normal of
        // edge a->b is (-(b.y - a.y), b.x - a.x); otherwise the opposite.
        float orient = area > 0 ? 1f : -1f;
        float[][] lines = new float[n][4];
        for (int i = 0; i < n; i++) {
            PointF a = p[i];
            PointF b = p[(i + 1) % n];
            float dx = b.x - a.x;
            float dy = b.y - a.y;
            float len = (float) Math.hypot(dx, dy);
            float nx = -dy / len * orient * d;
            float ny = dx / len * orient * d;
            lines[i][0] = a.x + nx;
            lines[i][1] = a.y + ny;
            lines[i][2] = b.x + nx;
            lines[i][3] = b.y + ny;
        }
        PointF[] out = new PointF[n];
        for (int i = 0; i < n; i++) {
            float[] l1 = lines[(i - 1 + n) % n];
            float[] l2 = lines[i];
            out[i] = intersect(l1, l2, p[i]);
        }
        return out;
    }

    private static PointF intersect(float[] l1, float[] l2, PointF fallback) {
        float x1 = l1[0], y1 = l1[1], x2 = l1[2], y2 = l1[3];
        float x3 = l2[0], y3 = l2[1], x4 = l2[2], y4 = l2[3];
        float den = (x1 - x2) * (y3 - y4) - (y1 - y2) * (x3 - x4);
        if (Math.abs(den) < 1e-6f) {
            // Parallel neighbours: the shifted start of the second edge.
            return new PointF(x3, y3);
        }
        float t = ((x1 - x3) * (y3 - y4) - (y1 - y3) * (x3 - x4)) / den;
        return new PointF(x1 + t * (x2 - x1), y1 + t * (y2 - y1));
    }
}
