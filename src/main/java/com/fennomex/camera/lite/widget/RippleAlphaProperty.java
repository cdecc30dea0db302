/*
 * A Property adapter that lets animators read and write a MaterialRippleLayout's ripple alpha; get
 * and set act on the layout passed in each call, not on the one stored at construction.
 */
package com.fennomex.camera.lite.widget;

import android.util.Property;

class RippleAlphaProperty extends Property<MaterialRippleLayout, Integer> {
    RippleAlphaProperty(MaterialRippleLayout layout, Class classType, String name) {
        super(classType, name);
        this.layout = layout;
    }

    @Override
    public Integer get(MaterialRippleLayout rippleLayout) {
        return rippleLayout.getRippleAlpha();
    }

    @Override
    public void set(MaterialRippleLayout rippleLayout, Integer value) {
        rippleLayout.setRippleAlpha(value);
    }

    final MaterialRippleLayout layout;
}
