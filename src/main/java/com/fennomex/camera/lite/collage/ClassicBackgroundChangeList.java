/*
 * A panel of eighteen color swatches and a done button. On construction it inflates its layout,
 * lets ButterKnife bind the swatch fields and click handlers, then tints each swatch's
 * GradientDrawable with a color resource. A tap on a swatch reports that same color resource id to
 * the Listener given to setListener, and the done button reports onDone. With no listener set,
 * taps do nothing.
 */
package com.fennomex.camera.lite.collage;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.photoeditor.cutpaste.R;

public class ClassicBackgroundChangeList extends RelativeLayout {
  /**
   * ClassicBackgroundChangeList_ViewBinding fills these eighteen fields during ButterKnife.bind,
   * and they are null before that. The binding throws if any of these ids is missing from the
   * inflated layout or is not an ImageView.
   */
  @BindView(R.id.collage_background_1)
  ImageView collage_background_1;
  @BindView(R.id.collage_background_2)
  ImageView collage_background_2;
  @BindView(R.id.collage_background_3)
  ImageView collage_background_3;
  @BindView(R.id.collage_background_4)
  ImageView collage_background_4;
  @BindView(R.id.collage_background_5)
  ImageView collage_background_5;
  @BindView(R.id.collage_background_6)
  ImageView collage_background_6;
  @BindView(R.id.collage_background_7)
  ImageView collage_background_7;
  @BindView(R.id.collage_background_8)
  ImageView collage_background_8;
  @BindView(R.id.collage_background_9)
  ImageView collage_background_9;
  @BindView(R.id.collage_background_10)
  ImageView collage_background_10;
  @BindView(R.id.collage_background_11)
  ImageView collage_background_11;
  @BindView(R.id.collage_background_12)
  ImageView collage_background_12;
  @BindView(R.id.collage_background_13)
  ImageView collage_background_13;
  @BindView(R.id.collage_background_14)
  ImageView collage_background_14;
  @BindView(R.id.collage_background_15)
  ImageView collage_background_15;
  @BindView(R.id.collage_background_16)
  ImageView collage_background_16;
  @BindView(R.id.collage_background_17)
  ImageView collage_background_17;
  @BindView(R.id.collage_background_18)
  ImageView collage_background_18;
  /**
   * Every click handler checks this first, so taps before setListener, or after setListener(null),
   * are dropped.
   */
  private Listener listener = null;

  /**
   * This is the only constructor, the form the layout inflater calls for a view declared in XML,
   * and all setup runs inside it.
   */
  public ClassicBackgroundChangeList(Context context, AttributeSet attrs) {
    super(context, attrs);

    initView(context);
  }

  private void initView(Context context) {
    // This attaches the panel layout as children of this view. It must come before bind, because
    // the binding looks up the swatch ids among these children.
    inflate(context, R.layout.snippet_classic_background_change_list, this);
    // Builds the generated binding with this view as both the target and the view source, which
    // fills the fields and wires the clicks.
    ButterKnife.bind(this);
    // This must follow bind: before it the swatch fields are null, and the first getDrawable call
    // would throw.
    applyBackgroundColors();
  }

  /**
   * Each swatch's image must be a GradientDrawable or the cast throws ClassCastException; setColor
   * replaces its fill with the resolved color int. Each swatch uses the same resource that its
   * click handler reports, so the color shown and the id reported agree, and a change to one must
   * be made to the other as well.
   */
  private void applyBackgroundColors() {
    GradientDrawable drawable = (GradientDrawable) collage_background_1.getDrawable();
    int normalColor = getResources().getColor(R.color.collage_background_1);
    drawable.setColor(normalColor);

    drawable = (GradientDrawable) collage_background_2.getDrawable();
    normalColor = getResources().getColor(R.color.collage_background_2);
    drawable.setColor(normalColor);

    drawable = (GradientDrawable) collage_background_3.getDrawable();
    normalColor = getResources().getColor(R.color.collage_background_3);
    drawable.setColor(normalColor);

    drawable = (GradientDrawable) collage_background_4.getDrawable();
    normalColor = getResources().getColor(R.color.collage_background_4);
    drawable.setColor(normalColor);

    drawable = (GradientDrawable) collage_background_5.getDrawable();
    // Swatches 5, 9, 11, 14, 15 and 16 use color resources whose names do not follow the swatch
    // number. Their click handlers report these same resources.
    normalColor = getResources().getColor(R.color.collage_background_68E1FF);
    drawable.setColor(normalColor);

    drawable = (GradientDrawable) collage_background_6.getDrawable();
    normalColor = getResources().getColor(R.color.collage_background_6);
    drawable.setColor(normalColor);

    drawable = (GradientDrawable) collage_background_7.getDrawable();
    normalColor = getResources().getColor(R.color.collage_background_7);
    drawable.setColor(normalColor);

    drawable = (GradientDrawable) collage_background_8.getDrawable();
    normalColor = getResources().getColor(R.color.collage_background_8);
    drawable.setColor(normalColor);

    drawable = (GradientDrawable) collage_background_9.getDrawable();
    normalColor = getResources().getColor(R.color.collage_background_9F5BFF);
    drawable.setColor(normalColor);

    drawable = (GradientDrawable) collage_background_10.getDrawable();
    normalColor = getResources().getColor(R.color.collage_background_10);
    drawable.setColor(normalColor);

    drawable = (GradientDrawable) collage_background_11.getDrawable();
    normalColor = getResources().getColor(R.color.collage_background_66E517);
    drawable.setColor(normalColor);

    drawable = (GradientDrawable) collage_background_12.getDrawable();
    normalColor = getResources().getColor(R.color.collage_background_12);
    drawable.setColor(normalColor);

    drawable = (GradientDrawable) collage_background_13.getDrawable();
    normalColor = getResources().getColor(R.color.collage_background_13);
    drawable.setColor(normalColor);

    drawable = (GradientDrawable) collage_background_14.getDrawable();
    normalColor = getResources().getColor(R.color.collage_background_5E6091);
    drawable.setColor(normalColor);

    drawable = (GradientDrawable) collage_background_15.getDrawable();
    normalColor = getResources().getColor(R.color.collage_background_A89F93);
    drawable.setColor(normalColor);

    drawable = (GradientDrawable) collage_background_16.getDrawable();
    normalColor = getResources().getColor(R.color.collage_background_444444);
    drawable.setColor(normalColor);

    drawable = (GradientDrawable) collage_background_17.getDrawable();
    normalColor = getResources().getColor(R.color.collage_background_17);
    drawable.setColor(normalColor);

    drawable = (GradientDrawable) collage_background_18.getDrawable();
    normalColor = getResources().getColor(R.color.collage_background_18);
    drawable.setColor(normalColor);
  }

  /**
   * Replaces any earlier listener, and passing null silences all nineteen click handlers.
   */
  public void setListener(Listener listener) {
    this.listener = listener;
  }

  /**
   * The binding wires this to a debounced click listener on swatch 1. Every swatch handler below
   * has this shape and differs only in the resource it reports.
   */
  @OnClick(R.id.collage_background_1)
  void onClickSelectBackgroundColor1() {
    if (listener != null) {
      listener.onColorSelected(R.color.collage_background_1);
    }
  }

  @OnClick(R.id.collage_background_2)
  void onClickSelectBackgroundColor2() {
    if (listener != null) {
      listener.onColorSelected(R.color.collage_background_2);
    }
  }

  @OnClick(R.id.collage_background_3)
  void onClickSelectBackgroundColor3() {
    if (listener != null) {
      listener.onColorSelected(R.color.collage_background_3);
    }
  }

  @OnClick(R.id.collage_background_4)
  void onClickSelectBackgroundColor4() {
    if (listener != null) {
      listener.onColorSelected(R.color.collage_background_4);
    }
  }

  @OnClick(R.id.collage_background_5)
  void onClickSelectBackgroundColor5() {
    if (listener != null) {
      // Reports the same resource that applyBackgroundColors gave swatch 5, not one named after
      // its number.
      listener.onColorSelected(R.color.collage_background_68E1FF);
    }
  }

  @OnClick(R.id.collage_background_6)
  void onClickSelectBackgroundColor6() {
    if (listener != null) {
      listener.onColorSelected(R.color.collage_background_6);
    }
  }

  @OnClick(R.id.collage_background_7)
  void onClickSelectBackgroundColor7() {
    if (listener != null) {
      listener.onColorSelected(R.color.collage_background_7);
    }
  }

  @OnClick(R.id.collage_background_8)
  void onClickSelectBackgroundColor8() {
    if (listener != null) {
      listener.onColorSelected(R.color.collage_background_8);
    }
  }

  @OnClick(R.id.collage_background_9)
  void onClickSelectBackgroundColor9() {
    if (listener != null) {
      listener.onColorSelected(R.color.collage_background_9F5BFF);
    }
  }

  @OnClick(R.id.collage_background_10)
  void onClickSelectBackgroundColor10() {
    if (listener != null) {
      listener.onColorSelected(R.color.collage_background_10);
    }
  }

  @OnClick(R.id.collage_background_11)
  void onClickSelectBackgroundColor11() {
    if (listener != null) {
      listener.onColorSelected(R.color.collage_background_66E517);
    }
  }

  @OnClick(R.id.collage_background_12)
  void onClickSelectBackgroundColor12() {
    if (listener != null) {
      listener.onColorSelected(R.color.collage_background_12);
    }
  }

  @OnClick(R.id.collage_background_13)
  void onClickSelectBackgroundColor13() {
    if (listener != null) {
      listener.onColorSelected(R.color.collage_background_13);
    }
  }

  @OnClick(R.id.collage_background_14)
  void onClickSelectBackgroundColor14() {
    if (listener != null) {
      listener.onColorSelected(R.color.collage_background_5E6091);
    }
  }

  @OnClick(R.id.collage_background_15)
  void onClickSelectBackgroundColor15() {
    if (listener != null) {
      listener.onColorSelected(R.color.collage_background_A89F93);
    }
  }

  @OnClick(R.id.collage_background_16)
  void onClickSelectBackgroundColor16() {
    if (listener != null) {
      listener.onColorSelected(R.color.collage_background_444444);
    }
  }

  @OnClick(R.id.collage_background_17)
  void onClickSelectBackgroundColor17() {
    if (listener != null) {
      listener.onColorSelected(R.color.collage_background_17);
    }
  }

  @OnClick(R.id.collage_background_18)
  void onClickSelectBackgroundColor18() {
    if (listener != null) {
      listener.onColorSelected(R.color.collage_background_18);
    }
  }

  /**
   * The done button has no field here; the binding holds its view only so it can remove the click
   * listener on unbind.
   */
  @OnClick(R.id.done_button)
  void onClickDone() {
    if (listener != null) {
      listener.onDone();
    }
  }

  /**
   * Both calls come from click handling on the UI thread, and only once a listener has been set.
   */
  public interface Listener {
    void onDone();

    // Receives the resource id of the picked color.
    void onColorSelected(int colorRes);
  }
}
