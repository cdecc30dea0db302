package com.pribetix.coregraphics.render;

import android.graphics.Bitmap;

import com.pribetix.coregraphics.geometry.Matrix2D;
import com.pribetix.coregraphics.geometry.Point2;
import com.pribetix.coregraphics.geometry.PointMathKt;
import com.pribetix.coregraphics.geometry.Rect2;
import com.pribetix.coregraphics.geometry.Size2;

/**
 * A bitmap placed in a Scene by an affine matrix from bitmap pixels to scene pixels (a sticker).
 */
public class BitmapEntity implements QuadCorners {

    private final Bitmap bitmap;
    private final Sprite sprite;
    private Matrix2D matrix = Matrix2D.IDENTITY;
    private int zOrder;
    private Scene scene;

    public BitmapEntity(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.sprite = new Sprite("entity", bitmap, new SingleInputFilter(), new PlaneGeometry(1, 1));
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    final Sprite getSprite() {
        return sprite;
    }

    final void setScene(Scene scene) {
        this.scene = scene;
    }

    public final Scene getScene() {
        return scene;
    }

    public final int getZOrder() {
        return zOrder;
    }

    public final void setZOrder(int zOrder) {
        this.zOrder = zOrder;
    }

    public final void setBlendMode(BlendMode blendMode) {
        sprite.setBlendMode(blendMode);
    }

    public final BlendMode getBlendMode() {
        return sprite.getBlendMode();
    }

    public final Matrix2D getMatrix() {
        return matrix;
    }

    public final void setMatrix(Matrix2D matrix) {
        this.matrix = matrix;
    }

    /**
     * Places the bitmap by the matrix (bitmap pixels to scene pixels), replacing the placement.
     */
    public final void attachTo(Matrix2D matrix) {
        this.matrix = matrix;
    }

    /**
     * Applies a further transform in scene space.
     */
    public final void transformBy(Matrix2D transform) {
        this.matrix = this.matrix.concat(transform);
    }

    private Point2 corner(float x, float y) {
        return new Point2(x, y).transform(matrix);
    }

    @Override
    public final Point2 getTopLeft() {
        return corner(0f, 0f);
    }

    @Override
    public final Point2 getTopRight() {
        return corner(bitmap.getWidth(), 0f);
    }

    @Override
    public final Point2 getBottomLeft() {
        return corner(0f, bitmap.getHeight());
    }

    @Override
    public final Point2 getBottomRight() {
        return corner(bitmap.getWidth(), bitmap.getHeight());
    }

    public final Point2 getCenter() {
        return corner(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
    }

    /**
     * Moves the entity so its centre lands on the point.
     */
    public final void setCenter(Point2 center) {
        Point2 current = getCenter();
        transformBy(Matrix2D.translation(center.getX() - current.getX(), center.getY() - current.getY()));
    }

    /**
     * Axis-aligned bounds of the four corners in scene pixels.
     */
    public final Rect2 getBounds() {
        Point2[] corners = { getTopLeft(), getTopRight(), getBottomLeft(), getBottomRight() };
        float minX = corners[0].getX(), maxX = minX, minY = corners[0].getY(), maxY = minY;
        for (Point2 p : corners) {
            minX = Math.min(minX, p.getX());
            maxX = Math.max(maxX, p.getX());
            minY = Math.min(minY, p.getY());
            maxY = Math.max(maxY, p.getY());
        }
        return new Rect2(minX, minY, maxX - minX, maxY - minY);
    }

    /**
     * Scale of the placement (length of the transformed unit x vector).
     */
    public final float getScale() {
        return (float) Math.hypot(matrix.getA(), matrix.getB());
    }

    public final float getRotation() {
        return PointMathKt.angle(Point2.ZERO, new Point2(matrix.getA(), matrix.getB()));
    }

    /**
     * True when the point, mapped back into bitmap pixels, falls inside the bitmap.
     */
    public final boolean contains(Point2 point) {
        Point2 local = point.transform(matrix.invert());
        return local.getX() >= 0f && local.getY() >= 0f && local.getX() <= bitmap.getWidth() && local.getY() <= bitmap.getHeight();
    }

    /**
     * Asks for the scene to be drawn again (the renderer draws continuously, so the next frame
     * shows the change).
     */
    public final void redrawScene() {
        // Rendering runs every frame; the entity's new state is picked up by the next one.
    }

    final void draw(Matrix2D view) {
        sprite.getGeometry().setVertexTransform(GlHelper.INSTANCE
                .textureMatrix(new Size2(bitmap.getWidth(), bitmap.getHeight())).concat(matrix).concat(view));
        sprite.draw();
    }
}
