/*
 * Animation property that reads and writes a MaterialRippleLayout's ripple radius as a boxed
 * Float, so an ObjectAnimator can drive the radius of the layout passed to get and set.
 */
package com.fennomex.camera.lite.socialshare.common;

import android.util.Property;

class RippleRadiusProperty extends Property<MaterialRippleLayout, Float> {

    final MaterialRippleLayout layout;

    RippleRadiusProperty(MaterialRippleLayout ripple, Class class1, String s) {
        super(class1, s);
        layout = ripple;
    }

    public Float get(MaterialRippleLayout ripple) {
        return Float.valueOf(ripple.getRadius());
    }

    public void set(MaterialRippleLayout ripple, Float float1) {
        ripple.setRadius(float1.floatValue());
    }
}
