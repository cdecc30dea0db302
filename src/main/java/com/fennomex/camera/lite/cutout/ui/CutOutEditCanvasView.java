/*
 * Canvas of the cutout editor: a FrameLayout that inflates a sticker layout, a crop overlay and an
 * arrow-hint stub, and mostly forwards calls to the sticker layout. applyOperation is the menu
 * entry point. It records the chosen MenuBean and, depending on the menu id, plays
 * fade-in/fade-out highlight tints on stickers or on the photo view and shows one-time tag hints.
 * Running highlight sets are kept in animatorSets so a new selection can finish them first. Most
 * forwarding methods rely on initViews having found the sticker layout, which both constructors
 * do.
 */
package com.fennomex.camera.lite.cutout.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.cutout.animation.StickerTagHelper;
import com.fennomex.camera.lite.cutout.state.MenuBean;
import com.fennomex.camera.lite.cutout.ui.crop.CutoutCropView;
import com.fennomex.camera.lite.listener.ModeListener;
import com.fennomex.camera.lite.model.crop.CropType;
import com.fennomex.camera.lite.model.sticker.StickerText;
import com.fennomex.camera.lite.sticker.BitmapSticker;
import com.fennomex.camera.lite.sticker.ColorAdjustParams;
import com.fennomex.camera.lite.sticker.Sticker;
import com.fennomex.camera.lite.sticker.StickerLayout;
import com.fennomex.camera.lite.sticker.StickerView;
import com.fennomex.camera.lite.store.StickerStatistics;

import java.util.ArrayList;
import java.util.List;

public class CutOutEditCanvasView extends FrameLayout {
  public final String label = "";
  ViewStub arrowStub;
  boolean ready;
  StickerLayout stickerLayout;
  private ValueAnimator arrowAnimator;
  private final boolean initialized = false;
  private CutoutCropView cropView;
  private Bitmap backgroundBitmap;
  /**
   * True until the first single-sticker selection in applyOperation; only that first selection
   * waits 500 ms before it is applied.
   */
  private boolean canAnimate = true;
  /**
   * Fade-in time for the photo tint; animateStickerColor also uses it when hurry is true.
   */
  private final int fadeInDuration = 350;
  /**
   * Fade-in time for sticker highlights when hurry is false.
   */
  private final int fastFadeDuration = 300;
  private final int startDelay = 0;
  /**
   * Fade-out time for every highlight tint. Added to a 350 ms fade-in it gives 1050 ms, just under
   * the 1100 ms tag delay in applyOperation.
   */
  private final int fadeOutDuration = 700;
  private final int slowDuration = 700;
  /**
   * Peak alpha of the highlight tint out of 255, so 102 / 255 gives 40 % opacity.
   */
  private final int ALPHA = 102;
  /**
   * One-time flags for the background and all-items tag hints. backgroundTipDisabled suppresses
   * the background hint even if it has never been shown.
   */
  private boolean backgroundTipShown = false;
  private boolean allTipShown = false;
  private boolean backgroundTipDisabled = false;
  public MenuBean operationState;
  /**
   * Highlight sets started by applyOperation, kept so that endAnimators can finish them before new
   * ones start.
   */
  private List<AnimatorSet> animatorSets = new ArrayList<>();

  public CutOutEditCanvasView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context, attrs);
  }

  public CutOutEditCanvasView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(context, attrs);
  }

  private Bitmap getTranslateBackground() {
    // The cast requires translate_bg to be a bitmap drawable; any other drawable type throws
    // ClassCastException.
    BitmapDrawable draw = (BitmapDrawable) getResources().getDrawable(R.drawable.translate_bg);
    return draw.getBitmap();
  }

  public void disableBackgroundHint() {
    backgroundTipDisabled = true;
  }

  @Override
  public void draw(Canvas canvas) {
    super.draw(canvas);
  }

  public void resetStickers() {
    stickerLayout.resetStickers();
  }

  /**
   * Deselects any sticker and switches to touch mode 1 before showing the crop overlay over the
   * current background bitmap. That bitmap is null if no background has been set yet.
   */
  public void showCutOutCrop() {
    stickerLayout.setCurrentSticker(null);
    stickerLayout.setTouchMode(1, null);
    cropView.setVisibility(VISIBLE);
    cropView.setCanvasBitmap(this, backgroundBitmap);
  }

  public void stopStickerTouch() {
    stickerLayout.stopStickerTouch();
  }

  public Bitmap getBackgroundBitmap() {
    return backgroundBitmap;
  }

  public Bitmap getBackgroundRendererBitmap() {
    if (stickerLayout == null) {
      return null;
    }
    return stickerLayout.getBackgroundRendererBitmap();
  }

  public BitmapSticker getCurrentSelectSticker() {
    if (stickerLayout != null) {
      return stickerLayout.getCurrentSelectSticker();
    }
    return null;
  }

  public StickerLayout getStickerLayout() {
    return stickerLayout;
  }

  public ColorAdjustParams getStickerRendererBean() {
    if (stickerLayout == null) {
      return null;
    }
    return stickerLayout.getStickerRendererBean();
  }

  public void exitStickerMode() {
    stickerLayout.exitStickerMode();
  }

  public boolean canUndo() {
    return stickerLayout.canUndo();
  }

  public boolean canRedo() {
    return stickerLayout.canRedo();
  }

  public void playArrowHint() {
    // Making the ViewStub visible inflates its layout, so iv_arrow_view can only be found after
    // this line. The animator is built once and reused until cancelArrowHint clears it.
    arrowStub.setVisibility(VISIBLE);
    if (arrowAnimator == null) {
      ImageView arrowView = (ImageView) findViewById(R.id.iv_arrow_view);
      // Alpha goes 1 to 0 to 1 over 1600 ms and repeats twice, so three pulses take 4800 ms before
      // the end listener hides the stub.
      arrowAnimator = ObjectAnimator.ofFloat(arrowView, "alpha", 1, 0, 1);
      arrowAnimator.setInterpolator(new DecelerateInterpolator());
      arrowAnimator.setDuration(1600);
      arrowAnimator.setRepeatCount(2);
      arrowAnimator.addListener(new ArrowHideAnimatorListener(this));
    }
    // A hint that is already running is left alone rather than restarted.
    if (!arrowAnimator.isRunning()) {
      arrowAnimator.start();
    }
  }

  public interface ScrollCallback {
    void onScrollFinish();
  }

  /**
   * Leaves (or enters) sticker editing; the callback runs once the layout has settled.
   */
  public void setStickerEditMode(boolean edit, ScrollCallback callback) {
    setEdit(edit);
    if (callback != null) {
      // Posting defers the callback to the sticker layout's message queue, so it runs after the
      // edit-mode change instead of inside this call.
      stickerLayout.post(callback::onScrollFinish);
    }
  }

  public void resetBackgroundRenderer() {
    stickerLayout.resetBackgroundRenderer();
  }

  public void refreshRenderer() {
    stickerLayout.refresh();
  }

  public void refreshStickerLayout() {
    if (stickerLayout == null) {
      return;
    }
    stickerLayout.refresh();
  }

  public void resetEraser() {
    stickerLayout.resetEraser();
    // Eraser type 0 is restored along with the eraser reset, matching the type that
    // enterEraserMode sets.
    stickerLayout.setEraserType(0);
  }

  public void hideCutOutCrop() {
    // Unlike hideCropView, which cancels the crop, this path asks the sticker layout to finish the
    // crop and then redraws it.
    cropView.setVisibility(GONE);
    cropView.resetOverlay();
    stickerLayout.finishCrop();
    stickerLayout.invalidate();
  }

  public boolean enterEraserMode() {
    stickerLayout.setEraserType(0);
    return stickerLayout.enterEraserMode();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Stops the hint when the view leaves the window, so the animator no longer drives a detached
    // view.
    cancelArrowHint();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
  }

  public Sticker getStickerCutout() {
    if (stickerLayout == null) {
      return null;
    }
    return stickerLayout.getStickerCutout();
  }

  public void setTranslateBackground() {
    backgroundBitmap = getTranslateBackground();
    stickerLayout.setBackgroundBitmap(backgroundBitmap, true);
  }

  public interface IBackgroundOperationListener {
    void onBackgroundAction();
  }

  public void cancelArrowHint() {
    if (arrowAnimator != null) {
      arrowStub.setVisibility(GONE);
      // Listeners are removed before cancel because cancel also ends the animator and would
      // otherwise run ArrowHideAnimatorListener again. Setting the field to null makes the next
      // playArrowHint build a fresh animator.
      arrowAnimator.removeAllListeners();
      arrowAnimator.removeAllUpdateListeners();
      arrowAnimator.cancel();
      arrowAnimator = null;
    }
  }

  public void endAnimators() {
    // end jumps each set to its final values, which leaves tints at alpha 0; cancel would instead
    // stop them mid-fade.
    for (AnimatorSet set : animatorSets) {
      set.end();
    }
    animatorSets.clear();
  }

  public void setBackgroundDeleteButton(boolean enable) {
    stickerLayout.setBackgroundDeleteButton(enable);
  }

  public void setBackgroundOperationListener(IBackgroundOperationListener listener) {
    stickerLayout.setBackgroundCloseListener(listener);
  }

  public void setBitmap(Bitmap bitmap) {
    setBackgroundBitmap(bitmap, false);
  }

  public void setBorder(boolean showFrame) {
    if (stickerLayout != null) {
      stickerLayout.setBorder(showFrame);
    }
    // With a frame, the view's own background is cleared to transparent; without one, the canvas
    // colour resource is used.
    if (showFrame) {
      setBackgroundColor(Color.TRANSPARENT);
    } else {
      setBackgroundColor(getResources().getColor(R.color.cut_ui_canvas_bg_color));
    }
  }

  public void setBringToFrontCurrentSticker(Sticker sticker) {
    stickerLayout.setBringToFrontCurrentSticker(sticker);
  }

  public void setCutOutType(CropType crop) {
    cropView.setCrop(crop);
  }

  public void setEdit(boolean edit) {
    stickerLayout.setStickerEdit(edit);
    if (!edit) {
      stickerLayout.setTouchMode(1, null);
    }
  }

  public void setEditable(boolean editable, ModeListener listener) {
    stickerLayout.setZoomable(editable);
    stickerLayout.setStickerEdit(editable);
    if (!editable) {
      stickerLayout.setTouchMode(1, listener);
    }
  }

  public void setEraserType(int type) {
    stickerLayout.setEraserType(type);
  }

  public void setOnStickerOperationListener(StickerView.OnStickerOperationListener listener) {
    stickerLayout.setOnStickerOperationListener(listener);
  }

  public void hideCropView() {
    cropView.setVisibility(GONE);
    cropView.cancelCrop();
  }

  private void initViews(Context context, @Nullable AttributeSet attrs) {
    inflate(context, R.layout.cut_edit_canvas_view_layout, this);
    arrowStub = (ViewStub) findViewById(R.id.iv_arrow_stub);
    stickerLayout = (StickerLayout) findViewById(R.id.sticker_layout);
    cropView = (CutoutCropView) findViewById(R.id.cut_out_view);
    stickerLayout.setZoomable(false);
  }

  public void setBackgroundBitmap(Bitmap bitmap, boolean isCover) {
    // A null bitmap is ignored, keeping both the previous background and backgroundBitmap.
    if (bitmap == null) {
      return;
    }
    backgroundBitmap = bitmap;
    stickerLayout.setBackgroundBitmap(bitmap, isCover);
  }

  public void setPenMode(int penMode) {
    stickerLayout.setPenType(penMode);
  }

  public void setPenSize(int penSize) {
    stickerLayout.setPenSize(penSize);
  }

  public void setPercentBackgroundColor(int percent) {
    // Multiplying before dividing keeps integer precision: 40 percent gives 255 * 40 / 100 = 102.
    getBackground().setAlpha((255 * percent / 100));
  }

  public void setStickerRendererBean(ColorAdjustParams stickerRendererBean) {
    if (stickerLayout == null) {return;}
    stickerLayout.setStickerRendererBean(stickerRendererBean);
  }

  public void setZoomable(boolean able) {
    stickerLayout.setZoomable(able);
  }

  void animateStickerColor(final BitmapSticker operation, final StickerView stickerView,
      boolean hurry) {
    if (operation == null || stickerView == null) {
      return;
    }
    // hurry picks the 350 ms fade-in and otherwise 300 ms. The fade-out is always 700 ms with no
    // start delay.
    int time = fastFadeDuration;
    if (hurry) {
      time = fadeInDuration;
    }
    ValueAnimator in = ValueAnimator.ofInt(0, ALPHA);
    in.setDuration(time);
    in.setInterpolator(new DecelerateInterpolator(3));
    in.setRepeatCount(0);
    in.addUpdateListener(new StickerColorUpdater(this, operation, stickerView));

    ValueAnimator out = ValueAnimator.ofInt(ALPHA, 0);
    out.setDuration(fadeOutDuration);
    out.setStartDelay(startDelay);
    out.setRepeatCount(0);
    out.setInterpolator(new AccelerateDecelerateInterpolator());
    out.addUpdateListener(new StickerColorAnimatorListener(this, operation, stickerView));

    final AnimatorSet animatorSet = new AnimatorSet();
    // The set plays the fade-in and then the fade-out, and is stored so that endAnimators can stop
    // it early.
    animatorSet.play(in).before(out);
    animatorSet.start();
    animatorSets.add(animatorSet);
  }

  private void animateImageTint(final ImageView imageView) {
    // Same two-step tint as animateStickerColor, but applied as a colour filter on an ImageView,
    // with both halves decelerating.
    ValueAnimator valueAnimator = ValueAnimator.ofInt(0, ALPHA);
    valueAnimator.setDuration(fadeInDuration);
    valueAnimator.setInterpolator(new DecelerateInterpolator(3));
    valueAnimator.setRepeatCount(0);
    valueAnimator.addUpdateListener(new ImageTintUpdateListener(this, imageView));

    ValueAnimator valueAnimator2 = ValueAnimator.ofInt(ALPHA, 0);
    valueAnimator2.setDuration(fadeOutDuration);
    valueAnimator2.setStartDelay(startDelay);
    valueAnimator2.setRepeatCount(0);
    valueAnimator2.setInterpolator(new DecelerateInterpolator(3));
    valueAnimator2.addUpdateListener(new ImageTintFadeListener(this, imageView));

    final AnimatorSet animatorSet2 = new AnimatorSet();
    animatorSet2.play(valueAnimator).before(valueAnimator2);
    animatorSet2.start();
    animatorSets.add(animatorSet2);
  }

  public boolean isStickerLayoutEmpty() {
    return stickerLayout.isEmpty();
  }

  public boolean isStickerChanged() {
    return stickerLayout.isChanged();
  }

  public void setStickerAlpha(int alpha) {
    stickerLayout.setCurrentStickerAlpha(alpha);
  }

  public void applyStickerBackground(BitmapSticker sticker) {
    stickerLayout.applyStickerBackground(sticker);
    // Depending on the sticker's style index, its id is removed from the matching statistics list:
    // 1 for assets, 2 for stickers, 3 for status text. Any other index, or missing sticker info,
    // leaves the statistics alone.
    StickerText st = sticker.getStickerInfo();
    if (st != null && st.styleIndex == 2) {
      StickerStatistics.removeStickerId(st.id);
    } else if (st != null && st.styleIndex == 3) {
      StickerStatistics.removeStatusTextId(st.id);
    } else if (st != null && st.styleIndex == 1) {
      StickerStatistics.removeAssetId(st.id);
    }
  }

  public void addSticker(BitmapSticker sticker) {
    stickerLayout.addSticker(sticker);
    // Every added sticker also switches the layout into cut-paste mode.
    stickerLayout.setStickerCutPaseMode(true);
  }

  public void addStickerScaled(BitmapSticker sticker, float scale) {
    stickerLayout.addSticker(sticker, scale);
    stickerLayout.setStickerCutPaseMode(true);
  }

  public void applyOperation(MenuBean operation, BitmapSticker newSticker, boolean hurry) {
    // operationState and the delete-button reset are reached only for a non-null operation. Ids
    // below 10000 other than 201 and 202 still apply both before returning.
    if (operation == null) {
      return;
    }
    operationState = operation;
    setBackgroundDeleteButton(false);
    // 201 highlights everything, 202 the background, ids from 10000 on a single sticker
    switch (operation.menuId) {
      case 201: {
        stickerLayout.setCurrentSticker(null);
        // Finishing earlier highlights first stops overlapping sets from writing competing alpha
        // values to the same stickers.
        endAnimators();
        // The raw-type double cast reads the sticker view's list as BitmapSticker; any entry of
        // another type would throw ClassCastException in the loop.
        for (BitmapSticker anim : (List<BitmapSticker>) (List) stickerLayout.getStickerView()
            .getStickerList()) {
          animateStickerColor(anim, stickerLayout.getStickerView(), true);
        }
        animateImageTint(stickerLayout.getPhotoView());
        stickerLayout.getTagView().clearTags();
        // The all-items tag is shown at most once per canvas view, and CanvasTagRefresher is
        // posted 1100 ms later.
        if (!allTipShown) {
          allTipShown = true;
          StickerTagHelper.addTagAtView(stickerLayout, this, getContext().getString(R.string.all));

          stickerLayout.postDelayed(new CanvasTagRefresher(this), 1100L);
        }
      }
      break;
      case 202: {
        stickerLayout.setCurrentSticker(null);
        endAnimators();
        animateImageTint(stickerLayout.getPhotoView());
        stickerLayout.getTagView().clearTags();
        // The background tag appears only if it has not been shown before and
        // disableBackgroundHint has not been called.
        if (!backgroundTipShown && !backgroundTipDisabled) {
          backgroundTipShown = true;
          StickerTagHelper.addTagAtTopLeft(stickerLayout,
              getContext().getString(R.string.background));

          stickerLayout.postDelayed(new CanvasTagRefresher2(this), 1100L);
        }
      }
      break;
      default: {
        if (operation.menuId < 10000) {
          return;
        }
        stickerLayout.setCurrentSticker(newSticker);
        long delay = 0;
        // only the first sticker selection waits before animating
        if (canAnimate) {
          delay = 500L;
          canAnimate = false;
        }
        // The sticker is selected immediately, but StickerApplyTask runs after the delay: 500 ms
        // the first time and 0 ms afterwards.
        stickerLayout.postDelayed(new StickerApplyTask(this, newSticker), delay);
      }
      break;
    }
  }

  public Bitmap getStickerBitmap(boolean needKeepBounds) {
    // needKeepBounds is passed through unchanged to the sticker layout.
    return stickerLayout.getStickerBitmap(needKeepBounds);
  }
}
