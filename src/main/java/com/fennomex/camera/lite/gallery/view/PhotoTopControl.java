package com.fennomex.camera.lite.gallery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.photoeditor.cutpaste.R;

/**
 * Top bar of the gallery in select mode: how many photos are selected, and a close button that
 * leaves select mode through the Listener.
 */
public class PhotoTopControl extends LinearLayout {
    TextView selectedCount;
    private Listener listener;

    public interface Listener {
        void onCloseSelection();
    }

    public PhotoTopControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Shows the bar with the count while at least one photo is selected, hides it otherwise.
     */
    public void setSelectedCount(int count) {
        if (selectedCount != null) {
            selectedCount.setText(getResources().getString(R.string.gallery_selected_count, count));
        }
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    void onClickCloseSelection() {
        setVisibility(View.GONE);
        if (listener != null) {
            listener.onCloseSelection();
        }
    }
}
