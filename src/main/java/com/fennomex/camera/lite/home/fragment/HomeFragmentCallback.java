/*
 * Implemented by both home fragments for credit refresh and back presses.
 */
package com.fennomex.camera.lite.home.fragment;

public interface HomeFragmentCallback {
    void refreshCredit(int packDiamond, int packCoin);

    boolean onBackPressed();
}
