package com.fennomex.camera.lite.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Tool row of the smart cut-out brush; its listener hears when the cut is done.
 */
public class SmartBrushListView extends LinearLayout {

    /**
     * Told when the user finishes the cut.
     */
    public interface OnEditListener {
        void onDone();
    }

    private OnEditListener onEditListener;

    public SmartBrushListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnEditListener(OnEditListener listener) {
        this.onEditListener = listener;
    }

    /**
     * Makes the view a done button.
     */
    public void bindDoneButton(View done) {
        done.setOnClickListener(new DoneClick(this));
    }

    void notifyDone() {
        if (onEditListener != null) {
            onEditListener.onDone();
        }
    }

    private static class DoneClick implements OnClickListener {
        private final SmartBrushListView view;

        DoneClick(SmartBrushListView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.notifyDone();
        }
    }
}
