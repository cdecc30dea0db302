/*
 * Hit-tests a touch against a crop rectangle and turns a drag into a rectangle update.
 * findHandleAt maps a touch to a corner, an edge, the interior (CENTER) or null. computeDragDelta
 * gives the offset from the touch to that handle's anchor. applyHandleDrag adds dx/dy to a start
 * rectangle, checks a minimum size and an outer bound, and writes the result back only if
 * accepted; the HandlePosition decides which sides both read and change.
 */
package com.fennomex.camera.lite.utils;

import android.graphics.PointF;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.fennomex.camera.lite.model.crop.handle.HandlePosition;

/**
 * 裁剪框手柄的命中检测与拖动计算
 */
public class CropHandleUtils {



    /**
     * Corners come first: the nearest corner by DeviceUtils.distance is kept, with ties going to
     * the earlier one because comparisons are strict, and it is returned if within mDelta.
     * Otherwise the tests run in the order top, bottom, left, right, then interior. Example with
     * rect (0,0)-(100,100), delta 10 and no corner within 10: touch (50,3) lies strictly between 0
     * and 100 in x and 3 from y 0, so TOP; (50,50) misses every edge but lies inside, so CENTER; a
     * far outside touch returns null.
     */
    public static HandlePosition findHandleAt(float x, float y, float mLeft, float mTop,
                                                 float mRight, float mBottom, float mDelta) {
        HandlePosition handle = null;

        // 计算触摸点与四个角的距离，取最近的角
        float minDist = DeviceUtils.distance(x, y, mLeft, mTop);
        if (minDist < Float.POSITIVE_INFINITY) {
            handle = HandlePosition.TOP_LEFT;
        } else {
            minDist = Float.POSITIVE_INFINITY;
        }
        float dist = DeviceUtils.distance(x, y, mRight, mTop);
        if (dist < minDist) {
            handle = HandlePosition.TOP_RIGHT;
            minDist = dist;
        }
        dist = DeviceUtils.distance(x, y, mLeft, mBottom);
        if (dist < minDist) {
            handle = HandlePosition.BOTTOM_LEFT;
            minDist = dist;
        }
        dist = DeviceUtils.distance(x, y, mRight, mBottom);
        if (dist < minDist) {
            handle = HandlePosition.BOTTOM_RIGHT;
            minDist = dist;
        }
        if (minDist <= mDelta) {
            return handle;
        }
        if (isNearHorizontalEdge(x, y, mLeft, mRight, mTop, mDelta)) {
            return HandlePosition.TOP;
        }
        if (isNearHorizontalEdge(x, y, mLeft, mRight, mBottom, mDelta)) {
            return HandlePosition.BOTTOM;
        }
        if (isNearVerticalEdge(x, y, mLeft, mTop, mBottom, mDelta)) {
            return HandlePosition.LEFT;
        }
        if (isNearVerticalEdge(x, y, mRight, mTop, mBottom, mDelta)) {
            return HandlePosition.RIGHT;
        }

        if (isInsideRect(x, y, mLeft, mTop, mRight, mBottom)) {
            return HandlePosition.CENTER;
        }
        return null;
    }

    /**
     * True within delta of the line x = toCompare1, with y strictly between top and bottom, so the
     * corner points themselves never match.
     */
    private static boolean isNearVerticalEdge(float x, float y, float toCompare1,
                                              float top, float bottom, float delta) {
        if (Math.abs(x - toCompare1) <= delta && y > top && y < bottom) {
            return true;
        }
        return false;
    }

    /**
     * Overwrites result with anchor minus touch: corners use both axes, side handles one axis with
     * the other left at 0, and CENTER uses the midpoint. Example: BOTTOM_RIGHT with right 100,
     * bottom 80 and touch (95,78) yields (5,2).
     */
    public static void computeDragDelta(@NonNull HandlePosition handle, float x, float y,
                                        float mLeft, float mTop, float mRight, float mBottom,
                                        @NonNull PointF result) {
        float dy = 0.0f;
        float dx = 0.0f;
        switch (handle) {
            case TOP_LEFT:
                dx = mLeft - x;
                dy = mTop - y;
                break;
            case TOP_RIGHT:
                dx = mRight - x;
                dy = mTop - y;
                break;
            case BOTTOM_LEFT:
                dx = mLeft - x;
                dy = mBottom - y;
                break;
            case BOTTOM_RIGHT:
                dx = mRight - x;
                dy = mBottom - y;
                break;
            case LEFT:
                dx = mLeft - x;
                break;
            case TOP:
                dy = mTop - y;
                break;
            case RIGHT:
                dx = mRight - x;
                break;
            case BOTTOM:
                dy = mBottom - y;
                break;
            case CENTER:
                dx = (mRight + mLeft) / 2 - x;
                dy = (mTop+ mBottom) / 2 - y;
                break;
            default:
                dx = 0;
                dy = 0;
        }
        result.x = dx;
        result.y = dy;
    }


    /**
     * Works on a copy of mStart so a rejected move leaves it unchanged; only the sides named by
     * the handle move, and CENTER shifts all four. Returns true after an accepted resize, false
     * after an accepted CENTER move and false on rejection.
     */
    public static boolean applyHandleDrag(@NonNull HandlePosition handle, float dx, float dy,
                                          Rect mStart, Rect mRect) {
        boolean revenue = true;
        Rect newRect = new Rect(mStart);
        boolean border = false;
        // Minimum width and height in Rect units: with left at 10, right must stay at 50 or more.
        int boder = 40;
        switch (handle) {
            case TOP_LEFT:
                // The int cast truncates, so a left of 10 plus a dx of 2.7 becomes 12.
                newRect.left = (int) (mStart.left + dx);
                newRect.top = (int) (mStart.top + dy);
                break;
            case TOP_RIGHT:
                newRect.right = (int) (mStart.right + dx);
                newRect.top = (int) (mStart.top + dy);
                break;
            case BOTTOM_LEFT:
                newRect.bottom = (int) (mStart.bottom + dy);
                newRect.left = (int) (mStart.left + dx);
                break;
            case BOTTOM_RIGHT:
                newRect.right = (int) (mStart.right + dx);
                newRect.bottom = (int) (mStart.bottom + dy);
                break;
            case LEFT:
                newRect.left = (int) (mStart.left + dx);
                break;
            case TOP:
                newRect.top = (int) (mStart.top + dy );
                break;
            case RIGHT:
                newRect.right = (int) (mStart.right + dx);
                break;
            case BOTTOM:
                newRect.bottom = (int) (mStart.bottom + dy);
                break;
            case CENTER:
                newRect.right = (int) (mStart.right + dx);
                newRect.top = (int) (mStart.top + dy);
                newRect.left = (int) (mStart.left + dx);
                newRect.bottom = (int)(mStart.bottom + dy);
                revenue = false;
                break;
            default:
                break;
        }
        // 新框的宽高不能小于最小边距
        if (newRect.left + boder > newRect.right) {
            border = true;
        }
        if (newRect.top + boder > newRect.bottom) {
            border = true;
        }

        // The larger of |dx| and |dy| picks the axis, and a tie goes vertical. Leaving mRect on
        // that axis rejects the move, while overflow on the other axis only restores that axis
        // from mStart. Example: CENTER with dx 30, dy -5, start top 2 and bound top 0 gives top
        // -3, so top and bottom revert and only the horizontal shift applies.
        if (Math.abs(dx) > Math.abs(dy)) {
            if (newRect.left < mRect.left) {
                border = true;
            }
            if (newRect.right > mRect.right) {
                border = true;
            }
            if (newRect.top < mRect.top || newRect.bottom > mRect.bottom) {
                newRect.top = mStart.top;
                newRect.bottom = mStart.bottom;
            }
        } else {
            if (newRect.top < mRect.top) {
                border = true;
            }
            if (newRect.bottom > mRect.bottom) {
                border = true;
            }
            if (newRect.left < mRect.left || newRect.right > mRect.right) {
                newRect.left = mStart.left;
                newRect.right = mStart.right;
            }
        }

        // mStart is written only when neither the size check nor the bound check flagged the move.
        if (border) {
            return false;
        }
        mStart.left = newRect.left;
        mStart.right = newRect.right;
        mStart.top = newRect.top;
        mStart.bottom = newRect.bottom;
        return revenue;
    }

    /**
     * True within delta of the line y = mTop, with x strictly between toCompare1 and toCompare1_;
     * the bottom edge is tested by passing mBottom in the mTop slot.
     */
    private static boolean isNearHorizontalEdge(float x, float y, float toCompare1,
                                                float toCompare1_, float mTop, float delta) {
        if (x > toCompare1 && x < toCompare1_ && Math.abs(y - mTop) <= delta) {
            return true;
        }
        return false;
    }

    /**
     * Bounds are inclusive, so a border point counts as inside unless an edge test claimed it
     * first.
     */
    private static boolean isInsideRect(float x, float y, float mLeft, float mTop, float mRight,
                                        float mBottom) {
        return x >= mLeft && x <= mRight && y >= mTop && y <= mBottom;
    }




}
