/*
 * Holds an axis-aligned rect as an origin point and a size and derives corners, centre,
 * containment and two affine mappings from them. pointAt turns fractions of the width and height
 * into a point; bottomRight, center and fitInto use it to find anchors. fitInto chooses scale
 * factors from a FillMode, then a translation that lines up the alignment anchors of the scaled
 * rect and the target. transformTo stretches this rect exactly onto another. The companion holds
 * one shared empty rect and builds rects around a centre point.
 */
package com.pribetix.coregraphics.geometry;

import kotlin.jvm.internal.Intrinsics;

/**
 * An axis-aligned rectangle in two-dimensional coordinate space.
 */
public final class Rect2
{
    /**
     * Both parts are set once in the constructor and rejected there if null; width and height are
     * not checked for sign.
     */
    private final Point2 origin;
    private final Size2 size;
    private static final Rect2 EMPTY;
    public static final Companion Companion;
    
    public final Point2 getOrigin() {
        return this.origin;
    }
    
    public final Size2 getSize() {
        return this.size;
    }
    
    public final float getWidth() {
        return this.getSize().getWidth();
    }
    
    public final float getHeight() {
        return this.getSize().getHeight();
    }
    
    public final Point2 pointAt(final float fx, final float fy) {
        // fx and fy are fractions of the size measured from the origin: (0,0) is the origin and
        // (1,1) the far corner, and values outside 0..1 give points outside the rect.
        return new Point2(this.getOrigin().getX() + this.getSize().getWidth() * fx, this.getOrigin().getY() + this.getSize().getHeight() * fy);
    }
    
    public final Point2 topLeft() {
        return this.getOrigin();
    }
    
    public final Point2 topRight() {
        return new Point2(this.getOrigin().getX() + this.getSize().getWidth(), this.getOrigin().getY());
    }
    
    public final Point2 bottomLeft() {
        return new Point2(this.getOrigin().getX(), this.getOrigin().getY() + this.getSize().getHeight());
    }
    
    public final Point2 bottomRight() {
        return this.pointAt(1.0f, 1.0f);
    }
    
    public final Point2 center() {
        return this.pointAt(0.5f, 0.5f);
    }
    
    public final Matrix2D fitInto(final Rect2 rect, final FitConfig config) {
        Intrinsics.checkParameterIsNotNull(rect, "rect");
        Intrinsics.checkParameterIsNotNull(config, "config");
        final float x = this.getOrigin().getX();
        final float y = this.getOrigin().getY();
        final float width = this.getSize().getWidth();
        final float height = this.getSize().getHeight();
        final float width2 = rect.getSize().getWidth();
        final float height2 = rect.getSize().getHeight();
        float scaleY;
        float scaleX;
        // With none both scales stay 1, so only the alignment translation applies.
        if (config.getScaleMode() != FillMode.none) {
            final FillMode mode = config.getScaleMode();
            boolean keepsAspect;
            switch (mode) {
                case aspectFillInside:
                case aspectFillOutside:
                case aspectFillWidth:
                case aspectFillHeight:
                    keepsAspect = true;
                    break;
                default:
                    keepsAspect = false;
                    break;
            }
            if (keepsAspect) {
                // whether the scale is taken from the widths rather than the heights
                boolean isFit = false;
                switch (config.getScaleMode()) {
                    case aspectFillInside:
                        // Inside uses the widths when this rect is relatively wider, so both sides
                        // fit: 200×100 into 100×100 has ratio 2 > 1, giving scale 0.5 and a 100×50
                        // result.
                        isFit = width / height > width2 / height2;
                        break;
                    case aspectFillOutside:
                        // Outside does the reverse so the target is covered: the same 200×100 into
                        // 100×100 uses the heights, factor 1, and stays 200×100.
                        isFit = width / height < width2 / height2;
                        break;
                    case aspectFillWidth:
                        isFit = true;
                        break;
                    case aspectFillHeight:
                        // aspectFillHeight leaves isFit false, so the height ratio is used.
                        break;
                    default:
                        isFit = true;
                        break;
                }
                scaleX = (scaleY = (isFit ? (width2 / width) : (height2 / height)));
            }
            else {
                // Only stretchFill reaches here; each axis scales on its own, so the aspect ratio
                // may change, and a zero width or height in this rect makes a factor infinite or
                // NaN.
                scaleX = width2 / width;
                scaleY = height2 / height;
            }
        }
        else {
            scaleX = 1.0f;
            scaleY = 1.0f;
        }
        final float scaleXInPlace = scaleX;
        final float scaleYInPlace = scaleY;
        // Scaling moves the origin from x to scaleX·x, so this rect holds the scaled size at an
        // offset of scaleX·x - x; the final translation subtracts x again to cancel it.
        final Rect2 rectCorrected = new Rect2(scaleX * x - x, scaleYInPlace * y - y, scaleX * width, scaleYInPlace * height);
        final HorizontalAlign hAlign = config.getHAlign();
        float t;
        // Left and top map to fraction 0, center to 0.5, right and bottom to 1; the default branch
        // throws for any constant not listed.
        switch (hAlign) {
            default:
                throw new kotlin.NoWhenBranchMatchedException();
            case left:
                t = 0.0f;
                break;
            case center:
                t = 0.5f;
                break;
            case right:
                t = 1.0f;
                break;
        }
        final float tOrigin = t;
        final VerticalAlign vAlign = config.getVAlign();
        float s;
        switch (vAlign) {
            default:
                throw new kotlin.NoWhenBranchMatchedException();
            case top:
                s = 0.0f;
                break;
            case center:
                s = 0.5f;
                break;
            case bottom:
                s = 1.0f;
                break;
        }
        final float sOrigin = s;
        // Anchor of the scaled source, for example its centre under center/center alignment.
        final Point2 rectOrigin = rectCorrected.pointAt(tOrigin, sOrigin);
        final HorizontalAlign hAlign2 = config.getHAlign();
        float s2;
        switch (hAlign2) {
            default:
                throw new kotlin.NoWhenBranchMatchedException();
            case left:
                s2 = 0.0f;
                break;
            case center:
                s2 = 0.5f;
                break;
            case right:
                s2 = 1.0f;
                break;
        }
        final float tTarget = s2;
        final VerticalAlign vAlign2 = config.getVAlign();
        float t2;
        switch (vAlign2) {
            default:
                throw new kotlin.NoWhenBranchMatchedException();
            case top:
                t2 = 0.0f;
                break;
            case center:
                t2 = 0.5f;
                break;
            case bottom:
                t2 = 1.0f;
                break;
        }
        final float sTarget = t2;
        final Point2 rectTarget = rect.pointAt(tTarget, sTarget);
        // The translation puts the scaled anchor onto the target anchor. Example: this
        // (10,0,200,100) into (0,0,100,100), aspectFillInside, center/center: scale 0.5,
        // rectCorrected (-5,0,100,50), source anchor (45,25), target anchor (50,50), offsets
        // 50-45-10 = -5 and 50-25-0 = 25; the old centre (110,50) times 0.5 plus (-5,25) lands on
        // (50,50).
        return new Matrix2D(scaleXInPlace, 0.0f, 0.0f, scaleYInPlace, rectTarget.getX() - rectOrigin.getX() - x, rectTarget.getY() - rectOrigin.getY() - y);
    }
    
    public final Matrix2D transformTo(final Rect2 rect) {
        Intrinsics.checkParameterIsNotNull(rect, "rect");
        final float x0 = -this.getOrigin().getX();
        final float y0 = -this.getOrigin().getY();
        // The scales are independent per axis, so the aspect ratio is not kept; a zero-size source
        // gives infinite or NaN scales.
        final float xScale = rect.getSize().getWidth() / this.getSize().getWidth();
        final float yScale = rect.getSize().getHeight() / this.getSize().getHeight();
        final float x = rect.getOrigin().getX();
        final float y = rect.getOrigin().getY();
        // Each axis maps p to (p - origin)·scale + target origin. Example: (10,10,20,20) onto
        // (0,0,100,50) gives scales 5 and 2.5 and offsets -50 and -25, so (10,10) goes to (0,0)
        // and (30,30) to (100,50).
        return new Matrix2D(xScale, 0.0f, 0.0f, yScale, x0 * xScale + x, y0 * yScale + y);
    }
    
    public final boolean contains(final Point2 point) {
        Intrinsics.checkParameterIsNotNull(point, "point");
        // All four edges are inclusive; with a negative width or height the upper bound lies below
        // the lower one, so no point is contained.
        return point.getX() >= this.getOrigin().getX() && point.getX() <= this.getOrigin().getX() + this.getSize().getWidth() && point.getY() >= this.getOrigin().getY() && point.getY() <= this.getOrigin().getY() + this.getSize().getHeight();
    }
    
    @Override
    public boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof Rect2) {
                final Rect2 rect = (Rect2)other;
                // Two rects are equal when origin and size compare equal through their own equals
                // methods.
                if (Intrinsics.areEqual(this.origin, rect.origin) && Intrinsics.areEqual(this.size, rect.size)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        final Point2 origin = this.origin;
        // Combines the part hashes as origin·31 + size, using the same two fields that equals
        // compares.
        int result = ((origin != null) ? origin.hashCode() : 0) * 31;
        final Size2 size = this.size;
        result += ((size != null) ? size.hashCode() : 0);
        return result;
    }
    
    @Override
    public String toString() {
        // Produces text such as "x: 1.0, y: 2.0, w: 3.0, h: 4.0".
        return "x: " + this.getOrigin().getX() + ", y: " + this.getOrigin().getY() + ", w: " + this.getSize().getWidth() + ", h: " + this.getSize().getHeight();
    }
    
    public Rect2(final Point2 origin, final Size2 size) {
        Intrinsics.checkParameterIsNotNull(origin, "origin");
        Intrinsics.checkParameterIsNotNull(size, "size");
        this.origin = origin;
        this.size = size;
    }
    
    public Rect2(final float x, final float y, final float width, final float height) {
        this(new Point2(x, y), new Size2(width, height));
    }
    
    /**
     * A rect of the given size centred on the point (a touch target around a handle).
     */
    public static final Rect2 fromPointAndSize(final Point2 point, final Size2 size) {
        return Companion.fromCenter(point, size);
    }

    static {
        // Companion is assigned before EMPTY, and empty() hands out this single instance on every
        // call.
        Companion = new Companion();
        EMPTY = new Rect2(0.0f, 0.0f, 0.0f, 0.0f);
    }
    
    public static final class Companion
    {
        private Companion() {
        }
        
        public final Rect2 empty() {
            return com.pribetix.coregraphics.geometry.Rect2.EMPTY;
        }
        
        public final Rect2 fromCenter(final Point2 center, final Size2 size) {
            Intrinsics.checkParameterIsNotNull(center, "center");
            Intrinsics.checkParameterIsNotNull(size, "size");
            // Shifts the centre back by half the size on each axis: centre (50,50) with size 20×10
            // gives origin (40,45).
            final Point2 origin = new Point2(center.getX() - size.getWidth() / 2.0f, center.getY() - size.getHeight() / 2.0f);
            return new Rect2(origin, size);
        }
    }
}
