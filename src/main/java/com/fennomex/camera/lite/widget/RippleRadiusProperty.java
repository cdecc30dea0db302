/*
 * Lets an animator read and write a MaterialRippleLayout's ripple radius.
 */
package com.fennomex.camera.lite.widget;

import android.util.Property;

class RippleRadiusProperty extends Property<MaterialRippleLayout, Float> {
  final MaterialRippleLayout layout;

  RippleRadiusProperty(MaterialRippleLayout layout, Class type, String name) {
    super(type, name);
    this.layout = layout;
  }

  /**
   * get and set work on the object the animator passes in, through getRadius and setRadius.
   */
  @Override public Float get(MaterialRippleLayout object) {
    return object.getRadius();
  }

  @Override public void set(MaterialRippleLayout object, Float value) {
    object.setRadius(value);
  }
}
