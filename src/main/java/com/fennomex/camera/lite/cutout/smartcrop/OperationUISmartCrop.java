/*
 * Smart crop editing panel: it loads an image, lets the user shape a cutout mask by drawing on a
 * GraffitiDrawer, and reports the outcome to its OperationLoadingListener. Heavier steps run as
 * Bolts background tasks, and each continuation runs on the UI thread, where it can touch views
 * safely. The drawer provides undo and redo, while this panel keeps the state those continuations
 * and the click handlers share: sourceBitmap, the drawer, and the isSaving, isProcessing and
 * isFirstPass flags. initViews must run first because it binds every view field. setModel should
 * come before start so the loading layout can be shown. release drops the drawer.
 */
package com.fennomex.camera.lite.cutout.smartcrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import bolts.Task;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.common.account.AccountState;
import com.fennomex.camera.common.util.DialogUtils;
import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.cutout.callback.OperationLoadingListener;
import com.fennomex.camera.lite.cutout.state.MenuBean;
import com.fennomex.camera.lite.cutout.ui.panel.SimplePanel;
import com.fennomex.camera.lite.cutout.upload.CloudUploader;
import com.fennomex.camera.lite.graffiti.GraffitiDrawer;
import com.fennomex.camera.lite.graffiti.GraffitiParams;
import com.fennomex.camera.lite.init.StoreInit;
import com.fennomex.camera.lite.analytics.StatsReporter;
import com.fennomex.camera.lite.makeup.MakeupProcessor;
import com.fennomex.camera.lite.utils.ThrottleUtils;
import com.fennomex.camera.lite.views.PenTipView;
import com.fennomex.camera.lite.views.SmartBrushListView;
import com.fennomex.camera.lite.widget.EraserCourseDialog;
import com.fennomex.camera.lite.widget.Magnifier;

import java.util.List;

import org.uma.utils.DisplayUtils;

/**
 * Beyond being a panel modelled by an OperationLoadingListener, it implements the callbacks the
 * makeup processor, the graffiti drawer and the brush list view use to call back into it, such as
 * onResult, onPenDown and onReset.
 */
public class OperationUISmartCrop extends SimplePanel<OperationLoadingListener>
    implements MakeupProcessor.CallBack, GraffitiDrawer.OnProgressLoadingListener,
    SmartBrushListView.OnEditListener {

  @BindView(R.id.crop_preview_small)
  Magnifier mCircularImageView;
  @BindView(R.id.smart_crop_undo)
  ImageView mUndo;
  @BindView(R.id.smart_crop_redo)
  ImageView mRedo;
  @BindView(R.id.bottom_control_layout)
  SmartCropOperationView mSmartBrushListView;
  @BindView(R.id.draw_path_view)
  FrameLayout mGraffitiViewContainer;
  @BindView(R.id.crop_preview)
  ImageView mPreviewView;
  @BindView(R.id.preview_button)
  ImageView mPreviewButton;
  @BindView(R.id.penTipView)
  PenTipView mPenTipView;
  @BindView(R.id.close_button)
  ImageView mBottomBackBtn;
  @BindView(R.id.save_button)
  ImageView mBottomNextBtn;
  @BindView(R.id.tv_name_view)
  TextView mTVNameView;

  /**
   * Set through setModel and null until then, so showLoading, hideLoading and closePaint check it
   * before use.
   */
  OperationLoadingListener operationListener;
  /**
   * When true, the next applyMask call builds and shows a mask bitmap; when false, it shows
   * sourceBitmap. Each call flips it.
   */
  private boolean isFirstPass = true;
  /**
   * Mask bitmap owned by this panel; applyMask recycles the previous one before creating its
   * replacement.
   */
  private Bitmap backupBitmap;
  String source;
  String imagePath;
  String extraName;
  Bitmap sourceBitmap;

  GraffitiParams graffitiParams;
  GraffitiDrawer graffitiDrawer;
  boolean hasDrawn;
  /**
   * Passed back unchanged as the index argument of onLoadingResult so the listener can tell which
   * operation finished.
   */
  int operationId = 0;
  int previewWidth;
  int previewHeight;
  CloudUploader smartCropHolder;
  boolean canUndo;
  boolean canRedo;
  /**
   * Selection handed to the drawer in onImageReady, but only while hasPendingSelection is set;
   * start and release clear it.
   */
  int[] selectionRect;
  boolean hasPendingSelection;
  boolean isFromEdit;

  /**
   * Pen state and magnifier position recorded by onPenDown; isPenDown also blocks closePaint until
   * onReset clears it.
   */
  private boolean isPenDown;
  private boolean isPreviewOnRight;
  private float previewX;
  private float previewY;

  /**
   * Attached to the preview button in setupListeners.
   */
  private View.OnTouchListener previewTouchListener = new CompareTouchListener(this);
  /**
   * Makes refineSelection postpone a new run by one second while a processor run is under way;
   * only a non-null onResult clears it.
   */
  boolean isProcessing = false;
  String aiFailedTag = "ai_failed";
  /**
   * onDone ignores taps while this is true; start resets it to false for each new image.
   */
  boolean isSaving = false;

  /**
   * The title shown by initViews comes from lastIndex, which is set here to the smart crop string
   * resource.
   */
  public OperationUISmartCrop() {
    super.data = new MenuBean(300);
    super.data.lastIndex = R.string.smart_crop;
  }

  /**
   * Creates the params and the drawer lazily, each at most once until release nulls the drawer.
   * super.view must already exist. The layout step is posted to mPreviewView's queue, so it runs
   * later on the UI thread instead of inside this call.
   */
  final void ensureGraffitiView() {
    if (graffitiParams == null) {
      graffitiParams = new GraffitiParams();
    }
    if (graffitiDrawer == null) {
      graffitiDrawer = new GraffitiDrawer(super.view.getContext(), new SmartCropGraffitiListener(this));
      graffitiDrawer.setOnProgressLoadingListener(this);
      mPreviewView.post(new LayoutGraffitiRunnable(this));
    }
  }

  /**
   * Shows loading, reads pixels on a background thread, then continues on the UI thread executor
   * with the bitmap continuation.
   */
  private void saveResult() {
    showLoading();
    Task.callInBackground(new PixelReadCallable(this))
        .continueWith(new SmartCropBitmapContinuation(this), Task.UI_THREAD_EXECUTOR);
  }

  @Override
  public int getLayoutId() {
    return R.layout.cuteditov_operation_ui_smart_crop_layout;
  }

  /**
   * Show preview overlay.
   */
  private void showPreviewOverlay() {
    // Both branches differ only in gravity: the magnifier docks right or left as onPenDown
    // decided, then it shows the drawer's magnified bitmap around (previewX, previewY).
    // graffitiDrawer must be non-null, which onPenDown checks first.
    if (this.isPreviewOnRight) {
      FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) mCircularImageView.getLayoutParams();
      param.gravity = Gravity.RIGHT;
      mCircularImageView.setLayoutParams(param);
      mCircularImageView.setBitmap(graffitiDrawer.getMagnifierBitmap(
          this.previewX, this.previewY));
    } else {
      FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) mCircularImageView.getLayoutParams();
      param.gravity = Gravity.LEFT;
      mCircularImageView.setLayoutParams(param);
      mCircularImageView.setBitmap(graffitiDrawer.getMagnifierBitmap(
          this.previewX, this.previewY));
    }
    mCircularImageView.setVisibility(View.VISIBLE);
    mCircularImageView.setPosition(this.previewX, this.previewY);
  }

  /**
   * The cancel event is reported on every accepted tap. The panel closes with result -1 and a null
   * path only when nothing has been drawn, the pen is up and a listener is set; otherwise the tap
   * only logs.
   */
  @OnClick(R.id.close_button)
  void closePaint() {
    if (!ThrottleUtils.shouldAcceptTap()) {
      return;
    }
    AccountState state = AccountState.getInstance(MainApplication.getAppContext());
    StatsReporter.reportTypedEvent("cuteditov_function", this.source, StoreInit.getStoreId() + "", state.getUserState(), "cuteditov_cancel");
    if (!this.hasDrawn && !this.isPenDown && operationListener != null) {
      operationListener.onLoadingResult(-1, null, "", this.operationId);
      operationListener.close();
    }

  }


  @OnClick(R.id.save_button)
  void onBottomNextBtn() {
    onDone();
  }

  @OnClick(R.id.smart_crop_redo)
  void onClickRedo() {
    if (!ThrottleUtils.shouldAcceptTap()) {
      return;
    }
    // graffitiDrawer must exist here; the redo button only becomes clickable through
    // setRedoEnabled.
    graffitiDrawer.redo();
    AccountState state = AccountState.getInstance(MainApplication.getAppContext());
    StatsReporter.reportTypedEvent("cuteditov_function", this.source, StoreInit.getStoreId() + "", state.getUserState(), "cuteditov_undo_redo");
  }

  @OnClick(R.id.smart_crop_undo)
  void onClickUndo() {
    if (!ThrottleUtils.shouldAcceptTap()) {
      return;
    }
    // As with redo, graffitiDrawer must exist; the button stays unclickable until
    // setUndoEnabled(true).
    graffitiDrawer.undo();
    AccountState state = AccountState.getInstance(MainApplication.getAppContext());
    StatsReporter.reportTypedEvent("cuteditov_function", this.source, StoreInit.getStoreId() + "", state.getUserState(), "cuteditov_undo_redo");
  }

  /**
   * Shows loading, runs face detection on a background thread, and handles its result on the UI
   * thread.
   */
  final void runSmartCrop() {
    showLoading();
    Task.callInBackground(new FaceDetectCallable(this))
        .continueWith(new FaceDetectContinuation(this), Task.UI_THREAD_EXECUTOR);
  }

  /**
   * Does nothing until both the drawer and the source bitmap exist. Otherwise it shows loading and
   * runs the mask step 1000 ms later on the drawer's queue.
   */
  final void refreshPreview() {
    if (this.graffitiDrawer != null && sourceBitmap != null) {
      showLoading();
      this.graffitiDrawer.postDelayed(new ApplyMaskRunnable(this), 1000L);
    }
  }

  /**
   * Copies the canUndo and canRedo flags onto the two buttons.
   */
  private void updateUndoRedoState() {
    setUndoEnabled(this.canUndo);
    setRedoEnabled(this.canRedo);
  }

  /**
   * Setup listeners.
   */
  private void setupListeners() {
    // Clears the brush list and tells it the source before attaching the seek bar listener.
    mSmartBrushListView.reset();
    mSmartBrushListView.setFromSource(this.source);
    mSmartBrushListView.setOnSeekBarProgressChangedListener(new SmartCropSeekBarListener(this));
    // Must come after ButterKnife.bind, because setting a click listener makes an Android view
    // clickable again; this starts undo and redo disabled.
    mUndo.setClickable(false);
    mRedo.setClickable(false);
    mPreviewButton.setOnTouchListener(previewTouchListener);
  }

  @Override
  public void showLoading() {
    if (this.operationListener != null) {
      operationListener.getLoadingLayout().show(R.string.loading);
    }
  }

  // Alternates between showing the generated mask and the original bitmap.
  void applyMask() {
    // Returns early if the drawer is gone or the source bitmap is missing or recycled, so
    // isFirstPass does not flip.
    if (graffitiDrawer == null || sourceBitmap == null || sourceBitmap.isRecycled()) {
      return;
    }
    if (isFirstPass) {
      int width = sourceBitmap.getWidth();
      int height = sourceBitmap.getHeight();
      // One ARGB int per pixel, read row by row with stride width. For example, a 4x3 bitmap fills
      // 12 ints, with row 1 starting at index 4.
      int[] pixels = new int[width * height];
      sourceBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
      // The earlier mask is recycled before it is replaced, so only one mask bitmap is held at a
      // time.
      if (backupBitmap != null) {
        backupBitmap.recycle();
      }
      backupBitmap = graffitiDrawer.createMaskBitmap(100, pixels, false);
      if (backupBitmap == null) {
        // If the drawer returns no mask, a mutable ARGB_8888 copy of the source filled with opaque
        // black is used instead, so setBitmap always gets a bitmap.
        backupBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        backupBitmap.eraseColor(0xFF000000);
      }
      graffitiDrawer.setBitmap(backupBitmap, true);
    } else {
      graffitiDrawer.setBitmap(this.sourceBitmap, false);
    }
    // Successive calls therefore alternate: mask, source, mask, and so on.
    isFirstPass = !isFirstPass;
  }

  /**
   * Shows the bottom buttons and syncs undo and redo. A pending selection is applied against
   * sourceBitmap's size, so sourceBitmap must be set whenever hasPendingSelection is true and the
   * drawer exists.
   */
  public void onImageReady() {
    setBottomButtonsVisible(true);
    updateUndoRedoState();
    if (mPreviewButton != null) {
      mPreviewButton.setVisibility(View.VISIBLE);
      mPreviewButton.setClickable(true);
    }
    if (hasPendingSelection && graffitiDrawer != null) {
      graffitiDrawer.setSelection(selectionRect, sourceBitmap.getWidth(), sourceBitmap.getHeight());
    }
  }

  public void hideLoading() {
    if (this.operationListener != null) {
      operationListener.getLoadingLayout().hide();
    }
  }

  /**
   * Enabled gives full opacity and makes the button clickable; disabled dims it to 40% and blocks
   * clicks. setUndoEnabled follows the same rule.
   */
  final void setRedoEnabled(boolean enabled) {
    if (enabled) {
      this.mRedo.setAlpha(1f);
      this.mRedo.setClickable(true);
    } else {
      this.mRedo.setAlpha(0.4f);
      this.mRedo.setClickable(false);
    }
  }

  @Override
  public void initViews() {
    // Must come first: every @BindView field stays null until binding.
    ButterKnife.bind(this, super.view);
    mTVNameView.setText(super.data.lastIndex);

    Context context = super.view.getContext();
    // setCompoundDrawables only draws a drawable whose bounds are set, so the icon is sized to
    // 26x26 dp and then placed at the right end of the title with 10 dp padding.
    Drawable drawable = context.getResources().getDrawable(R.drawable.smart_crop_course_ikon);
    int iconWidth = DisplayUtils.dpToPx(context, 26);
    int iconHeight = iconWidth;
    drawable.setBounds(0, 0, iconWidth, iconHeight);
    mTVNameView.setCompoundDrawables(null, null, drawable, null);
    mTVNameView.setCompoundDrawablePadding(DisplayUtils.dpToPx(context, 10));

    // A new uploader is created each time views are initialised; release drops it.
    this.smartCropHolder = new CloudUploader();
    setupListeners();
    // Reports whatever source setSource stored before this call.
    StatsReporter.reportFromSource("cuteditov_cut_page", this.source);
    setBottomButtonsVisible(true);

    // Tapping the title opens the course dialog through DialogUtils.showSafely.
    mTVNameView.setOnClickListener(v -> {
      EraserCourseDialog eraserCourseDialog = new EraserCourseDialog(context);
      DialogUtils.showSafely(eraserCourseDialog);
    });
  }

  @Override
  public void release() {
    if (this.graffitiDrawer != null) {
      this.graffitiDrawer.release();
      this.graffitiDrawer = null;
    }
    this.smartCropHolder = null;
    this.selectionRect = null;
  }

  @Override
  public OperationLoadingListener getModel() {
    return this.operationListener;
  }

  /**
   * Hidden buttons use GONE, so they take no layout space; visible ones use VISIBLE.
   */
  private void setBottomButtonsVisible(boolean isVisible) {
    if (!isVisible) {
      mBottomBackBtn.setVisibility(View.GONE);
      mBottomNextBtn.setVisibility(View.GONE);
    } else {
      mBottomBackBtn.setVisibility(View.VISIBLE);
      mBottomNextBtn.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onReset() {
    isPenDown = false;
    mCircularImageView.setVisibility(View.INVISIBLE);
    mPreviewButton.setVisibility(View.VISIBLE);
    if (mSmartBrushListView != null) {
      mSmartBrushListView.onEditEnd();
    }
  }

  @Override
  public void setModel(OperationLoadingListener listener) {
    this.operationListener = listener;
  }

  public void setSource(String source) {
    this.source = source;
  }

  @Override
  public void onDone() {
    // Repeated taps are throttled. A missing or recycled source bitmap, or a save already in
    // progress, also ends the call before the done event is reported.
    if (!ThrottleUtils.shouldAcceptTap()) {
      return;
    }
    if (sourceBitmap == null || sourceBitmap.isRecycled() || this.isSaving) {
      return;
    }
    AccountState state = AccountState.getInstance(MainApplication.getAppContext());
    StatsReporter.reportTypedEvent("cuteditov_function", source, StoreInit.getStoreId() + "", state.getUserState(), "cuteditov_done");
    saveResult();
  }

  /**
   * Stores the request, clears isSaving and the selection, then loads a scaled bitmap in the
   * background with the continuation on the UI thread. If no listener is set yet, showLoading
   * shows nothing.
   */
  public void start(String path, String extraName, boolean isFromEdit, int operationId) {
    this.isFromEdit = isFromEdit;
    this.extraName = extraName;
    this.operationId = operationId;
    this.imagePath = path;
    this.isSaving = false;
    this.selectionRect = null;
    showLoading();
    Task.callInBackground(new ScaledBitmapCallable(this))
        .continueWith(new BitmapLoadedContinuation(this), Task.UI_THREAD_EXECUTOR);
  }

  final void setUndoEnabled(boolean enabled) {
    if (enabled) {
      this.mUndo.setAlpha(1f);
      this.mUndo.setClickable(true);
    } else {
      this.mUndo.setAlpha(0.4f);
      this.mUndo.setClickable(false);
    }
  }

  /**
   * Returns a new mutable ARGB_8888 bitmap and leaves input untouched. The canvas is first filled
   * with color, then input is drawn over it, so with an opaque color, transparent pixels of input
   * take that color and opaque ones keep theirs.
   */
  final Bitmap addBackground(Bitmap input, int color) {
    Bitmap result = input.copy(Bitmap.Config.ARGB_8888, true);
    Canvas canvas = new Canvas(result);
    canvas.drawColor(color);
    canvas.drawBitmap(input, 0, 0, null);
    return result;
  }

  /**
   * Clamps region in place: indexes 0 and 2 against the bitmap width, and 1 and 3 against its
   * height, after moving region[1] up by the full padding. Worked example with padding 20 on a
   * 1000x800 bitmap: region [-5, 10, 1200, 790] becomes [1, 1, 999, 790], because 10-20 = -10 goes
   * to 1, -5 goes to 1, and 1200 goes to 999.
   */
  public void refineSelection(int[] region, int[] indexes, List<Point> points, int padding) {
    int halfPadding = padding / 2;
    int imgWidth = sourceBitmap.getWidth();
    int imgHeight = sourceBitmap.getHeight();
    region[1] -= padding;
    if (region[3] >= imgHeight) {
      region[3] = imgHeight - 1;
    }
    // For the end coordinates, values of 0 or less become halfPadding, while values at or past the
    // edge become size - 1.
    if (region[3] <= 0) {
      region[3] = halfPadding;
    }
    if (region[2] >= imgWidth) {
      region[2] = imgWidth - 1;
    }
    if (region[2] <= 0) {
      region[2] = halfPadding;
    }
    // For the start coordinates, values of 0 or less become 1, while values at or past the edge
    // become size - halfPadding.
    if (region[0] <= 0) {
      region[0] = 1;
    }
    if (region[0] >= imgWidth) {
      region[0] = imgWidth - halfPadding;
    }
    if (region[1] <= 0) {
      region[1] = 1;
    }
    if (region[1] >= imgHeight) {
      region[1] = imgHeight - halfPadding;
    }
    // A new processor is created per call, with this panel as its callback. It is given
    // halfPadding, not padding.
    MakeupProcessor processor = new MakeupProcessor(super.view.getContext());
    processor.setCallback(this);
    // Only one run is started directly. While isProcessing is set, the same arguments are retried
    // after 1000 ms on the drawer's queue, so graffitiDrawer must exist.
    if (!isProcessing) {
      processor.parseMakeup(sourceBitmap, region, indexes, points, halfPadding);
      isProcessing = true;
    } else {
      graffitiDrawer.postDelayed(new ContourRunnable(this, processor, region, indexes, points, halfPadding), 1000L);
    }
  }

  @Override
  public void onResult(int[] pixels) {
    // Only a non-null result clears isProcessing and writes the mask into the drawer at the
    // preview size. The refresh is posted 300 ms later in both cases.
    if (pixels != null) {
      this.isProcessing = false;
      if (this.graffitiDrawer != null) {
        this.graffitiDrawer.setMaskPixels(pixels, this.previewWidth, this.previewHeight, false);
      }
    }
    mPreviewView.postDelayed(new RefreshRunnable(this), 300L);
  }

  /**
   * Runs the bitmap through a background callable, then passes the resulting path to the
   * continuation on the UI thread.
   */
  void processBitmap(Bitmap bitmap) {
    Task.callInBackground(new SaveBitmapCallable(this, bitmap))
        .continueWith(new SmartCropPathContinuation(this), Task.UI_THREAD_EXECUTOR);
  }

  @Override
  public void onPenDown(float x, float y, boolean isRight) {
    // Records the touch point and which side the magnifier should use; onReset later clears the
    // pen state.
    this.isPenDown = true;
    this.isPreviewOnRight = isRight;
    this.previewX = x;
    this.previewY = y;
    isPenDown = true;

    if (mSmartBrushListView != null) {
      mSmartBrushListView.onEditStart();
    }

    // The magnifier is shown only outside the drawer's preview mode. The preview button hides
    // until onReset.
    if (this.graffitiDrawer != null && !this.graffitiDrawer.isPreviewMode()) {
      showPreviewOverlay();
    }
    mPreviewButton.setVisibility(View.INVISIBLE);
  }

}
