/*
 * Two-line selectable text button: a title line over a description line, whose colors and
 * LevelListDrawable background level follow the checked state. A touch-down selects it and shows a
 * pressed level until release. toggle recolors the text through applySpans and reports the new
 * state to an OptionView listener.
 */
package com.zalrelin.guide.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.LevelListDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Checkable;
import android.widget.TextView;

import com.zalrelin.guide.R;

/**
 * 大按钮单选组件
 */
public class FantasyBigChooseButton extends TextView implements Checkable {

    private final int titleLength;
    private boolean checked;
    private final LevelListDrawable background;
    private OptionView.OnCheckStateChangeListener listener;

    public FantasyBigChooseButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FantasyBigChooseButton, 0, 0);
        String title = a.getString(R.styleable.FantasyBigChooseButton_fanChooseButtonTitle);
        String desc = a.getString(R.styleable.FantasyBigChooseButton_fanChooseButtonDesc);
        checked = a.getBoolean(R.styleable.FantasyBigChooseButton_fanChooseButtonChoose, false);
        a.recycle();

        // The title attribute is required because its length marks where the description span
        // begins: title "Yes" and desc "ok" give "Yes\nok", with the span covering 3 to 6, newline
        // included.
        titleLength = title.length();
        setText(title + '\n' + desc);
        setGravity(Gravity.CENTER_HORIZONTAL);

        // The view's background must be a LevelListDrawable; this class sets level 10 when
        // unchecked, 40 when checked and 90 while pressed.
        background = (LevelListDrawable) getBackground();

        applySpans();

        // applySpans sets the background level for both states; the checked level is also set here.
        if (checked) {
            background.setLevel(40);
        }
    }


    private void applySpans() {
        // The text is rebuilt from the current text on each call, then the description span and
        // the whole-text color are applied for the current state.
        SpannableStringBuilder textBuilder = new SpannableStringBuilder(getText());
        int length = textBuilder.length();
        if (checked) {
            textBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#CDFFFFFF")), titleLength, length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            setTextColor(Color.WHITE);

            background.setLevel(40);
        } else {
            textBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#67000000")), titleLength, length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            setTextColor(Color.parseColor("#98000000"));

            background.setLevel(10);
        }
        setText(textBuilder);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // A touch-down checks the button at once, without waiting for a click, and shows the
            // pressed level.
            case MotionEvent.ACTION_DOWN:
                setChecked(true);
                background.setLevel(90);
                break;
            case MotionEvent.ACTION_UP:
                // Going back to 40 restores the checked level, which is right because the
                // touch-down has already checked the button.
                background.setLevel(40);
                break;
            case MotionEvent.ACTION_CANCEL:
                background.setLevel(40);
                break;
        }
        // The super call still runs, so TextView's own press and click handling go ahead.
        return super.onTouchEvent(event);
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real change toggles, so the listener never fires for a repeated value.
        if (this.checked != checked) {
            toggle();
        }
    }

    public void setOnCheckStateChangeListener(OptionView.OnCheckStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void toggle() {
        checked = !checked;
        applySpans();
        if (listener != null) {
            listener.onCheckStateChanged(getId(), this, checked);
        }
    }
}
