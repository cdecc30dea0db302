/*
 * Hosts the cutout editing screen. The static launchers pack an image path, or a store material
 * with a mode number, into the intent. onCreate reads them back, falling back to StoreInit's
 * pending store data when no material came in, and builds the editor either directly or later on
 * request code 9000. updateScreenRatio creates the editor and its CutoutTabManager model, then
 * loadContent shows the plain image or sends the material through a download before showMaterial
 * picks a lock code and style by mode. CutEditDownloadListener and CutEditOperationListener read
 * and call the package-private presenter, mode, material, imagePath, ugcManager, showMaterial and
 * downloadMaterial, so these form state shared with those classes.
 */
package com.fennomex.camera.lite.cutout;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.pribetix.camera.text.TextEditorCache;
import com.pribetix.camera.text.model.CustomTextInfo;
import com.nortetro.R;
import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.common.account.AccountState;
import com.fennomex.camera.common.util.ActivityHelper;
import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.activites.CommonShareActivity;
import com.fennomex.camera.lite.ad.AdManager;
import com.fennomex.camera.lite.ad.AdPlacementIds;
import com.fennomex.camera.lite.ad.AdPolicy;
import com.fennomex.camera.lite.ad.RewardVideoAdManager;
import com.fennomex.camera.lite.album.cache.GalleryDataManager;
import com.fennomex.camera.lite.analytics.StatsReporter;
import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.cutout.callback.OperationTextListener;
import com.fennomex.camera.lite.cutout.ui.CutOutEditor;
import com.fennomex.camera.lite.cutout.ui.helper.CutoutTabManager;
import com.fennomex.camera.lite.cutout.ui.panel.ExtendedPanel;
import com.fennomex.camera.lite.cutout.ui.loading.OperationAnimationLayout;
import com.fennomex.camera.lite.init.MissionHolder;
import com.fennomex.camera.lite.init.StoreInit;
import com.fennomex.camera.lite.materialugc.dialog.UploadProgressDialog;
import com.fennomex.camera.lite.notchadaptation.NotchDetector;
import com.fennomex.camera.lite.notchadaptation.NotchUtils;
import com.fennomex.camera.lite.permission.PermissionRequester;
import com.fennomex.camera.lite.square.bean.Mission;
import com.fennomex.camera.lite.square.config.SquareConfig;
import com.fennomex.camera.lite.sticker.StickerPath;
import com.fennomex.camera.lite.store.DownloadTaskInfo;
import com.fennomex.camera.lite.store.StickerStatistics;
import com.fennomex.camera.lite.store.download2.StoreDownloadHelper;
import com.fennomex.camera.lite.store.material.StoreMaterial;
import com.fennomex.camera.common.util.DialogUtils;

public class CutEditActivity extends BaseActivity implements OperationTextListener {
  /**
   * Created by openUgcEditor after a failed download and dismissed by CutEditOperationListener on
   * retry or cancel; it stays null until the first failure.
   */
  UploadProgressDialog ugcManager;
  /**
   * Mode number from extra_arg1 or the store data's progress. showMaterial and
   * CutEditOperationListener.onCancel both switch on it, and values outside their cases finish the
   * screen or fall back to lock code 101.
   */
  int mode;
  /**
   * Null means a plain image edit. CutEditDownloadListener fills the same object's extra text with
   * the downloaded file.
   */
  StoreMaterial material;
  private final boolean flag = false;
  /**
   * Страница открытия
   */
  private String fromSource;
  /**
   * Stays 2 unless setSelectedIndex replaces it; onDestroy sends the edit-page report only while
   * it is 2.
   */
  private int sourceType = 2;
  private long startTime;
  /**
   * Built in updateScreenRatio and null until then, which is why onBackPressed, onResume and
   * onDestroy check it.
   */
  ExtendedPanel presenter;
  private CutoutTabManager model;
  String imagePath;
  private boolean extraTag;
  private PermissionRequester permissionHelper;
  private String statId;
  private final String TAG = "";

  /**
   * One listener instance serves every dialog that openUgcEditor creates.
   */
  UploadProgressDialog.OnOperationListener operationListener = new CutEditOperationListener(this);

  public static void startFromPath(Context context, String filePath, String from) {
    startWithImage(context, filePath, false, from);
  }

  /**
   * A null context launches nothing. No material extra is set, so onCreate either uses StoreInit's
   * pending data or opens the plain image.
   */
  public static void startWithImage(Context context, String imagePath, boolean fromTag, String from) {
    if (context == null) return;
    Intent intent = new Intent(context, CutEditActivity.class);
    intent.putExtra("image_path", imagePath);
    intent.putExtra("from_source", from);
    intent.putExtra("extra_tag", fromTag);
    context.startActivity(intent);
  }

  /**
   * type becomes mode. The material travels as a Serializable extra, which onCreate reads back
   * with getSerializableExtra.
   */
  public static void startWithMaterial(Context context, StoreMaterial material, int type, String from) {
    if (context == null) return;
    Intent intent = new Intent(context, CutEditActivity.class);
    intent.putExtra("from_source", from);
    intent.putExtra("extra_arg2", material);
    intent.putExtra("extra_arg1", type);
    context.startActivity(intent);
  }

  @Override
  public int getLayoutId() {
    return 0;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      // Drop saved fragment state so fragments are not restored
      savedInstanceState.putParcelable("android:support:fragments", null);
    }
    super.onCreate(savedInstanceState);
    if (getIntent() != null) {
      imagePath = getIntent().getStringExtra("image_path");
      fromSource = getIntent().getStringExtra("from_source");
      extraTag = getIntent().getBooleanExtra("extra_tag", false);
      material = (StoreMaterial) getIntent().getSerializableExtra("extra_arg2");
      mode = getIntent().getIntExtra("extra_arg1", 0);
    }

    // A launch without a material extra may still pick one up from StoreInit's pending download
    // task, whose progress value then serves as the mode.
    if (material == null) {
      DownloadTaskInfo taskInfo = StoreInit.getStoreData();
      if (taskInfo != null) {
        material = taskInfo.storeBean;
        mode = taskInfo.progress;
      }
    }
    permissionHelper = new PermissionRequester();
    // The editor is built at once only when requestStoragePermission returns false; otherwise
    // building waits for request code 9000 in onActivityResult.
    if (!permissionHelper.requestStoragePermission(this, fromSource, true)) {
      updateScreenRatio();
    }
  }

  private void updateScreenRatio() {
    // The model must exist before CutOutEditor is constructed with it, and setContentView must run
    // before the notch flags and setModel so the view is in place.
    model = new CutoutTabManager();
    presenter = new CutOutEditor(this, model);
    setContentView(presenter.createView(getLayoutInflater()));
    if (NotchUtils.hasNotch(this)) {
      NotchDetector.applyNotch(this);
      NotchDetector.setFullScreen(this, true);
      NotchDetector.setLayoutInNotch(this, true);
    }
    presenter.setModel(this);
    // loadContent runs only after setModel, so the editor is wired to this activity before any
    // style is applied.
    loadContent();
    // Starts the session clock that onDestroy uses and resets sticker statistics for this edit;
    // the calls after it warm ad placement 30, sticker paths and the album set.
    startTime = System.currentTimeMillis();
    StickerStatistics.reset();
    StickerStatistics.setSource(fromSource);
    StickerStatistics.setType(0);
    AdPlacementIds.preloadNativeAds(getApplicationContext());
    AdManager.getInstance(this).loadAd(30, false);
    StickerPath.prepare(this);
    GalleryDataManager.getInstance().load(GalleryDataManager.DataType.ALBUMSET, 0L);
  }

  private void loadContent() {
    presenter.setText(fromSource);
    // With no material, the image is shown with lock code 101 unlocked and the transparent_bg
    // style. A material with empty extra text still needs its file, so it is downloaded first and
    // shown from the download callback; otherwise it is shown at once.
    if (material == null) {
      presenter.setLocked(101, false);
      presenter.applyStyle(null, "transparent_bg", imagePath, extraTag);
    } else {
      if (TextUtils.isEmpty(material.getExtraText())) {
        downloadMaterial(material);
      } else {
        showMaterial(material);
      }
    }
  }


  /**
   * Called from CutEditDownloadListener.onFailed. It creates a new dialog each time and opens it
   * in its upload-failed state, so Retry downloads again and Cancel falls back to the plain image.
   */
  final void openUgcEditor() {
    ugcManager = UploadProgressDialog.create(this);
    DialogUtils.showSafely(ugcManager);
    ugcManager.setOperationListener(operationListener);
    ugcManager.showUploadFailed();
  }

  @Override
  public void finish() {
    super.finish();
    // The custom exit animation is applied only when other activities remain below this one in the
    // task.
    if (!isTaskRoot()) {
      overridePendingTransition(R.anim.btn_checkbox_to_checked_ikon_null_animation,
              R.anim.btn_checkbox_to_unchecked_box_inner_merged_animation);
    }
  }

  @Override
  public void setSelectedIndex(int index) {
    // Storing the index in sourceType means any value other than 2 suppresses onDestroy's
    // edit-page report.
    sourceType = index;
    finish();
    showInterstitialAd(AdPolicy.InterstitialAdScene.FUNCTION_PAGE_GALLERY);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request 101 returns from text editing. The bitmap and text info come from the
    // TextEditorCache singleton rather than the intent, and is_new defaults to true.
    if (requestCode == 101) {
      if (resultCode == RESULT_OK) {
        boolean isStyle = data.getBooleanExtra("is_new", true);
        CustomTextInfo customTextInfo = TextEditorCache.INSTANCE.getCustomTextInfo();
        Bitmap bitmap = TextEditorCache.INSTANCE.getBitmap();
        presenter.applyText(bitmap, customTextInfo, isStyle);
      }
    } else if (requestCode == 1001) {
      // For request 1001, the result code itself is passed on as the index.
      presenter.onIndexChanged(resultCode);
    } else if (requestCode == 9000) {
      if (!permissionHelper.hasStoragePermission(this)) {
        updateScreenRatio();
      }
    }
  }

  @Override
  public void onBackPressed() {
    // Before the editor exists, back works normally. Once it exists, back leaves the screen only
    // when isTextMode is true, showing an interstitial first, and does nothing otherwise.
    if (presenter != null) {
      if (presenter.isTextMode()) {
        showInterstitialAd(AdPolicy.InterstitialAdScene.FUNCTION_PAGE_GALLERY);
      } else {
        return;
      }
    }
    super.onBackPressed();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (presenter != null) presenter.release();
    ActivityHelper.release(this);
    if (model != null) {
      model.reset();
      model.getHistory().clear();
    }
    // Time spent is whole seconds since updateScreenRatio; for example, 95,500 ms becomes 95. The
    // report names the pending store file when StoreInit has one, and the launch source otherwise.
    if (sourceType == 2) {
      AccountState accountState = AccountState.getInstance(MainApplication.getAppContext());
      int time_spent = (int) ((System.currentTimeMillis() - startTime) / 1000);
      String source = fromSource;
      StatsReporter.reportWithDefaults("cuteditov_edit_page",
              StoreInit.getStoreData() != null ? StoreInit.getStoreData().fileName : source, null,
              statId + "", time_spent, accountState.getUserId());
    }
    if (CreditManager2.canOpenCredit()) {
      RewardVideoAdManager.getInstance(this).destroy();
    }
  }


  @Override
  protected void onResume() {
    super.onResume();
    CreditManager2.showCreditEntry();
    if (presenter != null) {
      presenter.onResume();
    }
  }

  @Override
  public void onSaveResult(String path, String shareLink, String id) {
    AccountState accountState = AccountState.getInstance(MainApplication.getAppContext());
    // The mission is taken and then cleared, so it is attached only to this share intent.
    Mission mission = MissionHolder.getMission();
    MissionHolder.setMission(null);
    StickerStatistics.setCutoutId(id);
    StickerStatistics.reportUsage();
    StatsReporter.reportWithDefaults("cuteditov_done_page", "cuteditov_edit_page", null,
            id + "", 0, accountState.getUserId());
    // The share link is passed only when the square feature is on and the link is non-empty; apart
    // from that, both branches build the same intent.
    if (SquareConfig.isSquareEnabled() && !TextUtils.isEmpty(shareLink)) {
      Intent intent = CommonShareActivity.createIntent(this, path, shareLink,
              "cuteditov_edit_page", id + "", 0);
      if (mission != null) {
        intent.putExtra("extra_b_b_m", mission);
      }
      startActivity(intent);
    } else {
      Intent intent = CommonShareActivity.createIntent(this, path, null,
              "cuteditov_edit_page", id + "", 0);
      if (mission != null) {
        intent.putExtra("extra_b_b_m", mission);
      }
      startActivity(intent);
    }
    finish();
    showInterstitialAd(AdPolicy.InterstitialAdScene.SAVE_BUTTON_OVER);
  }

  @Override
  public void close() {
  }

  final void showMaterial(StoreMaterial store) {
    // Modes 0, 9 and 11 pass the material file as the first style argument under lock 102. Mode 2
    // passes it third, with 101 unlocked. Modes 4 and 5 pass the launched image first and the file
    // third, under locks 103 and 105. For example, mode 4 calls applyStyle(imagePath, id, file,
    // true). Any other mode ends the screen.
    switch (mode) {
      case 0:
      case 9:
      case 11:
        presenter.setLocked(102, true);
        presenter.applyStyle(store.getExtraText(), store.getMaterialId(), null, false);
        break;
      case 2:
        presenter.setLocked(101, false);
        presenter.applyStyle(null, store.getMaterialId(), store.getExtraText(), false);
        break;
      case 4:
        presenter.setLocked(103, true);
        presenter.applyStyle(imagePath, store.getMaterialId(), store.getExtraText(), true);
        break;
      case 5:
        presenter.setLocked(105, true);
        presenter.applyStyle(imagePath, store.getMaterialId(), store.getExtraText(), true);
        break;
      default:
        finish();
    }
  }

  void downloadMaterial(StoreMaterial store) {
    // The loading layout may be null, and the listener checks it before each use; the outcome
    // returns through showMaterial or openUgcEditor.
    OperationAnimationLayout animationLayout = presenter.getAnimationLayout();
    if (animationLayout != null) {
      animationLayout.startLoading();
    }
    StoreDownloadHelper.INSTANCE.startDownload(this, store, fromSource, new CutEditDownloadListener(this, animationLayout, store));
  }


  private void showInterstitialAd(AdPolicy.InterstitialAdScene scene) {
    // When the screen was opened from from_source_course_dialog, the SMART_CROP_GUIDE policy
    // decides instead of the given scene. In every case placement 30 is shown from the cache that
    // updateScreenRatio loaded.
    if (TextUtils.equals(fromSource, "from_source_course_dialog")) {
      if (AdPolicy.shouldShow(AdPolicy.InterstitialAdScene.SMART_CROP_GUIDE, 30)) {
        AdManager.getInstance(this).showCachedAd(30);
      }
    } else {
      if (AdPolicy.shouldShow(scene, 30)) {
        AdManager.getInstance(this).showCachedAd(30);
      }
    }
  }
}
