/*
 * Vertical brush panel inflated from layout_vertical_paintbrush, with six size buttons and a
 * hand/eraser mode toggle. Size taps go through onClick, which highlights the tapped button and
 * reports its size. The mode buttons, wired by ButterKnife, report the mode. The size buttons get
 * their click listeners and tags only in onFinishInflate, which runs after inflation from XML.
 * Hand mode is set there as the starting state.
 */
package com.fennomex.camera.lite.makeup.internal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.photoeditor.cutpaste.R;

public class VerticalPaintBrushView extends FrameLayout implements View.OnClickListener {

  ImageView sizeOne;
  ImageView sizeTwo;
  ImageView sizeThree;
  ImageView sizeFour;
  ImageView sizeFive;
  ImageView sizeSix;
  ImageView eraserView;
  ImageView handView;
  ScrollView paintSizeScroll;
  private Listener listener;
  private boolean eraserMode = false;
  /**
   * Last size taken from a tapped button's tag, 1 to 6, starting at 1.
   */
  private int brushSize = 1;

  /**
   * Drawable for the selected size button. setSelectBg changes it for later taps only; the button
   * already selected keeps its drawable.
   */
  int selectBg = R.drawable.brush_color_tab_circular_selected_bg_makeup;

  public VerticalPaintBrushView(@NonNull Context context,
      @Nullable AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  public VerticalPaintBrushView(@NonNull Context context,
      @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(context);
  }

  private void initViews(Context context) {
    View rootView = inflate(context, R.layout.layout_vertical_paintbrush, this);
    // The binding attaches the paint_hand and paint_eraser click handlers. The lookups that follow
    // fill the fields, which carry no BindView annotations.
    ButterKnife.bind(this, rootView);

    sizeOne = (ImageView) findViewById(R.id.size_1);
    sizeTwo = (ImageView) findViewById(R.id.size_2);
    sizeThree = (ImageView) findViewById(R.id.size_3);
    sizeFour = (ImageView) findViewById(R.id.size_4);
    sizeFive = (ImageView) findViewById(R.id.size_5);
    sizeSix = (ImageView) findViewById(R.id.size_6);
    eraserView = (ImageView) findViewById(R.id.paint_eraser);
    handView = (ImageView) findViewById(R.id.paint_hand);
    paintSizeScroll = (ScrollView) findViewById(R.id.svPaintSize);
  }

  public int getSize() {
    return brushSize;
  }

  @Override
  public void onClick(View v) {

    // All six buttons are reset before the tapped one gets selectBg, so exactly one looks
    // selected. The tag is cast to Integer, so only the size buttons tagged in onFinishInflate can
    // use this listener; tapping the third gives 3. brushSize is stored and reported only while a
    // listener is set.
    sizeOne.setImageResource(R.drawable.brush_color_tab_circular_unselected_bg_makeup);
    sizeTwo.setImageResource(R.drawable.brush_color_tab_circular_unselected_bg_makeup);
    sizeThree.setImageResource(R.drawable.brush_color_tab_circular_unselected_bg_makeup);
    sizeFour.setImageResource(R.drawable.brush_color_tab_circular_unselected_bg_makeup);
    sizeFive.setImageResource(R.drawable.brush_color_tab_circular_unselected_bg_makeup);
    sizeSix.setImageResource(R.drawable.brush_color_tab_circular_unselected_bg_makeup);
    ((ImageView) v).setImageResource(selectBg);

    if (listener != null) {
      brushSize = (Integer) v.getTag();
      listener.onSizeSelected(brushSize);
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    setClickable(true);
    sizeOne.setOnClickListener(this);
    sizeTwo.setOnClickListener(this);
    sizeThree.setOnClickListener(this);
    sizeFour.setOnClickListener(this);
    sizeFive.setOnClickListener(this);
    sizeSix.setOnClickListener(this);
    sizeOne.setTag(1);
    sizeTwo.setTag(2);
    sizeThree.setTag(3);
    sizeFour.setTag(4);
    sizeFive.setTag(5);
    sizeSix.setTag(6);
    // paintMode never reads its view argument, so null is accepted. If no listener is set yet,
    // only the icons change.
    paintMode(null);
  }

  /**
   * Eraser mode: the eraser icon shows enabled, the hand icon disabled, and the listener receives
   * true.
   */
  @OnClick(R.id.paint_eraser)
  public void paintEraser(View v) {
    this.eraserMode = true;
    eraserView.setImageResource(R.drawable.ikon_makeup_eraser_enable);
    handView.setImageResource(R.drawable.ikon_makeup_hand_unenable);

    if (listener != null) {
      listener.onModeChanged(eraserMode);
    }
  }

  /**
   * Hand mode, the reverse of paintEraser; the listener receives false.
   */
  @OnClick(R.id.paint_hand)
  public void paintMode(View v) {
    this.eraserMode = false;
    eraserView.setImageResource(R.drawable.ikon_makeup_eraser_unenable);
    handView.setImageResource(R.drawable.ikon_makeup_hand_enable);

    if (listener != null) {
      listener.onModeChanged(eraserMode);
    }
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public void setSelectBg(int selectBg) {
    this.selectBg = selectBg;
  }

  public interface Listener {

    void onSizeSelected(int size);

    void onModeChanged(boolean isEraser);
  }
}
