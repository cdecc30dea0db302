/*
 * Android View subclass that carries spring settings and tracked position, scale and rotation
 * values. The public SpringConfig fields and stiffness get their values at construction and can be
 * reassigned from outside. The private PointAndScale and float fields start as zeroed points and
 * zero values. Both constructors call the View superclass constructor, then create fresh state,
 * anchor and target objects and reset rotation, so inflation with or without a default style
 * attribute gives the same starting state.
 */
package com.fennomex.camera.lite.facecheck.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MLStickyView extends View {
    private PointAndScale anchor;
    private float rotation;
    public PointAndScale state;
    private PointAndScale target;
    public float stiffness = 2.0f;
    public SpringConfig positionSpring = new SpringConfig(0.0f, 0.2f);
    public SpringConfig scaleSpring = new SpringConfig(1.0f, 0.7f);
    public SpringConfig rotationSpring = new SpringConfig(0.0f, 3.0f);
    public SpringConfig alphaSpring = new SpringConfig(0.8f, 0.15f);
    public SpringConfig sizeSpring = new SpringConfig(1.0f, 2.0f);
    private PointAndScale startPoint = new PointAndScale();
    private PointAndScale endPoint = new PointAndScale();
    private PointAndScale previousPoint = new PointAndScale();
    private PointAndScale lastPoint = new PointAndScale();
    private float scaleValue = 0.0f;
    private float offsetX = 0.0f;
    private float offsetY = 0.0f;
    private float velocityX = 0.0f;
    private float velocityY = 0.0f;
    private float accelX = 0.0f;
    private float accelY = 0.0f;
    private float prevX = 0.0f;
    private float prevY = 0.0f;
    private float lastX = 0.0f;
    private float lastY = 0.0f;
    private float lastScale = 0.0f;

    /**
     * The two-argument form is the one that layout inflation calls.
     */
    public MLStickyView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.state = new PointAndScale();
        this.rotation = 0.0f;
        this.anchor = new PointAndScale();
        this.target = new PointAndScale();
    }

    public MLStickyView(Context context, AttributeSet attributeSet,
            int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.state = new PointAndScale();
        this.rotation = 0.0f;
        this.anchor = new PointAndScale();
        this.target = new PointAndScale();
    }
}
