/*
 * Turns a press-and-hold into start and finish signals. Touch down calls the ProgressListener's
 * onStart and then the Listener's onPress. A lift or cancel calls onFinish and then onRelease. An
 * unset listener is skipped.
 */
package com.fennomex.camera.lite.makeup.internal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.fennomex.camera.lite.listener.ProgressListener;

public class CompareButtonView extends AppCompatTextView {

  private ProgressListener operate;
  private Listener listener;

  public CompareButtonView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CompareButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Every event is consumed, moves included, so the view receives the whole gesture. A cancel is
   * handled like a release, so the finish callbacks still run when the gesture is taken away.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        if (operate != null) {
          operate.onStart();
        }
        if (listener != null) {
          listener.onPress();
        }
        return true;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        if (operate != null) {
          operate.onFinish();
        }
        if (listener != null) {
          listener.onRelease();
        }
        return true;
    }
    return true;
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public void setOpreate(ProgressListener operate) {
    this.operate = operate;
  }

  public interface Listener {

    void onPress();

    void onRelease();
  }
}
