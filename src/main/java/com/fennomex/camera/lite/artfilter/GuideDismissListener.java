/*
 * Drops the owner's overlay reference on dismissal so releaseGuide won't act on it.
 */
package com.fennomex.camera.lite.artfilter;

import com.fennomex.camera.lite.model.task.GuideOverlay;

class GuideDismissListener implements GuideOverlay.OnDismissListener
{
    final ArtFilterShowView owner;

    GuideDismissListener(ArtFilterShowView view)
    {
        owner = view;
    }

    @Override
    public void onDismiss(GuideOverlay guideOverlay)
    {
        owner.guideOverlay = null;
    }
}
