/*
 * Drives the more menu of a store material page. showMoreMenu opens a bubble menu with delete and
 * report for the user's own material, or only report otherwise. onItemClick either opens a delete
 * confirmation dialog or logs a report event and opens the report screen. Confirming the dialog
 * through DialogListener calls deleteMoment, which shows a loading dialog and sends the delete
 * through UgcRepository with a DeleteCallback. That callback reaches the activity and the loading
 * dialog through the static helpers here.
 */
package com.fennomex.camera.lite.store.ui.presenter;

import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import app.ui.dialog.LoadingDialog;

import com.fennomex.camera.lite.materialugc.activities.MaterialReportActivity;
import com.fennomex.camera.lite.materialugc.bean.MaterialBean;
import com.fennomex.camera.lite.materialugc.network.UgcRepository;
import com.fennomex.camera.lite.store.R;
import com.fennomex.camera.lite.store.StoreConfig;
import com.fennomex.camera.lite.views.BubbleMenu;
import com.fennomex.camera.lite.widget.CommonDialogFragment;

import org.ellalor.account.core.util.DialogHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * store ugc content manager
 *
 */

public final class UgcOperation implements BubbleMenu.MenuClickCallback {
    /**
     * showProgress creates this lazily, and it is set back to null once dismissed, so a later
     * delete builds a fresh dialog.
     */
    private LoadingDialog progressDialog;
    private FragmentActivity activity;

    private long artifactId;
    private boolean isMine;

    private static final boolean DEBUG = false;
    private static String TAG = "SolidStoreUgcOperation";
    /**
     * Id returned by deleteMaterial; it is -1 until a delete is sent and is only stored.
     */
    private long queryTaskId;
    private PopupWindow popupWindow;
    private CommonDialogFragment deleteDialog;

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final boolean isDebug() {
        return DEBUG;
    }

    public static final String getTag() {
        return TAG;
    }

    /**
     * These static accessors let DeleteCallback and DialogListener reach the private state of a
     * given operation.
     */
    public static final CommonDialogFragment getDeleteDialog(UgcOperation operation) {
        return operation.deleteDialog;
    }

    public static final void dismissProgressFor(UgcOperation operation) {
        operation.dismissProgressDialog();
    }

    public final FragmentActivity getActivity() {
        return this.activity;
    }

    public final long getArtifactId() {
        return this.artifactId;
    }

    @Override
    public void onItemClick(int position) {
        if (DEBUG)
            Log.i(TAG, "onClickMenu() called with: position = [" + position + "]");
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        // Position 0 means delete only when isMine, matching the item order in showMoreMenu; for
        // other material, position 0 is the report item and falls to the else branch.
        if (isMine && position == 0) {
            deleteDialog = CommonDialogFragment.newInstance(activity,
                    activity.getResources().getString(R.string.edit_delete),
                    activity.getResources().getString(R.string.store_material_delete_warning_dialog_title),
                    8,
                    activity.getResources().getString(R.string.cancel),
                    activity.getResources().getString(R.string.confirm),
                    true,
                    true);
            // The listener keeps this operation and later reads deleteDialog back from it to
            // dismiss it.
            deleteDialog.setListener(new DialogListener(this));

            deleteDialog.setCancelable(true);
            deleteDialog.show(activity.getSupportFragmentManager(), null);
        } else {
            // On the report path, an event naming the detail page, with the artifact id as its
            // target, is logged before the report screen opens.
            StoreConfig.getConfig().logEventWithTarget("report_btn",
                    "store_asset_detail_page", "", "", String.valueOf(artifactId));
            MaterialReportActivity.start(activity, artifactId, "store_asset_detail_page");
        }
    }

    public final static class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final void showMoreMenu(View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        int[] itemTitles;
        int[] icons;
        // Titles and icons stay in the same order index by index, because onItemClick acts on the
        // tapped position.
        if (isMine) {
            itemTitles = new int[] { R.string.edit_delete, R.string.ugc_resource_report_entry };
            icons = new int[] { R.drawable.square_moment_delete_ikon, R.drawable.square_moment_report_ikon };

        } else {
            itemTitles = new int[] { R.string.ugc_resource_report_entry };
            icons = new int[] { R.drawable.square_moment_report_ikon };
        }

        BubbleMenu.Builder bubbleMenuBuilder = BubbleMenu.builderFor(v);
        bubbleMenuBuilder.setIcons(icons);
        bubbleMenuBuilder.setTitles(itemTitles);
        bubbleMenuBuilder.setDirection2(6);
        bubbleMenuBuilder.setClickCallback(this);
        // Kept so that onItemClick can dismiss the menu before acting.
        popupWindow = bubbleMenuBuilder.show();

        if (DEBUG)
            Log.i(TAG, "onMoreClick: show menu window");
    }

    public final void deleteMoment(long artifactId) {
        if (DEBUG) {
            Log.i(TAG, "dealDeleteMoment() called with: artifactId = [" + artifactId + "]");
        }
        String deleting = activity.getResources().getString(R.string.deleting);
        Intrinsics.checkExpressionValueIsNotNull(deleting, "activity.resources.getString(R.string.deleting)");
        showProgress(deleting);

        MaterialBean bean = new MaterialBean(artifactId);
        // The delete result arrives later in DeleteCallback, which dismisses the loading dialog
        // shown above.
        queryTaskId = UgcRepository.Companion.getInstance().deleteMaterial(bean, new DeleteCallback(this, artifactId));
    }

    /**
     * 加载中的显示
     */
    private void showProgress(String msg) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(activity);
        }
        // A dialog that is already showing is left alone, so a repeated call does not replace its
        // message.
        if (progressDialog == null || progressDialog.isShowing()) {
            return;
        }
        if (progressDialog != null) {
            progressDialog.setMessage(msg);
        }
        DialogHelper.showDialog(progressDialog);

    }

    /**
     * 隐藏加载中
     */
    private void dismissProgressDialog() {
        // Only a showing dialog is dismissed and cleared; one that was never shown is kept for
        // reuse.
        if (progressDialog != null && progressDialog.isShowing()) {
            DialogHelper.dismissDialog(progressDialog);
            progressDialog = null;
        }
    }

    public UgcOperation(FragmentActivity activity, long artifactId, boolean isMine) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");

        this.activity = activity;
        this.artifactId = artifactId;
        this.isMine = isMine;

        queryTaskId = -1;
    }

    static {
        TAG = "SolidStoreUgcOperation";

    }
}
