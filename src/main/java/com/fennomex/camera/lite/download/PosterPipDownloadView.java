/*
 * Shows download progress in a FrameLayout built from the app module's poster layout. Construction
 * inflates download_view_layout_poster into this view and keeps its frame, progress bar and image,
 * found under the same three id names DownloadView uses. setProgress then passes a value to that
 * bar.
 */
package com.fennomex.camera.lite.download;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.photoeditor.cutpaste.R;

public class PosterPipDownloadView extends FrameLayout {
    private FrameLayout downloadLayout;
    private ProgressBar progressBar;
    private ImageView downloadImage;

    public PosterPipDownloadView(@NonNull Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PosterPipDownloadView(@NonNull Context context,  @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflates with this view as root, so the lookups below find the poster layout's children.
        inflate(context, R.layout.download_view_layout_poster, this);
        downloadLayout = (FrameLayout) findViewById(R.id.download_view_layout);
        progressBar = (ProgressBar) findViewById(R.id.download_progress_bar);
        downloadImage = (ImageView) findViewById(R.id.img_download);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measurement follows FrameLayout unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setProgress(int progress) {
        // Null when the poster layout lacks download_progress_bar; progress updates are then
        // dropped.
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

}
