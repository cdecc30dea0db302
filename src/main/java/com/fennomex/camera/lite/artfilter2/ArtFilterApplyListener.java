/*
 * Handles the result of an art filter run started by ArtFilterTool.applyFilter. A null mask means
 * the run failed: the loading dialog is closed and an error dialog is shown. A mask is installed
 * only while the loading dialog tagged AsyncTransactionDialog is still visible, so a result that
 * arrives after that dialog has closed is dropped.
 */
package com.fennomex.camera.lite.artfilter2;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.artfilter.ArtFilterShowView;
import com.fennomex.camera.lite.views.LoadingDialogFragment;

class ArtFilterApplyListener implements ArtFilterShowView.FilterApplyCallback {


    ArtFilterApplyListener(ArtFilterTool tool) {
        this.tool = tool;
    }

    @Override
    public void onFilterApplied(Bitmap filterMaskBitmap, boolean auto) {

        // Cleared first on both paths so that checkAndApplyFilter accepts the next request.
        tool.applying = false;

        if (null == filterMaskBitmap) {
            // Cleared so the next refreshPreview call re-arms it instead of cancelling a task.
            tool.readyToApply = false;
            FragmentManager fragmentManager = ((AppCompatActivity) tool.context).getSupportFragmentManager();
            LoadingDialogFragment loadingDialogFragment =
                    (LoadingDialogFragment) fragmentManager.findFragmentByTag("AsyncTransactionDialog");
            if (null != loadingDialogFragment && loadingDialogFragment.isVisible()) {
                loadingDialogFragment.dismissDialog();
            }
            // Automatic runs get the retry dialog, whose confirm button asks for the same filter
            // again with confirmed set. Manual runs get a plain failure message.
            if (auto) {
                tool.showRequestErrorDialog();

            } else {
                tool.showErrorDialog(tool.context.getString(R.string.art_filter_fail_dialog_description));
            }

        } else {
            FragmentManager fragmentManager = ((AppCompatActivity) tool.context).getSupportFragmentManager();
            LoadingDialogFragment loadingDialogFragment =
                    (LoadingDialogFragment) fragmentManager.findFragmentByTag("AsyncTransactionDialog");
            if (null != loadingDialogFragment && loadingDialogFragment.isVisible()) {
                tool.showView.setFilterMaskBitmap(filterMaskBitmap);
                tool.showView.showAlphaGuide();
                tool.filterList.setFilterApplied(true);
                loadingDialogFragment.startSuccessAnimation();
                tool.showView.showAlphaBar();
            }
        }
    }

    final ArtFilterTool tool;
}
