package com.fennomex.camera.lite.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers a page while it loads or after a load failed. setState(true, type) shows an error of a
 * type (1 no network, 2 empty, 3 load failure) with a retry button for 1 and 3;
 * setState(false, any) hides the error content.
 */
public class PageLoadErrorView extends LinearLayout {

    public static final int STATE_NO_NETWORK = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_FAILED = 3;

    private final ProgressBar progressBar;
    private final ImageView iconView;
    private final TextView messageView;
    private final TextView retryView;
    private int state;

    public PageLoadErrorView(Context context) {
        this(context, null);
    }

    public PageLoadErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        messageView = new TextView(context);
        messageView.setTextColor(Color.GRAY);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(pad, pad, pad, pad);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        retryView = new TextView(context);
        retryView.setText("Retry");
        retryView.setTextColor(Color.BLACK);
        retryView.setPadding(pad, pad / 2, pad, pad / 2);
        addView(retryView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        setLoading(false);
        setState(false, 0);
    }

    public void setRetryClickListener(View.OnClickListener listener) {
        retryView.setOnClickListener(listener);
    }

    /** Shows or hides the spinner; showing it hides any error content. */
    public void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (loading) {
            iconView.setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);
            retryView.setVisibility(View.GONE);
        }
    }

    public void setState(boolean show, int type) {
        this.state = show ? type : 0;
        if (!show) {
            iconView.setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);
            retryView.setVisibility(View.GONE);
            return;
        }
        progressBar.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
        if (type == STATE_NO_NETWORK) {
            messageView.setText("Network unavailable, please check your connection");
        } else if (type == STATE_EMPTY) {
            messageView.setText("Nothing here yet");
        } else {
            messageView.setText("Failed to load");
        }
        retryView.setVisibility(type == STATE_EMPTY ? View.GONE : View.VISIBLE);
    }

    /** Shows a custom icon and message, with or without the retry button. */
    public void showCustomState(int iconRes, int messageRes, boolean retry) {
        this.state = -1;
        progressBar.setVisibility(View.GONE);
        iconView.setImageResource(iconRes);
        iconView.setVisibility(View.VISIBLE);
        messageView.setText(messageRes);
        messageView.setVisibility(View.VISIBLE);
        retryView.setVisibility(retry ? View.VISIBLE : View.GONE);
    }

    public int getState() {
        return state;
    }
}
