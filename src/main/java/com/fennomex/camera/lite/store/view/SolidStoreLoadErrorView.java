package com.fennomex.camera.lite.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennomex.camera.lite.store.R;

/**
 * Covers the store while its categories load (a spinner) or after loading failed (the message
 * and a retry button).
 */
public class SolidStoreLoadErrorView extends FrameLayout {
    private final ProgressBar loadingView;
    private final View errorLayout;
    private final TextView messageView;
    private final TextView retryView;

    public SolidStoreLoadErrorView(Context context) {
        this(context, null);
    }

    public SolidStoreLoadErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        android.widget.LinearLayout error = new android.widget.LinearLayout(context);
        error.setOrientation(android.widget.LinearLayout.VERTICAL);
        error.setGravity(Gravity.CENTER_HORIZONTAL);
        messageView = new TextView(context);
        retryView = new TextView(context);
        retryView.setText(R.string.store_btn_retry);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        retryView.setPadding(padding, padding, padding, padding);
        error.addView(messageView);
        error.addView(retryView);
        errorLayout = error;
        addView(errorLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView.setVisibility(GONE);
        errorLayout.setVisibility(GONE);
        setVisibility(GONE);
    }

    public void setRetryClickListener(View.OnClickListener listener) {
        retryView.setOnClickListener(listener);
    }

    public void showLoading(boolean show) {
        loadingView.setVisibility(show ? VISIBLE : GONE);
        updateVisibility();
    }

    /** Shows or hides the error; a null message keeps the one shown before. */
    public void showError(boolean show, String message) {
        if (message != null) {
            messageView.setText(message);
        }
        errorLayout.setVisibility(show ? VISIBLE : GONE);
        updateVisibility();
    }

    private void updateVisibility() {
        boolean shown = loadingView.getVisibility() == VISIBLE || errorLayout.getVisibility() == VISIBLE;
        setVisibility(shown ? VISIBLE : GONE);
    }
}
