/*
 * Image view that works as a checkable toggle and shows one of two background drawables for its
 * state. Clicks go through a CheckerClickListener installed by the constructor, which toggles,
 * redraws and notifies. setChecked does the same for changes made in code, while toggle only flips
 * the flag. The checked flag is saved in a Bundle next to the superclass state, so it survives
 * recreation.
 */
package com.zalrelin.guide.activity.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.zalrelin.guide.R;

public class Checker extends ImageView implements Checkable {
    private boolean checked = false;

    /**
     * Package-private so CheckerClickListener can notify the listener directly.
     */
    OnCheckedChangeListener checkedListener;

    public interface OnCheckedChangeListener {

        void onCheckedChanged(Checker button, boolean isChecked);
    }

    public Checker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isChecked()) {
            // The background is chosen during each draw, so any state change must be followed by
            // invalidate to show up.
            setBackgroundResource(R.drawable.selected_state);
        } else {
            setBackgroundResource(R.drawable.unselected_state);
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle b = (Bundle) state;
            // Restoring goes through setChecked, so a listener that is already attached is told
            // the restored value.
            setChecked(b.getBoolean("CheckedState"));
            super.onRestoreInstanceState(b.getParcelable("InstanceState"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The keys "InstanceState" and "CheckedState" must match those read in
        // onRestoreInstanceState.
        bundle.putParcelable("InstanceState", super.onSaveInstanceState());
        bundle.putBoolean("CheckedState", isChecked());
        return bundle;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
        if (checkedListener != null) {
            checkedListener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.checkedListener = listener;
    }

    @Override
    public void toggle() {
        // Neither redraws nor notifies the listener; callers must do both, as CheckerClickListener
        // does.
        checked = !checked;
    }

    public Checker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupClickListener();
    }

    private void setupClickListener() {
        setOnClickListener(new CheckerClickListener(this));
    }
}
