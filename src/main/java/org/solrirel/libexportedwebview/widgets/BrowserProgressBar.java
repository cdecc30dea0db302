package org.solrirel.libexportedwebview.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Thin horizontal loading bar over a page: shown while the page loads, hidden when it is done.
 */
public class BrowserProgressBar extends ProgressBar {

    public BrowserProgressBar(Context context) {
        this(context, null);
    }

    public BrowserProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void onProgress(int progress) {
        setProgress(progress);
        setVisibility(progress >= 100 ? GONE : VISIBLE);
    }
}
