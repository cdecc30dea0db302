/*
 * Immutable four-float value with component-wise equality, hashing and a data-style string.
 */
package com.pribetix.coregraphics.geometry;

/**
 * Represents a four-dimensional vector x, y, z, w.
 */
public final class Vector4
{
    private final float x;
    private final float y;
    private final float z;
    private final float w;
    
    public final float getX() {
        return this.x;
    }
    
    public final float getY() {
        return this.y;
    }
    
    public final float getZ() {
        return this.z;
    }
    
    public final float getW() {
        return this.w;
    }
    
    public Vector4(final float x, final float y, final float z, final float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }
    
    @Override
    public boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof Vector4) {
                final Vector4 vector = (Vector4)other;
                // All four components must match under Float.compare, so NaN equals NaN and 0.0
                // differs from -0.0.
                if (Float.compare(this.x, vector.x) == 0 && Float.compare(this.y, vector.y) == 0 && Float.compare(this.z, vector.z) == 0 && Float.compare(this.w, vector.w) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        // Folds the bit patterns of x, y, z and w with factor 31, which agrees with equals because
        // both use the same float identity.
        return ((Float.floatToIntBits(this.x) * 31 + Float.floatToIntBits(this.y)) * 31 + Float.floatToIntBits(this.z)) * 31 + Float.floatToIntBits(this.w);
    }
    
    @Override
    public String toString() {
        // Produces text such as "Vector4(x=1.0, y=2.0, z=3.0, w=4.0)".
        return "Vector4(x=" + this.x + ", y=" + this.y + ", z=" + this.z + ", w=" + this.w + ")";
    }
}
