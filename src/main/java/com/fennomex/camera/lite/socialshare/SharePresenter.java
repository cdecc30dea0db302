package com.fennomex.camera.lite.socialshare;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.fennomex.camera.lite.socialshare.model.ShareApp;
import com.fennomex.camera.lite.utils.AppListManager;

import java.util.ArrayList;

public class SharePresenter implements ShareView {

    private ArrayList<String> imagePaths;
    private Uri h5Url;
    private ShareTargetsView view;
    private boolean singleImage;
    private boolean textShared = false;
    private boolean fromMoment = false;

    /**
     * Registers itself with the view right away, so the view holds this presenter once
     * construction returns.
     */
    public SharePresenter(ShareTargetsView view) {
        this.view = view;
        this.view.accept(this);
    }

    /**
     * Null when the view is neither an Activity nor a Fragment, or when the fragment is not
     * attached.
     */
    private Activity getActivity2() {
        if (view instanceof Activity) {
            return (Activity) view;
        } else if (view instanceof Fragment) {
            return ((Fragment) view).getActivity();
        }
        return null;
    }

    /**
     * Nothing runs on start: the host asks for the targets with loadShareTargets or onTextShare.
     */
    @Override
    public void start() {
    }

    public void setFromMoment(boolean fromMoment) {
        this.fromMoment = fromMoment;
    }

    @Override
    public void loadShareTargets(boolean singleImage, Uri h5Url) {
        textShared = false;
        this.h5Url = h5Url;
        if (singleImage) {
            ArrayList<ShareApp> targets = AppListManager.getInstance().getSingleImageApps();
            // A null or empty list leaves the current grid untouched.
            if (targets == null || targets.isEmpty()) {
            } else {
                view.showShareTargets(targets);
            }
        } else {
            ArrayList<ShareApp> targets = AppListManager.getInstance().getMultiImageApps();
            if (targets == null || targets.isEmpty()) {
            } else {
                view.showShareTargets(targets);
            }
        }
    }

    /**
     * When share text
     *
     * @param textToShow Text to show in detail view
     */
    public void onTextShare(String textToShow) {
        // Empty text does nothing. Otherwise later shares are marked as text shares.
        if (!TextUtils.isEmpty(
                textToShow)) {
            textShared = true;
            ArrayList<ShareApp> targets = AppListManager.getInstance().getTextApps();
            if (targets == null || targets.isEmpty()) {
            } else {
                view.showShareTargets(targets);
            }
        }
    }

    @Override
    public void setImagePaths(ArrayList<String> imagePaths) {
        if (null != imagePaths) {
            this.imagePaths = imagePaths;
        }
    }

    /**
     * Share it to the target immediately.
     *
     * @param shareApp      Target who accept the share request
     * @param text          Text to show
     * @param finihActivity True when target app choosed; otherwise false
     */
    @Override
    public void shareTo(ShareApp shareApp, String text, boolean finihActivity) {
        handleShareResult(shareApp, text, finihActivity);
    }

    @Override
    public void setSingleImage(boolean singleImage) {
        this.singleImage = singleImage;
        // A null target means more apps. Passing true as the finish flag closes the host after
        // sharing.
        handleShareResult(null, null, singleImage);
    }

    /**
     * Share it out
     *
     * @param shareInstance Target who accept the share request, null means more APPs need choise
     * @param text          Text to show
     * @param finihActivity True when target app choosed; otherwise false
     */
    private void handleShareResult(ShareApp shareInstance, String text, boolean finihActivity) {
        String appPackage = null;
        // Any exception, including one from a missing activity, ends the share silently.
        try {
            // A false result stops here, so nothing is logged and the host stays open.
            if (!ShareIntentHelper.share(getActivity2(), shareInstance, text, h5Url, imagePaths, textShared)) {
                return;
            }
            // appPackage is set only for the more case; it stays null for a concrete target.
            if (shareInstance == null || TextUtils.isEmpty(shareInstance.getPackageName())) {
                // Share to more
                appPackage = "more";
            }

            // Logged only for text shares started from the moment page.
            if (fromMoment && textShared) {
                Bundle params = new Bundle();
                params.putString("from_source_s", "moment_detail_page");
                params.putString("to_destination_s", appPackage);
                ShareManager.getConfig().log(67241845, params);
            }

            if (finihActivity) {
                Intent resultData = new Intent();
                resultData.putExtra("to_destination", appPackage);
                getActivity2().setResult(Activity.RESULT_OK, resultData);
                getActivity2().finish();
            }
        } catch (Exception ex) {
        }
    }
}
