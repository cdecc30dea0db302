/*
 * Art filter edit panel (type 10) where the user picks a style from a list and previews it on the
 * photo through ArtFilterShowView. A pick goes through checkAndApplyFilter, which checks consent
 * first. applyFilter then shows a loading dialog tagged AsyncTransactionDialog and starts the
 * filter, and ArtFilterApplyListener looks up that same tag when the result arrives. The applying
 * flag and currentFilter are shared with that listener and with the dialog callbacks, which retry
 * or close the panel after a failure.
 */
package com.fennomex.camera.lite.artfilter2;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.artfilter.ArtFilterShowView;
import com.fennomex.camera.lite.callback.FilterProvider;
import com.fennomex.camera.lite.edit.main.PhotoEditStatisUtils;
import com.fennomex.camera.lite.editpanel.base.BaseEditPanel;
import com.fennomex.camera.lite.model.filter.helper.Filter;
import com.fennomex.camera.lite.views.FilterListView;
import com.fennomex.camera.lite.views.LoadingDialogFragment;
import com.fennomex.camera.lite.widget.CommonDialogFragment;

import consent.gdpr.sdk.GdprConsent;

public class ArtFilterTool extends BaseEditPanel implements FilterProvider.Listener, CommonDialogFragment.Listener {

    @Override
    public void attachCallbacks() {
        filterList.setEditViewLevel2Listener(callbacks);
    }

    @Override
    public void onReset() {
        showView.resetAlphaImage();
        filterList.setViewVisibility(View.GONE);
    }

    @Override
    public void onApply() {
        // Commits whatever the show view currently renders, then clears the alpha overlay and
        // records the effect for statistics.
        bitmap = showView.getFilteredBitmap();
        showView.resetAlphaImage();
        listener.onBitmapChanged(getPanelType(), bitmap);
        PhotoEditStatisUtils.getInstance().addEffect("art_filter");
    }

    /**
     * After a failure has cleared readyToApply, the first call only re-arms it. Any later call
     * cancels the running filter task.
     */
    public void refreshPreview() {
        if (readyToApply) {
            showView.cancelFilterTask();
        } else {
            readyToApply = true;
        }
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public int getTitleRes() {
        return R.string.art_filter;
    }

    @Override
    public int getIconRes() {
        return R.drawable.edit_ikon_art_filter;
    }

    @Override
    public int getPanelType() {
        return 10;
    }

    @Override
    public void onResult(int result, Bitmap bitmap) {
        // An unsupported device still gets the list and bitmap set up; the dialog is only shown on
        // top of them.
        if (!showView.isAvailable()) {
            showErrorDialog(context.getResources().getString(R.string.art_filter_not_supported));
        }
        showView.hideAlphaControls();
        setupFilterList();
        showView.setBitmap(bitmap, true);
        // Resets the request gate so the new bitmap can be filtered, including with the filter
        // that was shown last.
        applying = false;
        currentFilter = null;

    }

    void showErrorDialog(String msg) {
        FragmentTransaction ft = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
        Fragment prev = ((AppCompatActivity) context).getSupportFragmentManager().findFragmentByTag("ArtFilterFailDialog");
        // Shows nothing while a dialog with this tag exists, so repeated failures do not stack
        // dialogs. Request code 4 is the one onConfirm treats as closing the panel.
        if (prev == null) {
            String title = context.getResources().getString(R.string.art_filter_fail_dialog_title);
            String btnText = context.getResources().getString(R.string.ok);
            CommonDialogFragment dialogFragment = CommonDialogFragment.newInstance(context, title,
                    msg,
                    4, null, btnText, false, true);
            dialogFragment.show(ft, "ArtFilterFailDialog");
        }
    }

    @Override
    public void createView(ViewGroup parent) {
        // Inflates and attaches the layout once; later calls reuse the same view and child
        // references.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.screen_art_filter_preview, parent, false);

            parent.addView(view);
            showView = (ArtFilterShowView) view.findViewById(R.id.art_filter_show_view);
            filterList = (FilterListView) view.findViewById(R.id.filter_list_view);
            filterList.setEditControlContainer(true);
        }
    }

    /**
     * applying stays true from applyFilter until ArtFilterApplyListener runs, and it blocks new
     * requests in the meantime. readyToApply is cleared by a failed run and re-armed by
     * refreshPreview.
     */
    boolean applying = false;
    boolean readyToApply = true;

    @Override
    public void onFilterPreview(Filter filter) {
        checkAndApplyFilter(filter, false);
    }

    private void checkAndApplyFilter(Filter filter, boolean confirmed) {
        // Uses reference equality. Picking the filter already shown does nothing, and so does
        // picking any filter while one is running.
        if (applying || (currentFilter == filter)) {
            return;
        }
        // Without consent, the filter and confirmed flag travel in ArtFilterGdprCallback. It
        // applies them if consent is granted and reports the panel as applied if it is denied.
        if (GdprConsent.isGranted(context, "FM_277", "MD_149")) {
            applyFilter(filter, confirmed);
        } else {
            ArtFilterGdprCallback callback = new ArtFilterGdprCallback(ArtFilterTool.this, filter, confirmed);
            GdprConsent.requestConsent(context, null,
                    "gdpr_feature_art_filter",
                    "FM_277", "MD_149", callback);
        }
    }

    @Override
    public void onFilterChanged(Filter filter) {

    }

    private Filter currentFilter;

    void applyFilter(Filter filter, boolean confirmed) {
        // Both fields are set before the dialog and the task start, so a repeat pick during the
        // run is ignored.
        currentFilter = filter;
        applying = true;
        PhotoEditStatisUtils.getInstance().setArtFilter("" + filter.id);
        String des = context.getResources().getString(R.string.applying_filter);
        FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
        LoadingDialogFragment.newInstance(des).show(fragmentManager, "AsyncTransactionDialog");
        showView.applyFilter(filter, new ArtFilterApplyListener(this), confirmed);


    }


    @Override
    public void onConfirm(int requestCode) {
        switch (requestCode) {
            // Retry from showRequestErrorDialog. currentFilter is cleared first because
            // checkAndApplyFilter would otherwise skip the same filter; confirmed is now true.
            case -1:
                Filter filter = currentFilter;
                currentFilter = null;
                checkAndApplyFilter(filter, true);
                break;
            case 4:
                if (listener != null) {
                    listener.onApplied(getPanelType());
                }
                break;
        }
    }

    @Override
    public void onCancel2(int response) {
        // Declining the retry dialog (request code -1) forgets the filter and reports the panel as
        // applied.
        if (response == -1) {
            currentFilter = null;
            if (listener != null) {
                listener.onApplied(getPanelType());
            }
        }
    }

    @Override
    public boolean isAutoApply() {
        return false;
    }

    private void setupFilterList() {
        filterList.reset();
        filterList.setViewVisibility(View.VISIBLE);
        filterList.setFilterType(2);
        filterList.refreshList();
        filterList.setListener(this);
        filterList.setFilterApplied(false);
    }

    /**
     * Request code -1 and setListener4 route this dialog's buttons back to onConfirm and
     * onCancel2.
     */
    final void showRequestErrorDialog() {
        FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
        String msg = context.getString(R.string.art_filter_request_error_msg);
        String title = context.getString(R.string.art_filter_fail_dialog_title);
        String ok = context.getString(R.string.confirm);
        String retry = context.getString(R.string.camera_internal_cancel);

        CommonDialogFragment dialogFragment = CommonDialogFragment.newInstance(context, title, msg,
                -1, retry, ok, true, true);

        dialogFragment.setListener4(this);
        dialogFragment.show(fragmentManager, "confirmDialog");
    }

    ArtFilterShowView showView;

    FilterListView filterList;
    private View view;
}
