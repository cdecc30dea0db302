/*
 * Bottom action bar for a set of selected pictures, offering share, cut (move), copy and delete.
 * setupSelection supplies the selection and the FragmentManager that the progress and confirm
 * dialogs need. Cut and copy open a SelectAlbumDialog with id 1 or 2, and the chosen album comes
 * back through onAlbumSelected. That method hands the paths to PictureManager, whose onExported
 * and onImported callbacks post a result code to the handler and tell the Listener. Delete opens a
 * confirm dialog with id 8, and onConfirm then runs the deletion as a background task that
 * finishes on the UI thread.
 */
package com.fennomex.camera.lite.gallery.view;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import bolts.Task;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.common.util.ResourceTextUtils;
import com.fennomex.camera.lite.ad.widget.AdDialogFragment;
import com.fennomex.camera.lite.album.cache.Picture;
import com.fennomex.camera.lite.album.cache.PictureManager;
import com.fennomex.camera.lite.analytics.StatsReporter;
import com.fennomex.camera.lite.gdpr.GdprManager;
import com.fennomex.camera.lite.globalprop.ShareMessageConfig;
import com.fennomex.camera.lite.share.ShareLauncher;
import com.fennomex.camera.lite.utils.ThrottleUtils;
import com.fennomex.camera.lite.widget.CommonDialogFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class PhotoBottomControl extends LinearLayout implements
        CommonDialogFragment.Listener, SelectAlbumDialog.Listener, PictureManager.GOPictureListener {
    /**
     * The caller's set, taken by reference in setupSelection; it is null only until setupSelection
     * runs.
     */
    private HashSet<Picture> selectedItems = null;
    Listener listener;
    private FragmentManager fragmentManager = null;

    /**
     * Performs the move and copy and reports back through this control's GOPictureListener
     * callbacks.
     */
    private PictureManager fileOperator = null;
    private SelectAlbumDialog moveCopyDialog = null;
    /**
     * The progress dialog shown most recently; each show*Dialog method replaces it.
     */
    AdDialogFragment loadingDialog;
    Context context = null;
    /**
     * Reset to 0 each time the delete confirmation opens.
     */
    int deleteCount = 0;
    int pendingCount = 0;
    String source;

    /**
     * Receives the copy and move result codes 3 to 6 posted below.
     */
    Handler handler = new BottomControlHandler(this);

    public interface Listener {
        void onItemsChosen(List<Picture> pictures);

        void onOperationDone();

        void onShareRequested();
    }

    public PhotoBottomControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    public void onConfirm(int dialogId) {
        // Only dialog id 8, the delete confirmation from showDeleteConfirm, starts any work; other
        // ids are ignored.
        switch (dialogId) {
            case 8:
                if (selectedItems == null) {
                    return;
                }
                showDeletingDialog();
                final Context myContext = getContext();
                final ArrayList<String> pictureList = new ArrayList<>();
                // Copying the selection keeps later changes to the shared set from altering which
                // pictures the deletion sees; the callable and the continuation share this
                // snapshot and the same pictureList.
                final HashSet<Picture> snapshot = new HashSet<>(selectedItems);
                // DeletePhotosCallable runs on a background thread, and onSuccess runs
                // DeleteTaskContinuation on the UI thread only if that task neither failed nor was
                // cancelled.
                Task.callInBackground(
                        new DeletePhotosCallable(this, snapshot, myContext, pictureList)).onSuccess(
                        new DeleteTaskContinuation(this, pictureList, snapshot), Task.UI_THREAD_EXECUTOR);
                break;
            default:
        }
    }

    @Override
    public void onCancelled(int dialogId) {
        // Only the album dialogs (ids 1 and 2) are dismissed here; other ids do nothing.
        if (moveCopyDialog != null && (dialogId == 1 || dialogId == 2)) {
            moveCopyDialog.dismiss();
        }
    }

    @Override
    public boolean onAlbumSelected(boolean cancel, String path, int dialogId) {
        // On confirm, the selected paths go to PictureManager. With id 1 (cut) they are exported
        // to path and the moving dialog is shown; with id 2 (copy) they are imported and the
        // copying dialog is shown. Any other id does nothing.
        if (!cancel) {
            ArrayList<String> pictureList = new ArrayList<>();
            for (Picture p : selectedItems) {
                pictureList.add(p.getPath());
            }
            pictureList.size();
            if (dialogId == 1) {
                fileOperator.exportPictures(pictureList, path);
                showMovingDialog();
            } else if (dialogId == 2) {
                fileOperator.importPictures(pictureList, path);
                showCopyingDialog();
            }
        }
        // Returns true in every case, including a cancel.
        return true;
    }

    @Override
    public void onImported(boolean success) {
        // The result code is posted first, then the listener is told the operation ended, whether
        // or not it succeeded.
        postCopyMessage(success);
        if (listener != null) {
            listener.onOperationDone();
        }
    }

    @Override
    public void onExported(boolean success) {
        postMoveMessage(success);
        if (listener != null) {
            listener.onOperationDone();
        }
    }

    // Cut
    @OnClick(R.id.gallery_cut)
    void onCutButtonClick() {
        // There is nothing to move when the selection is empty or setupSelection has not run.
        if (selectedItems == null || selectedItems.size() == 0) {
            return;
        }
        ArrayList<String> pictureList = new ArrayList<>();
        for (Picture picture : selectedItems) {
            pictureList.add(picture.getPath());
        }
        moveCopyDialog = new SelectAlbumDialog(getContext(), this, R.style.ActivityDialogStyle);
        moveCopyDialog.setHeadingText(ResourceTextUtils.getString(R.string.gallery_moveto));
        // Dialog id 1 marks this as a move when onAlbumSelected and onCancelled are called back.
        moveCopyDialog.setListener3(this, 1);
        moveCopyDialog.show();
    }

    // Copy
    @OnClick(R.id.gallery_copy)
    void onCopyButtonClick() {
        if (selectedItems == null || selectedItems.size() == 0) {
            return;
        }
        ArrayList<String> pictureList = new ArrayList<>();
        for (Picture picture : selectedItems) {
            pictureList.add(picture.getPath());
        }
        moveCopyDialog = new SelectAlbumDialog(getContext(), this, R.style.ActivityDialogStyle);
        moveCopyDialog.setHeadingText(ResourceTextUtils.getString(R.string.gallery_copy));
        // Dialog id 2 marks this as a copy.
        moveCopyDialog.setListener3(this, 2);
        moveCopyDialog.show();
    }

    @OnClick(R.id.gallery_share)
    void onShareButtonClick() {
        // The listener hears about the share request before the throttle check, so it is told even
        // about taps that are then dropped.
        if (listener != null) {
            listener.onShareRequested();
        }
        if (ThrottleUtils.shouldAcceptTap() == false) {
            return;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        for (Picture picture : selectedItems) {
            arrayList.add(picture.getPath());
        }
        // Sharing starts here only when checkShareConsent returns true; the same paths are also
        // given to it in a ShareDialogCallback.
        if (GdprManager.checkShareConsent(context, new ShareDialogCallback(this, arrayList))) {
            // The third argument is true for exactly one picture and false for several; the
            // message and the last argument are the same either way.
            if (arrayList.size() == 1) {
                ShareLauncher.startShare((Activity) context,
                        arrayList, true,
                        ShareMessageConfig.getInstance().buildShareMessage("photos_page"), 1);

            } else {
                ShareLauncher.startShare((Activity) context,
                        arrayList, false,
                        ShareMessageConfig.getInstance().buildShareMessage("photos_page"), 1);
            }
            // Reported only for shares that start here.
            StatsReporter.reportFromSource("share_dialog", source);
        }
    }

    @OnClick(R.id.gallery_delete)
    void onDeleteButtonClick() {
        // The throttle is checked before the selection, so a rejected tap never opens the confirm
        // dialog.
        if (ThrottleUtils.shouldAcceptTap() == false) {
            return;
        }
        if (selectedItems != null && selectedItems.size() > 0) {
            showDeleteConfirm();
        }
    }

    /**
     * Copy results use codes 3 for success and 5 for failure.
     */
    private void postCopyMessage(boolean isSuccessful) {
        if (isSuccessful) {
            handler.sendEmptyMessage(3);
        } else {
            handler.sendEmptyMessage(5);
        }
    }

    /**
     * Move results use codes 4 for success and 6 for failure.
     */
    private void postMoveMessage(boolean isSuccessful) {
        if (isSuccessful) {
            handler.sendEmptyMessage(4);
        } else {
            handler.sendEmptyMessage(6);
        }
    }

    public void release() {
    }

    /**
     * Shows or hides the bar and keeps the caller's set by reference, so the buttons see the
     * caller's later changes; a null set becomes a new empty set.
     */
    public void setupSelection(int visibility, HashSet<Picture> items, FragmentManager manager) {
        setVisibility(visibility);
        this.selectedItems = items;
        if (this.selectedItems == null) {
            this.selectedItems = new HashSet<Picture>();
        }
        fragmentManager = manager;
    }

    private void initView(Context context) {
        // The buttons are inflated before ButterKnife.bind because the binding needs their ids
        // present to attach the click handlers.
        View.inflate(context, R.layout.snippet_gallery_bottom_control, this);
        ButterKnife.bind(this);
        this.context = context;
        // Registering this control as the listener routes onImported and onExported back here.
        fileOperator = new PictureManager(this.context);
        fileOperator.setPictureListener(this);
    }

    public void setFromSource(String s) {

        this.source = s;
    }

    /**
     * Removes the file's row from the external MediaStore Files table by matching its _data column
     * to the file's path. A null file or null context does nothing.
     */
    public static void deleteMediaFile(Context context, File file) {
        if (file != null && context != null) {
            ContentResolver contentResolver = context.getContentResolver();
            String filePath = "";
            try {
                // The canonical path is tried first, with the absolute path as a fallback if
                // resolving it fails.
                filePath = file.getCanonicalPath();
            } catch (IOException e) {
                filePath = file.getAbsolutePath();
            }

            Uri uri = MediaStore.Files.getContentUri("external");
            int result = contentResolver.delete(uri, "_data=?", new String[]{filePath});
            // When no row matched, the delete is retried with the absolute path, but only if that
            // differs from the path already tried; for example, /sdcard/DCIM/a.jpg might resolve
            // canonically to /storage/emulated/0/DCIM/a.jpg, and the row may store either form.
            if (result == 0) {
                final String absolutePath = file.getAbsolutePath();
                if (!absolutePath.equals(filePath)) {
                    contentResolver.delete(uri, "_data=?", new String[]{absolutePath});
                }
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void showMovingDialog() {
        FragmentManager manager = fragmentManager;
        // Without a FragmentManager from setupSelection no dialog is shown, but the move still
        // runs.
        if (manager != null) {
            FragmentTransaction ft = manager.beginTransaction();
            loadingDialog = AdDialogFragment
                    .newInstance(getResources().getString(R.string.gallery_moving),
                            false);
            // Every progress dialog uses the tag adloadingdialog.
            loadingDialog.show(ft, "adloadingdialog");
            loadingDialog.showLoading();
        }
    }

    private void showDeletingDialog() {
        FragmentManager manager = fragmentManager;
        if (manager != null) {
            FragmentTransaction ft = manager.beginTransaction();
            loadingDialog = AdDialogFragment
                    .newInstance(getResources().getString(R.string.deleting), false);
            loadingDialog.show(ft, "adloadingdialog");
            loadingDialog.showLoading();
        }
    }

    private void showCopyingDialog() {
        FragmentManager manager = fragmentManager;
        if (manager != null) {
            FragmentTransaction ft = manager.beginTransaction();
            loadingDialog = AdDialogFragment
                    .newInstance(getResources()
                            .getString(R.string.gallery_copying), false);
            loadingDialog.show(ft, "adloadingdialog");
            loadingDialog.showLoading();
        }
    }

    private void showDeleteConfirm() {
        // deleteCount starts again at zero for each new delete request.
        deleteCount = 0;
        String title = getResources().getString(R.string.delete_images_title);
        String message = getResources().getString(R.string.delete_image_msg_gallery);
        String okText = getResources().getString(R.string.confirm);
        String cancelText = getResources().getString(R.string.camera_internal_cancel);

        // Id 8 routes the confirm button back to the case 8 branch of onConfirm.
        CommonDialogFragment dialog = CommonDialogFragment.newInstance(getContext(),
                title, message, 8,
                cancelText, okText, true, true);
        dialog.setListener(this);
        dialog.show(fragmentManager, "deletedialog");
    }
}
