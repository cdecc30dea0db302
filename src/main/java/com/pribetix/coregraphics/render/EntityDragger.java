package com.pribetix.coregraphics.render;

import com.pribetix.coregraphics.geometry.Matrix2D;
import com.pribetix.coregraphics.geometry.Point2;

/**
 * Moves an entity with a dragging finger.
 */
public final class EntityDragger {

    private final BitmapEntity entity;
    private Point2 last;

    public EntityDragger(BitmapEntity entity) {
        this.entity = entity;
    }

    public final void beginDrag(Point2 point) {
        last = point;
    }

    /**
     * Moves the entity by the finger's movement since the last call.
     */
    public final void dragBy(Point2 point) {
        if (last == null) {
            last = point;
            return;
        }
        entity.transformBy(Matrix2D.translation(point.getX() - last.getX(), point.getY() - last.getY()));
        last = point;
    }
}
