/*
 * Shows download progress in a RelativeLayout built from the widget module's layout. Construction
 * inflates download_view_layout into this view and keeps its frame, progress bar and image, and
 * setProgress passes a value to that bar. Only constructors taking an AttributeSet exist, which
 * are the ones layout inflation calls.
 */
package com.fennomex.camera.lite.download;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennomex.camera.widget.R;

public class DownloadView extends RelativeLayout  {
    private FrameLayout downloadLayout;
    private ProgressBar progressBar;
    private ImageView downloadImage;
    public DownloadView(@NonNull Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DownloadView(@NonNull Context context,  @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    private void initViews(Context context) {
        // Inflating with this view as root adds the layout's views as its children, so the lookups
        // below search them.
        inflate(context, R.layout.download_view_layout, this);
        downloadLayout = (FrameLayout) findViewById(R.id.download_view_layout);
        progressBar = (ProgressBar) findViewById(R.id.download_progress_bar);
        downloadImage = (ImageView)findViewById(R.id.img_download);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measurement is left entirely to RelativeLayout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public void setProgress(int progress) {
        // The bar is null when the inflated layout has no view with that id, and the call then
        // does nothing; values outside the bar's range are clamped by ProgressBar.
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }

    }

}
