/*
 * Styles ViewPager pages by their distance from the centre. Pages within one page width shrink to
 * at least 85% and fade to half opacity, and pages further away are hidden.
 */
package com.nortetro.interstitial;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

final class CarouselPageTransformer implements ViewPager.PageTransformer {

  @Override
  public void transformPage(
      View view,
      float position
  ) {
    final int pageWidth = view.getWidth();
    final int pageHeight = view.getHeight();

    if (position >= -1f && position <= 1f) { // [-1,1] => only near position

      final float MIN_SC = 0.85f;
      // Example: at position 0.1 the factor is 0.9. Any position of 0.15 or more stays at the
      // floor of 0.85.
      float scaleFactor = Math.max(
          MIN_SC,
          1 - Math.abs(position)
      );
      float vMargin = pageHeight * (1 - scaleFactor) / 2;
      float hMargin = pageWidth * (1 - scaleFactor) / 2;
      // The page is shifted toward the centre. Example: at width 1000, height 2000 and scale 0.9,
      // hMargin is 50 and vMargin is 100, which gives a shift of 0.
      if (position < 0)
        view.setTranslationX(hMargin - vMargin / 2);
      else
        view.setTranslationX(-hMargin + vMargin / 2);
      view.setScaleX(scaleFactor);
      view.setScaleY(scaleFactor);
      // Maps scale 0.85..1 onto alpha 0.5..1. Example: scale 0.9 gives 0.5 + 0.05/0.15*0.5, about
      // 0.67.
      float alpha = 0.5f + (scaleFactor - MIN_SC) / (1f - MIN_SC) * (1f - 0.5f);
      view.setAlpha(alpha);
      return;
    }

    // Off-screen pages keep their last scale and are only made invisible.
    view.setAlpha(0f);
  }

}
