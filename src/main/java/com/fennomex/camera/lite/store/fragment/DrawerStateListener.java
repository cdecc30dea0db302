/*
 * Reports visible material exposure again when the shared drawer slides, or when its state changes
 * just after a drag ends, but only once the fragment is loaded; the fragment adds and removes this
 * listener.
 */
package com.fennomex.camera.lite.store.fragment;

public final class DrawerStateListener implements ResourceDisplayManager.OnDrawerStateChangeListener {
    final TabResourceFragment fragment;

    DrawerStateListener(TabResourceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawerSlide(int slideOffset) {
        if (fragment.isLoaded()) {
            TabResourceFragment.callReportExposure(fragment);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        if (fragment.isLoaded() && ResourceDisplayManager.companion.getInstance().isDragJustEnded()) {
            TabResourceFragment.callReportExposure(fragment);
        }
    }
}
