/*
 * Acts on the answer from a consent dialog before sharing: once granted, it launches a share of
 * the stored list with the share message built for the photos page and reports that the share
 * dialog was used from there. A denial does nothing, and the features chosen in the dialog are not
 * read either way.
 */
package com.fennomex.camera.lite.gallery.view;

import com.zalrelin.manager.api.ConsentFeature;
import com.fennomex.camera.lite.analytics.StatsReporter;
import com.fennomex.camera.lite.globalprop.ShareMessageConfig;
import com.fennomex.camera.lite.share.ShareLauncher;

import privacy.consent.callback.ConsentCallback;

import java.util.ArrayList;

class ShareDialogListener extends ConsentCallback {

    final ImageDetailActivity activity;

    final ArrayList list;

    ShareDialogListener(ImageDetailActivity activity, ArrayList list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    protected void onGranted(boolean selected, ArrayList<ConsentFeature> selectedShares) {
        ShareLauncher.startShare(activity, this.list, true, ShareMessageConfig.getInstance().buildShareMessage("photos_page"), 2);
        StatsReporter.reportFromSource("share_dialog", "photos_page");
    }

    @Override
    protected void onDenied(boolean selected, ArrayList<ConsentFeature> selectedShares) {
    }
}
