/*
 * Animated hint in which a hand image and a seekbar thumb slide together across a seekbar image.
 * After the background view is sized, alignViews places the seekbar near the background's right
 * edge, with the thumb centred on its left end and the hand 20dp left of that. 500 ms later,
 * PermissionGuideRunnable slides the thumb and hand right by the seekbar's width over 500 ms.
 * Helper listener classes reach its views and positions through package-private fields.
 */
package com.fennomex.camera.lite.window;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.photoeditor.cutpaste.R;
import org.dorralor.core.context.XalContext;
import com.fennomex.camera.lite.utils.DrawableUtils;
import org.uma.utils.DisplayUtils;

public class PermissionGuideImageView extends FrameLayout {

  ImageView handView;
  View backgroundView;
  ImageView seekbarBackground;
  ImageView seekbarThumb;

  ValueAnimator animator;

  /**
   * Resting X translations of the hand and the thumb, set in alignViews; the update listener adds
   * the animated offset to them.
   */
  int handX;
  int thumbX;

  /**
   * Posted from alignViews and removed on detach, so it cannot start an animator after the view
   * leaves the window.
   */
  private Runnable startRunnable = new PermissionGuideRunnable(this);

  public PermissionGuideImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  @Override
  protected void onDetachedFromWindow() {
    // end() jumps to the final values and runs the end listener, which swaps the seekbar
    // drawables.
    if (animator != null) {
      animator.end();
    }
    removeCallbacks(startRunnable);
    super.onDetachedFromWindow();
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // Realigns only when the bounds changed. Each realign posts another start, so repeated layouts
    // can queue more than one run.
    if (changed) {
      alignViews();
    }
  }

  final void alignViews() {
    Context context = getContext();
    // Left edge of the seekbar: its own width plus 20dp in from the background's right edge. For
    // example, background at x 0 with width 300, 20dp as 40px, seekbar 100 wide and thumb 40 wide
    // give 160, thumbX 140 and handX 120.
    float distRight = ViewCompat.getX(backgroundView) + backgroundView.getWidth() - DisplayUtils.dpToPx(context, 20f) - seekbarBackground.getWidth();
    thumbX = (int) (distRight - (seekbarThumb.getWidth() / 2));
    handX = (int) (distRight - DisplayUtils.dpToPx(context, 20f));
    ViewCompat.setTranslationX(seekbarBackground, distRight);
    ViewCompat.setTranslationX(seekbarThumb, thumbX);
    ViewCompat.setTranslationX(handView, handX);
    // Puts the hand below the thumb by half the thumb height, plus half the hand height, plus 9dp.
    ViewCompat.setTranslationY(handView, seekbarThumb.getHeight() / 2 + handView.getHeight() / 2 + DisplayUtils.dpToPx(context, 9f));
    postDelayed(startRunnable, 500);
  }

  private void initViews() {
    LayoutInflater.from(getContext()).inflate(R.layout.permission_guide_float_view, this, true);
    handView = (ImageView) findViewById(R.id.rl_hand_view);
    backgroundView = findViewById(R.id.rl_background_view);
    seekbarBackground = (ImageView) findViewById(R.id.rl_seekbar_bg);
    seekbarThumb = (ImageView) findViewById(R.id.rl_seekbar_thumb);
    int color = getResources().getColor(android.R.color.darker_gray);
    seekbarBackground.setImageDrawable(DrawableUtils.getTintedDrawable(XalContext.getApplication(), R.drawable
        .img_guid_enable_seekbar_bg, color));
    seekbarThumb.setImageDrawable(DrawableUtils.getTintedDrawable(XalContext.getApplication(), R.drawable
        .img_guid_enable_seekbar_thumb, color));
    // Alignment needs the background's measured size, so it waits for the first pre-draw.
    backgroundView.getViewTreeObserver().addOnPreDrawListener(new PermissionGuidePreDrawListener(this));
  }
}
