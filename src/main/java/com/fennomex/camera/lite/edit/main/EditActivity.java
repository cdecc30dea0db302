package com.fennomex.camera.lite.edit.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolts.Task;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.lite.activites.CommonShareActivity;
import com.fennomex.camera.lite.artfilter2.ArtFilterTool;
import com.fennomex.camera.lite.blend.BlendTool;
import com.fennomex.camera.lite.edit.adjust.AdjustPanel;
import com.fennomex.camera.lite.edit.filter.FilterPanel;
import com.fennomex.camera.lite.edit.instagram.InstagramEditView;
import com.fennomex.camera.lite.edit.mirror.MirrorTool;
import com.fennomex.camera.lite.edit.mosaic.MosaicTool;
import com.fennomex.camera.lite.edit.placeholder.StatusTool;
import com.fennomex.camera.lite.edit.placeholder.StickerTool;
import com.fennomex.camera.lite.edit.smartcrop.SmartCropPanel;
import com.fennomex.camera.lite.edit.text.TextTool;
import com.fennomex.camera.lite.edit.warp.WarpEditTool;
import com.fennomex.camera.lite.editpanel.base.EditPanel;
import com.fennomex.camera.lite.editpanel.base.PanelListener;
import com.fennomex.camera.lite.editpanel.blur.BlurPanel;
import com.fennomex.camera.lite.editpanel.brush.BrushPanel;
import com.fennomex.camera.lite.editpanel.crop.CropPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * The multi-tool photo editor. It loads the photo given by its opener, shows it with the tool
 * menu below, and opens one tool panel at a time over it. A panel's result becomes the current
 * picture; confirm saves it and opens the share screen. The menu entries 21, 22 and 23 hand the
 * current picture on to the cut-out editor and the sticker studio.
 */
public class EditActivity extends BaseActivity implements PanelListener {

  public static final String EXTRA_EDIT_MODE = "EDIT_MODE";
  public static final String EXTRA_IMAGE_PATH = "image_path";
  public static final String EXTRA_FROM_SOURCE = "from_source";

  /**
   * Longest side the photo is decoded to.
   */
  private static final int MAX_SIDE = 2048;

  /**
   * The current picture: the loaded photo with every applied edit.
   */
  Bitmap sourceBitmap;
  InstagramEditView previewView;
  EditSaveDialog saveDialog;
  String savedPath;
  boolean saveResult;
  boolean hasEdits;
  Handler mHandler;
  /**
   * The mode the editor was opened with, also the ad type its save disables.
   */
  int adType = -1;
  WaterMarkEditListener waterMarkListener;

  private EditViewContainer editViewContainer;
  private RecyclerView menuView;
  private View topBar;
  private final List<EditPanel> panels = new ArrayList<>();
  private final BlendTool blendTool = new BlendTool();
  private String imagePath;
  private String fromSource;
  private int editMode = -1;

  /**
   * Opens the editor on a photo. editMode -1 (or 0) opens the menu; a panel type opens that panel
   * at once; 21, 22 and 23 hand the photo on as their menu entries do.
   */
  public static void start(Activity activity, int editMode, String path, String fromSource) {
    activity.startActivity(createIntent(activity, editMode, path, fromSource));
  }

  public static Intent createIntent(Context context, int editMode, String path, String fromSource) {
    Intent intent = new Intent(context, EditActivity.class);
    intent.putExtra(EXTRA_EDIT_MODE, editMode);
    intent.putExtra(EXTRA_IMAGE_PATH, path);
    intent.putExtra(EXTRA_FROM_SOURCE, fromSource);
    return intent;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_edit;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mHandler = new Handler(Looper.getMainLooper(), new EditMessageHandler(this));

    Intent intent = getIntent();
    editMode = intent.getIntExtra(EXTRA_EDIT_MODE, -1);
    adType = editMode;
    imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
    fromSource = intent.getStringExtra(EXTRA_FROM_SOURCE);
    if (TextUtils.isEmpty(imagePath) && intent.getData() != null) {
      // the edit deep link may carry the photo as its data path
      imagePath = intent.getData().getQueryParameter("path");
    }

    topBar = findViewById(R.id.edit_top_bar);
    previewView = (InstagramEditView) findViewById(R.id.edit_preview);
    editViewContainer = (EditViewContainer) findViewById(R.id.edit_container);
    menuView = (RecyclerView) findViewById(R.id.edit_menu_list);
    findViewById(R.id.edit_back).setOnClickListener(new EditToggleClickListener(this));
    findViewById(R.id.edit_confirm).setOnClickListener(new EditConfirmClickListener(this));

    buildPanels();
    editViewContainer.setEditViewList(panels);
    menuView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    menuView.setAdapter(new EditMenuAdapter(this, this, panels));

    EditStatistics.getInstance().reset();
    if (TextUtils.isEmpty(imagePath)) {
      finish();
      return;
    }
    startEdit(imagePath, fromSource);
  }

  private void buildPanels() {
    panels.add(new AdjustPanel());
    panels.add(new CropPanel());
    panels.add(blendTool);
    panels.add(new FilterPanel());
    panels.add(new MirrorTool());
    panels.add(new BlurPanel());
    panels.add(new MosaicTool());
    panels.add(new ArtFilterTool());
    panels.add(new TextTool());
    panels.add(new BrushPanel());
    panels.add(new WarpEditTool());
    panels.add(new SmartCropPanel());
    panels.add(new StickerTool());
    panels.add(new StatusTool());
    for (EditPanel panel : panels) {
      panel.setListener2(this);
    }
  }

  public List<EditPanel> getPanels() {
    return panels;
  }

  public EditViewContainer getEditViewContainer() {
    return editViewContainer;
  }

  /**
   * Loads the photo off the UI thread; ApplyBitmapContinuation shows it.
   */
  void startEdit(String path, String name) {
    imagePath = path;
    if (name != null) {
      fromSource = name;
    }
    Task.callInBackground(new EditBitmapLoadCallable(path, MAX_SIDE))
        .continueWith(new ApplyBitmapContinuation(this), Task.UI_THREAD_EXECUTOR);
  }

  /**
   * The photo is shown: open what the opener asked for.
   */
  void onBitmapLoaded() {
    if (editMode > 0) {
      openPanel(editMode);
    }
  }

  /**
   * Opens the panel of this type over the current picture, or hands the picture on for the
   * cut-out and sticker entries.
   */
  public void openPanel(int type) {
    if (sourceBitmap == null) {
      return;
    }
    switch (type) {
      case 21:
        showBusy();
        Task.callInBackground(new CutImageCacheCallable(this))
            .continueWith(new EditCutContinuation(this), Task.UI_THREAD_EXECUTOR);
        return;
      case 22:
        showBusy();
        Task.callInBackground(new CutImageCacheCallableB(this))
            .continueWith(new EditStickerEnabledContinuation(this), Task.UI_THREAD_EXECUTOR);
        return;
      case 23:
        showBusy();
        Task.callInBackground(new CutImageCacheCallableC(this))
            .continueWith(new EditStickerDisabledContinuation(this), Task.UI_THREAD_EXECUTOR);
        return;
      default:
        topBar.setVisibility(View.GONE);
        menuView.setVisibility(View.GONE);
        // each panel draws on its own copy, so a cancelled panel leaves the picture as it was
        editViewContainer.showEditView(type, sourceBitmap.copy(Bitmap.Config.ARGB_8888, true));
    }
  }

  private void showBusy() {
    if (saveDialog == null) {
      saveDialog = new EditSaveDialog(this, getString(R.string.saving_photo));
    }
    saveDialog.show();
  }

  private void closePanel() {
    editViewContainer.hideEditView();
    topBar.setVisibility(View.VISIBLE);
    menuView.setVisibility(View.VISIBLE);
  }

  // PanelListener: the menu reports a tapped entry through onCanceled, a panel's close through
  // onApplied and a panel's result through onBitmapChanged.

  @Override
  public void onCanceled(int panelType) {
    openPanel(panelType);
  }

  @Override
  public void onApplied(int panelType) {
    closePanel();
  }

  @Override
  public void onBitmapChanged(int panelType, Bitmap bitmap) {
    if (bitmap != null) {
      sourceBitmap = bitmap;
      previewView.setBitmap(bitmap);
      hasEdits = true;
    }
    closePanel();
  }

  /**
   * A panel still open when the user confirms keeps its state unapplied; the picture saved is
   * the last applied one.
   */
  void applyCurrentEdit() {
    closePanel();
  }

  /**
   * Saves the current picture; EditMessageHandler shows the result and opens it.
   */
  void saveImage() {
    if (sourceBitmap == null) {
      return;
    }
    showBusy();
    Bitmap toSave = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
    Task.callInBackground(new EditSaveCallable(this, toSave))
        .continueWith(new EditSaveContinuation(this), Task.UI_THREAD_EXECUTOR);
  }

  void onSaveFinished(String path) {
    savedPath = path;
    saveResult = path != null;
    if (saveResult) {
      mHandler.sendEmptyMessage(1);
    } else {
      if (saveDialog != null) {
        saveDialog.dismiss();
      }
      Toast.makeText(this, getString(R.string.delete_fail), Toast.LENGTH_LONG).show();
    }
  }

  void onImageSaved(String path, boolean result) {
    if (result) {
      hasEdits = false;
      EditStatistics.getInstance().logFeatureApplied("save");
    }
  }

  /**
   * Opens the share screen with the saved picture and leaves the editor.
   */
  void openSavedImage(String path) {
    startActivity(CommonShareActivity.newIntent(this, path, path, "edit_page"));
    finish();
  }

  void quitEdit() {
    finish();
  }

  void showQuitDialog() {
    new AlertDialog.Builder(this)
        .setMessage(R.string.edit_quit_tip)
        .setPositiveButton(R.string.ok, new EditQuitDialogListener(this))
        .setNegativeButton(R.string.cancel, null)
        .show();
  }

  /**
   * The blend panel's background photo, picked in the gallery, is loaded and handed to it.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == BlendTool.REQUEST_BACKGROUND && resultCode == RESULT_OK && data != null) {
      Task.callInBackground(new EditBitmapLoadCallable(data.getStringExtra("imagepath"), MAX_SIDE))
          .continueWith(new BlendBackgroundContinuation(blendTool), Task.UI_THREAD_EXECUTOR);
    }
  }

  @Override
  public void onBackPressed() {
    if (editViewContainer != null && editViewContainer.getVisibility() == View.VISIBLE) {
      closePanel();
      return;
    }
    if (hasEdits) {
      showQuitDialog();
    } else {
      quitEdit();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mHandler != null) {
      mHandler.removeCallbacksAndMessages(null);
    }
    if (saveDialog != null && saveDialog.isShowing()) {
      saveDialog.dismiss();
    }
    for (EditPanel panel : panels) {
      panel.release();
    }
  }
}
