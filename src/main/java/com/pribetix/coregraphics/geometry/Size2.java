/*
 * Immutable pair of float width and height with value equality; toRect places it at the origin.
 */
package com.pribetix.coregraphics.geometry;

/**
 * The dimensions of a geometric object (Rect2) in two-dimensional space defined by its height and width.
 */
public final class Size2
{
    private final float width;
    private final float height;
    
    public final float getWidth() {
        return this.width;
    }
    
    public final float getHeight() {
        return this.height;
    }
    
    /**
     * Builds a new rect at (0,0) on each call: size 3×4 gives x 0, y 0, w 3, h 4.
     */
    public final Rect2 toRect() {
        return new Rect2(0.0f, 0.0f, this.width, this.height);
    }
    
    @Override
    public boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof Size2) {
                final Size2 size = (Size2)other;
                // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike
                // ==, and hashCode uses floatToIntBits so it agrees with that rule.
                if (Float.compare(this.width, size.width) == 0 && Float.compare(this.height, size.height) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        int result = Float.floatToIntBits(this.width);
        result = result * 31 + Float.floatToIntBits(this.height);
        return result;
    }
    
    @Override
    public String toString() {
        return "Size(width=" + this.width + ", height=" + this.height + ")";
    }
    
    public Size2(final float width, final float height) {
        this.width = width;
        this.height = height;
    }
}
