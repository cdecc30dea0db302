/*
 * Base class for the mirror layouts; it stores the size, the shared Paint, the bitmap and the host
 * view. setSize and setBitmap store the value before calling the subclass hook, so onSizeChanged
 * and onBitmapChanged see the new field. The selected flag is what the list adapter reads for the
 * row highlight.
 */
package com.fennomex.camera.lite.mirror;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public abstract class MirrorStyle {
    private boolean selected;

    protected int viewSize;
    protected Paint paint;
    protected Bitmap bitmap;
    protected View view;

    abstract void onSizeChanged();

    abstract void onBitmapChanged();

    abstract void draw(Canvas canvas);

    abstract boolean handleTouch(MotionEvent motionEvent);

    abstract MirrorStyle copy();

    public void setSize(int size) {
        this.viewSize = size;
        onSizeChanged();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void attach(Paint paint, View view) {
        this.paint = paint;
        this.view = view;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        onBitmapChanged();
    }
}
