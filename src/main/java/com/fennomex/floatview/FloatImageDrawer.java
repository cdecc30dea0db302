/*
 * Helper consulted by FloatImageView at the end of each draw, when one is set.
 */
package com.fennomex.floatview;

  class FloatImageDrawer {

    boolean shouldDraw() {
        throw new NullPointerException();
    }
}
