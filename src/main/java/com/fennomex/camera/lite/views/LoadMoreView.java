package com.fennomex.camera.lite.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The row shown at the end of a list while its next page loads: a small spinner and a line of
 * text.
 */
public class LoadMoreView extends LinearLayout {

    private final ProgressBar progressBar;
    private final TextView textView;
    private boolean loading = true;

    public LoadMoreView(Context context) {
        this(context, null);
    }

    public LoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        setPadding(pad, pad, pad, pad);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        progressBar = new ProgressBar(context);
        int size = (int) (20 * density);
        addView(progressBar, new LayoutParams(size, size));

        textView = new TextView(context);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(13);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = pad / 2;
        addView(textView, params);
        setLoading(true);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        textView.setText(loading ? "Loading..." : "No more");
    }

    public boolean isLoading() {
        return loading;
    }
}
