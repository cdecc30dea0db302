/*
 * A row of six image buttons for choosing a brush size, inflated from paint_size_choice_bar.
 * Tapping one redraws all six with the unselected drawable, redraws the tapped one with the
 * selected drawable, and reports that button's size (1 to 6) to the listener. The selected
 * drawable can be swapped and the container background replaced. showDefaultSelection and
 * refreshSelection reset the highlight without calling the listener.
 */
package com.fennomex.camera.lite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.fennomex.camera.widget.R;

public class PaintSizeChoiceBar extends FrameLayout implements View.OnClickListener {

  ImageView              sizeOneView;
  ImageView              sizeTwoView;
  ImageView              sizeThreeView;
  ImageView              sizeFourView;
  ImageView              sizeFiveView;
  ImageView              sizeSixView;

  /**
   * Drawable ids shown by onClick and refreshSelection; setSelectBg can change only the selected
   * one.
   */
  int selectedBackground   = R.drawable.brush_color_tab_circular_selected_bg_2;
  int unselectedBackground = R.drawable.brush_color_tab_circular_un_selected_bg_2;

  private Listener listener;

  public PaintSizeChoiceBar(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  public PaintSizeChoiceBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(context);
  }

  private void initViews(Context context) {
    // Attaches the layout's children to this frame, so every findViewById below must find its id
    // there, or the size fields stay null.
    inflate(context, R.layout.paint_size_choice_bar, this);

    sizeOneView = (ImageView) findViewById(R.id.size_1);
    sizeTwoView = (ImageView) findViewById(R.id.size_2);
    sizeThreeView = (ImageView) findViewById(R.id.size_3);
    sizeFourView = (ImageView) findViewById(R.id.size_4);
    sizeFiveView = (ImageView) findViewById(R.id.size_5);
    sizeSixView = (ImageView) findViewById(R.id.size_6);
  }

  /**
   * Highlights the third size using fixed drawables, so a drawable set through setSelectBg is not
   * used here.
   */
  public void showDefaultSelection() {
    sizeOneView.setImageResource(R.drawable.brush_color_tab_circular_un_selected_bg_2);
    sizeTwoView.setImageResource(R.drawable.brush_color_tab_circular_un_selected_bg_2);
    sizeThreeView.setImageResource(R.drawable.brush_color_tab_circular_selected_bg_2);
    sizeFourView.setImageResource(R.drawable.brush_color_tab_circular_un_selected_bg_2);
    sizeFiveView.setImageResource(R.drawable.brush_color_tab_circular_un_selected_bg_2);
    sizeSixView.setImageResource(R.drawable.brush_color_tab_circular_un_selected_bg_2);
  }

  /**
   * Clears all six before marking the tapped view, so exactly one stays highlighted; tapping
   * size_4 redraws all six as unselected, marks size_4 and reports 4.
   */
  @Override public void onClick(View v) {
    sizeOneView.setImageResource(unselectedBackground);
    sizeTwoView.setImageResource(unselectedBackground);
    sizeThreeView.setImageResource(unselectedBackground);
    sizeFourView.setImageResource(unselectedBackground);
    sizeFiveView.setImageResource(unselectedBackground);
    sizeSixView.setImageResource(unselectedBackground);
    ((ImageView) v).setImageResource(selectedBackground);
    if(listener != null){
      // The tag must be the Integer set in onFinishInflate, or this cast fails.
      listener.onSizeSelected((Integer) v.getTag());
    }
  }

  /**
   * Click handling and the size tags are wired here, once inflation of this view finishes; onClick
   * depends on both.
   */
  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    setClickable(true);

    sizeOneView.setOnClickListener(this);
    sizeTwoView.setOnClickListener(this);
    sizeThreeView.setOnClickListener(this);
    sizeFourView.setOnClickListener(this);
    sizeFiveView.setOnClickListener(this);
    sizeSixView.setOnClickListener(this);

    sizeOneView.setTag(1);
    sizeTwoView.setTag(2);
    sizeThreeView.setTag(3);
    sizeFourView.setTag(4);
    sizeFiveView.setTag(5);
    sizeSixView.setTag(6);

  }

  public void setContainerBg(int resId) {
      // Ids of zero or less leave the container background unchanged.
      if(resId > 0){
          View container = findViewById(R.id.paint_size_container);
          container.setBackgroundResource(resId);
      }
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  /**
   * Only stores the id; the views are not redrawn until the next click or refreshSelection.
   */
  public void setSelectBg(int selectedBackground) {
    this.selectedBackground = selectedBackground;
  }

  /**
   * Resets the highlight to the first size using the current selected drawable, without notifying
   * the listener.
   */
  public void refreshSelection(){
    sizeOneView.setImageResource(selectedBackground);
    sizeTwoView.setImageResource(unselectedBackground);
    sizeThreeView.setImageResource(unselectedBackground);
    sizeFourView.setImageResource(unselectedBackground);
    sizeFiveView.setImageResource(unselectedBackground);
    sizeSixView.setImageResource(unselectedBackground);
  }

  public interface Listener {
    void onSizeSelected(int size);
  }
}
