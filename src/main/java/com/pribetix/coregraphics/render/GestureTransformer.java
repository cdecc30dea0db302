package com.pribetix.coregraphics.render;

import com.pribetix.coregraphics.geometry.Matrix2D;
import com.pribetix.coregraphics.geometry.Point2;
import com.pribetix.coregraphics.geometry.PointMathKt;

/**
 * Scales, rotates and moves an entity so that two tracked points keep their place on it (a
 * two-finger pinch, or the resize handle against the entity's centre).
 */
public final class GestureTransformer {

    private final BitmapEntity entity;
    private Matrix2D startMatrix;
    private Point2 start1;
    private Point2 start2;

    public GestureTransformer(BitmapEntity entity) {
        this.entity = entity;
    }

    public final void beginGesture(Point2 p1, Point2 p2) {
        startMatrix = entity.getMatrix();
        start1 = p1;
        start2 = p2;
    }

    public final void applyGesture(Point2 p1, Point2 p2) {
        if (startMatrix == null) {
            beginGesture(p1, p2);
            return;
        }
        float startDistance = PointMathKt.distance(start1, start2);
        if (startDistance == 0f) {
            return;
        }
        float scale = PointMathKt.distance(p1, p2) / startDistance;
        float rotation = PointMathKt.angle(p1, p2) - PointMathKt.angle(start1, start2);
        // Around the first start point: to the origin, scale and turn, then to the new first point.
        Matrix2D gesture = Matrix2D.translation(-start1.getX(), -start1.getY())
                .concat(Matrix2D.scale(scale, scale))
                .concat(Matrix2D.rotation(rotation))
                .concat(Matrix2D.translation(p1.getX(), p1.getY()));
        entity.setMatrix(startMatrix.concat(gesture));
    }
}
