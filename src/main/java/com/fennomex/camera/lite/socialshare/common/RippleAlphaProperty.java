/*
 * Animation property that reads and writes a MaterialRippleLayout's ripple alpha as a boxed
 * Integer, so an ObjectAnimator can drive the alpha of the layout passed to get and set.
 */
package com.fennomex.camera.lite.socialshare.common;

import android.util.Property;

class RippleAlphaProperty extends Property<MaterialRippleLayout, Integer> {

    final MaterialRippleLayout layout;

    RippleAlphaProperty(MaterialRippleLayout ripple, Class class1, String s) {
        super(class1, s);
        layout = ripple;
    }

    public Integer get(MaterialRippleLayout ripple) {
        return Integer.valueOf(ripple.getRippleAlpha());
    }

    public void set(MaterialRippleLayout ripple, Integer integer) {
        ripple.setRippleAlpha(integer.intValue());
    }
}
