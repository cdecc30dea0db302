/*
 * Drives the screen shown after a photo is taken or picked. Lazy loading inflates and binds the
 * layout, then posts SetupRunnable, which reads the arguments and starts a background bitmap load.
 * FrameRunnable follows 300 ms later to slide the menu in and show tips. The save button sends a
 * picked photo back to the caller or into an editor chosen by editMode. A camera shot goes instead
 * to the share screen, and the screen then backs out after 100 ms. Back presses dismiss the tips
 * first, and otherwise delete the shot's file unless a save or frame tap has cleared
 * deleteTempOnExit.
 */
package com.fennomex.camera.lite.camera.complete;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import bolts.Task;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.photoeditor.cutpaste.R;
import com.rd.utils.DensityUtils;
import com.fennomex.camera.base.LazyFragment;
import com.fennomex.camera.lite.AppContextHolder;
import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.activites.CameraActivity;
import com.fennomex.camera.lite.activites.CommonShareActivity;
import com.fennomex.camera.lite.activites.SettingActivity;
import com.fennomex.camera.lite.ad.AdManager;
import com.fennomex.camera.lite.ad.AdPolicy;
import com.fennomex.camera.lite.camera.complete.touch.CompleteActionListener;
import com.fennomex.camera.lite.camera.complete.view.ClassicModeTipView;
import com.fennomex.camera.lite.cutout.CutEditActivity;
import com.fennomex.camera.lite.edit.main.EditActivity;
import com.fennomex.camera.lite.model.filter.helper.FilterHelper;
import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;
import com.fennomex.camera.lite.model.save.ImageSaver;
import com.fennomex.camera.lite.model.task.GuideOverlay;
import com.fennomex.camera.lite.makeup.ActivityLauncher;
import com.fennomex.camera.lite.gl.FilterRenderer2;
import com.fennomex.camera.lite.gl.ImageRenderer;
import com.fennomex.camera.lite.utils.CameraPreferences;
import com.fennomex.camera.lite.utils.FileUtils;
import com.fennomex.camera.lite.utils.ThrottleUtils;
import com.fennomex.camera.lite.widget.PhotoView;
import com.fennomex.camera.lite.widget.CommonDialogFragment;

import java.io.File;
import java.io.IOException;

public class CameraCompleteFragment extends LazyFragment implements CommonDialogFragment
        .Listener, CompleteActionListener {
    @BindView(R.id.show_photo_view)
    PhotoView showPhoto;
    @BindView(R.id.camera_save)
    ImageView cameraSave;
    @BindView(R.id.ll_camera_frame)
    View llCameraFrame;
    @BindView(R.id.menu_layout)
    View menuLayout;
    @BindView(R.id.iv_camera_back)
    ImageView ivCameraBack;
    @BindView(R.id.iv_camera_frame)
    ImageView ivCameraFrame;
    @BindView(R.id.autosave_cb)
    CheckBox mAutoSaveCb;
    @BindView(R.id.ll_autosave)
    View mAutoSaveLayout;
    @BindView(R.id.auto_save_tv)
    TextView mAutoSaveTv;

    /**
     * Starts true; cameraSave and openFrame clear it so handleBack keeps the file at savedPath.
     */
    private boolean deleteTempOnExit = true;
    /**
     * Path of the shot's file, shared by the save task, the editor and share launches, and the
     * delete on exit.
     */
    String savedPath = null;

    CameraActivity activity;

    private Animation slideAnimation;

    private String savedFileName = null;
    Bitmap bitmap;
    GuideOverlay tipGuide;
    ClassicModeTipView completeTip;
    /**
     * Set by the code that uses it; read nowhere in this class.
     */
    boolean resultReady = false;
    String keyStr;
    String imagePath;
    String fromSource;
    int filterId;
    boolean fromGallery;
    private int editMode;
    boolean isSaving;

    /**
     * Removes the media-store entry only when FileUtils reports the file was deleted. Any
     * exception, including a null savedPath, is swallowed, so exit never fails here.
     */
    public void deleteSavedFile() {
        try {
            if (FileUtils.deleteFileAuto(activity, savedPath)) {
                removeFromMediaStore(new File(savedPath));
            }
        } catch (Exception e) {
        }
    }

    /**
     * performClick toggles the checkbox and fires its change listener, as a real tap would.
     */
    public void triggerAutoSave() {
        mAutoSaveCb.performClick();
    }

    @OnClick(R.id.ll_camera_back)
    void back() {
        // ThrottleUtils drops taps that come too soon after the last accepted one, so a double tap
        // cannot go back twice.
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }
        activity.onBackPressed();
    }

    @OnClick(R.id.camera_save)
    void cameraSave() {
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }
        // Cleared first so the back press that finishes this screen does not delete the file being
        // passed on.
        deleteTempOnExit = false;
        if (fromGallery) {
            boolean galleryToCamera = false;
            if (getActivity() != null && getActivity().getIntent() != null) {
                // A caller that set camera_to_gallery gets the picked photo back as a content Uri
                // result instead of an editor being opened.
                galleryToCamera = getActivity().getIntent().getBooleanExtra("camera_to_gallery",
                        false);
            }
            if (galleryToCamera && getActivity() != null) {
                // Intent(null, uri) has no action and carries only the data Uri of the image file.
                getActivity().setResult(Activity.RESULT_OK, new Intent(null, FileUtils
                        .getMediaUriForFile(getActivity(), new File(imagePath))));
            } else {
                // editMode comes from the EDIT_MODE argument: 21 opens the cutout editor, 22 and
                // 23 the sticker screens, and any other value, including the default 0, the
                // general editor.
                if (editMode == 21) {
                    CutEditActivity.startFromPath(getContext(), imagePath, fromSource);
                } else if (editMode == 22 || editMode == 23) {
                    ActivityLauncher.startStickerActivity(getContext(), editMode, imagePath,
                            fromSource);
                } else {
                    EditActivity.start(activity, editMode, savedPath, fromSource);
                }
            }
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            // savedPath is passed as both path arguments of the share intent.
            startActivity(CommonShareActivity.newIntent(activity, savedPath, savedPath,
                    "photograph_page"));
            // delay-finish activity
            showPhoto.postDelayed(new BackPressRunnable(this), 100);
            // request for new interstitial ad
            int classicSaveCount = 40;
            // The same count of 40 goes to the policy check and to the ad load.
            if (AdPolicy.shouldShowInterstitial(AdPolicy.InterstitialAdScene.SAVE_BUTTON_OVER, classicSaveCount)) {
                AdManager.getInstance(activity).loadAd(classicSaveCount, false);
            }
        }

    }

    @OnClick(R.id.ll_camera_frame)
    void openFrame() {
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }
        // Frame editing is not offered for gallery photos, matching the frame icon that
        // updateAutoSaveVisibility hides for them.
        if (fromGallery) {
            return;
        }
        deleteTempOnExit = false;
        openEditor();
    }

    private void openEditor() {
        // Opens the editor on the saved shot, then backs out of this screen 100 ms later.
        EditActivity.start(activity, editMode, savedPath, fromSource);
        // delay-finish activity
        showPhoto.postDelayed(new DelayedBackPressRunnable(this), 100);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a CameraActivity; every later use
        // of activity relies on it.
        activity = (CameraActivity) context;
    }

    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {
        super.onLazyLoad(savedInstanceState);
        setContentView(R.layout.fragment_camera_complete);
        // Binding must come before scheduleTips, because the posted runnables use the bound views.
        ButterKnife.bind(this, getRootView());
        scheduleTips(getRootView());
    }

    /**
     * Returns true to consume the back press. That happens only when a visible classic-mode tip
     * was dismissed; a save guide is dismissed without consuming the press.
     */
    @Override
    public boolean handleBack() {
        // A tip the user already closed is dropped first, so it does not swallow a back press.
        if (completeTip != null && completeTip.isDismissed()) {
            completeTip = null;
        }
        if (tipGuide != null && tipGuide.isShowing()) {
            tipGuide.dismiss();
            tipGuide = null;
        }
        if (completeTip != null) {
            completeTip.dismiss();
            completeTip = null;
            return true;
        }
        // Otherwise back exits and deletes the shot's file at savedPath, unless a save or frame tap
        // kept it; a photo picked from the gallery (savedPath is that photo) is the user's and stays.
        if (deleteTempOnExit && !fromGallery) {
            deleteSavedFile();
        }
        return false;
    }

    private void scheduleTips(View rootView) {
        // Both runnables go to the main queue. Setup runs first, so arguments such as fromGallery
        // are read before FrameRunnable shows the menu 300 ms later.
        rootView.post(new SetupRunnable(this));
        rootView.postDelayed(new FrameRunnable(this), 300);
    }

    /**
     * Deletes the file's row from the external media-store table by its DATA path. The canonical
     * path is tried first, and the absolute path is used when resolving it fails.
     */
    public void removeFromMediaStore(File file) {
        ContentResolver resolver = activity.getContentResolver();
        String absPath;

        try {
            absPath = file.getCanonicalPath();
        } catch (IOException ignored) {
            absPath = file.getAbsolutePath();
        }

        Uri uri = MediaStore.Files.getContentUri("external");
        int rows = resolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{
                absPath});
        // A second delete is tried only when the first removed no rows and the two path forms
        // differ, as when the canonical form resolved links.
        if (rows == 0 && !file.getAbsolutePath().equals(absPath)) {
            resolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{file
                    .getAbsolutePath()});
        }
    }

    @Override
    public void onConfirm(int actionId) {
        switch (actionId) {
            // The positive button of a dialog backs out of this screen.
            case DialogInterface.BUTTON_POSITIVE:
                goBack();
                break;
            // 3 is the same value passed when the save-location dialog is built; it opens the
            // settings screen.
            case 3:
                startActivity(new Intent(activity, SettingActivity.class));
                break;
        }
    }

    @Override
    public void onCancel2(int actionId) {

    }

    private void goBack() {
        activity.onBackPressed();
    }

    /**
     * Renders the bitmap through the GL filter offscreen and returns the result, or the input
     * unchanged on OutOfMemoryError. The finally block always destroys the filter and frees the
     * renderer resources, so a filter cannot be reused after one call.
     */
    public Bitmap applyFilter(BaseGlFilter filter, Bitmap bitmap) {
        Bitmap output;
        ImageRenderer imageRenderer = null;
        FilterRenderer2 filterRenderer = null;
        try {
            imageRenderer = new ImageRenderer(filter);
            filterRenderer =
                    new FilterRenderer2(bitmap.getWidth(), bitmap.getHeight());
            filterRenderer.setRenderer(imageRenderer);
            imageRenderer.setImage(bitmap, false);
            output = filterRenderer.getBitmap();
        } catch (OutOfMemoryError error) {
            output = bitmap;
        } finally {
            filter.destroy();
            // The null checks cover a constructor that threw before its renderer was assigned.
            if (imageRenderer != null) {
                imageRenderer.deleteTexture();
            }
            if (filterRenderer != null) {
                filterRenderer.release();
            }
        }
        return output;
    }


    private void showSaveLocationDialog() {
        final FragmentManager fm = activity.getSupportFragmentManager();
        String title = getString(R.string.setting_save_location);
        String desc = getString(R.string.setting_save_location_description);
        String l = getString(R.string.camera_internal_cancel);
        String r = getString(R.string.ok);
        // The dialog reports back through onConfirm via the listener set on the next line.
        final CommonDialogFragment dialog = CommonDialogFragment.newInstance(activity, title, desc, 3, l, r, true, true);
        dialog.setListener4(CameraCompleteFragment.this);
        dialog.show(fm, "sdCardSaveLocationDialog");
    }

    final void bindAutoSaveListener() {
        mAutoSaveCb.setOnCheckedChangeListener(new AutoSaveCheckListener(this));
    }

    /**
     * With no arguments bundle, every field keeps its Java default. Missing keys fall back to the
     * default filter id, false for fromGallery and 0 for editMode.
     */
    final void readArguments() {
        if (getArguments() != null) {
            keyStr = getArguments().getString("key_str");
            imagePath = getArguments().getString("image_path");
            fromSource = getArguments().getString("from_source");
            filterId = getArguments().getInt("filter_id", FilterHelper.defaultFilter.id);
            fromGallery = getArguments().getBoolean("gallery_to_camera", false);
            editMode = getArguments().getInt("EDIT_MODE", 0);
        }
    }

    /**
     * Loads the bitmap in the background; BitmapLoadContinuation then runs on the UI thread only
     * when the load succeeds.
     */
    final void loadFilteredBitmap() {
        Task.callInBackground(new BitmapLoadCallable(this)).onSuccess(new BitmapLoadContinuation
        (this), Task.UI_THREAD_EXECUTOR);
    }

    final void updateAutoSaveVisibility() {
        // The auto-save row is always hidden. For gallery photos it becomes INVISIBLE, which keeps
        // its layout space, and the frame icon is hidden too.
        mAutoSaveLayout.setVisibility(View.GONE);
        if (fromGallery) {
            mAutoSaveLayout.setVisibility(View.INVISIBLE);
            ivCameraFrame.setVisibility(View.INVISIBLE);
        }
    }


    final void saveImage() {
        // Disabled so a second save cannot start while one runs. It is re-enabled when the save
        // task succeeds or when no save is started.
        cameraSave.setClickable(false);
        // Tier 2 offers the save-location setting and tier 1 shows a low-storage toast; both
        // return before any save starts. Any other tier proceeds with the save.
        int spaceTier = FileUtils.getStorageTier();
        if (spaceTier == 2) {
            cameraSave.setClickable(true);
            showSaveLocationDialog();
            return;
        } else if (spaceTier == 1) {
            // just show no enough storage tips
            cameraSave.setClickable(true);
            Toast.makeText(activity, R.string.not_enough_storage, Toast
                    .LENGTH_LONG).show();
            return;
        }
        Task.callInBackground(() -> {
            // The saver gets the current savedPath, the bitmap and the watermark preference; the
            // file name is built on the same background thread.
            ImageSaver saver = new ImageSaver(activity.getBaseContext(), null, savedPath, bitmap,
                    CameraPreferences.getInstance()
                            .isWaterMarkEnabled());
            savedFileName = ImageSaver.buildFileName(AppContextHolder.getContext(),
                    bitmap);
            return saver.save();
        }).onSuccess(task -> {
            cameraSave.setClickable(true);
            // savedPath and imagePath both take the returned path, so later editor, share and
            // delete calls use the new file.
            savedPath = task.getResult();
            imagePath = task.getResult();
            resetPhotoListener();
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    private void resetPhotoListener() {
        showPhoto.setDownListner(null);
    }

    final void showMenu() {
        menuLayout.setVisibility(View.VISIBLE);
        startMenuAnimation(menuLayout);
    }

    private void startMenuAnimation(View view) {
        // Built once and reused. It slides the view up from one full own-height below into place
        // over 300 ms.
        if (slideAnimation == null) {
            slideAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_SELF, 0
            );
            slideAnimation.setDuration(300);
        }
        // A new listener is attached on every call, so it always refers to the view being
        // animated.
        slideAnimation.setAnimationListener(new ViewShowAnimationListener(this, view));
        view.startAnimation(slideAnimation);
    }

    final void showSaveGuide(View guideTarget) {
        // The guide shows only once: the preference is set right after it is shown. It is skipped
        // while no Context is available.
        if (CameraPreferences.getInstance().getBooleanPref("sp_tp_c_to_s")) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        GuideOverlay.Builder builder = new GuideOverlay.Builder(getContext());
        builder.anchorView(guideTarget);
        builder.gravity(Gravity.TOP);
        builder.backgroundColor(ContextCompat.getColor(getContext(), R.color.permission_color_done_btn));
        builder.contentView(R.layout.item_layout_takephoto_tip, R.id.auto_save_tv);
        builder.text(R.string.click_save_to_img);
        builder.cornerRadius((float) DensityUtils.dpToPx(13));
        builder.arrowSize((float) DensityUtils.dpToPx(6));
        builder.dismissOnOutsideTouch(true);
        builder.dismissOnInsideTouch(true);
        builder.showArrow(true);
        builder.animated(true);
        tipGuide = builder.build();
        tipGuide.show();
        CameraPreferences.getInstance().setBooleanPref("sp_tp_c_to_s", true);
    }

    final void setIconTint(boolean isDark) {
        // The back and frame icons are tinted black on a light background and white on a dark one.
        if (isDark) {
            // tint icons to dark
            ivCameraBack.setColorFilter(Color.BLACK);
            ivCameraFrame.setColorFilter(Color.BLACK);
        } else {
            // tint icons to light
            ivCameraBack.setColorFilter(Color.WHITE);
            ivCameraFrame.setColorFilter(Color.WHITE);
        }
    }

    final Point getScreenSize() {
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        // API 17 and up report the full display size including system bars; older versions report
        // the app area only.
        if (Build.VERSION.SDK_INT >= 17) {
            defaultDisplay.getRealSize(point);
        } else {
            defaultDisplay.getSize(point);
        }
        return point;
    }

    final Resources getAppResources() {
        // Uses the application context, so it works even while the fragment is detached.
        return MainApplication.getAppContext().getResources();
    }
}
