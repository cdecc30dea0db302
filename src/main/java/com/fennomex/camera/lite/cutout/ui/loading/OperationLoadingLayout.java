/*
 * Runs a dimmed overlay with one text label, which starts invisible. show makes it visible,
 * setting the text first when a string resource is given, and hide sets it to GONE. showLoading
 * and hideLoading are aliases for these, and the overlay swallows touches while it is visible.
 */
package com.fennomex.camera.lite.cutout.ui.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.photoeditor.cutpaste.R;

public class OperationLoadingLayout extends FrameLayout {

    private TextView textView;

    public OperationLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OperationLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_cut_loading, this);
        setBackgroundColor(getResources().getColor(R.color.credit_black_40));
        // Starts as INVISIBLE, which keeps its layout space, while hide uses GONE, which does not.
        setVisibility(INVISIBLE);
        textView = findViewById(R.id.tv_loading);

    }

    public void show(@StringRes int textRes) {
        textView.setText(textRes);
        setVisibility(VISIBLE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void showLoading() {
        show();
    }

    public void hideLoading() {
        hide();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming the touch stops it from reaching views under the overlay.
        if (getVisibility() == VISIBLE) {
            return true;
        }

        return super.onTouchEvent(event);
    }
}
