/*
 * Supplies a refresh-layout footer: a FrameLayout holding one LoadMoreView and implementing the
 * library's f_2 callbacks. One start callback turns loading on and shows the view, state changes
 * show or hide it, and the finish callback stops loading, hides it and returns a delay. The
 * noMoreData flag is shared by all of these, and while it is set they leave the view alone, except
 * that changing the flag hides it.
 */
package com.fennomex.camera.lite.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.f_2;
import com.scwang.smartrefresh.layout.a.i_2;
import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.b_2;
import com.scwang.smartrefresh.layout.b.c_2;

public class SampleRefreshFooter extends FrameLayout implements f_2 {

    /**
     * Kept from a(i_2, int, int); nothing else in this class reads it.
     */
    protected i_2 kernel;
    @NonNull
    protected c_2 spinnerStyle = c_2.Translate;
    /**
     * Returned by a(j_2, boolean) while more data can load; 0 is returned otherwise.
     */
    protected int finishDelay = 500;
    /**
     * When true, the loading, state and finish callbacks leave loadMoreView untouched.
     */
    protected boolean noMoreData = false;
    private LoadMoreView loadMoreView;

    public SampleRefreshFooter(Context context) {
        super(context);
        init(context, null, 0);
    }

    public SampleRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public SampleRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Every constructor ends here, and the attributes are ignored.
        loadMoreView = new LoadMoreView(context);
        this.addView(loadMoreView);

    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    @NonNull
    public c_2 getSpinnerStyle() {
        return spinnerStyle;//指定为平移，不能null
    }

    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public void a(@NonNull i_2 kernel, int height, int maxDragHeight) {
        this.kernel = kernel;
    }

    @Override
    public void a(float percent, int offset, int height) {

    }

    @Override
    public void a(float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public void b(float percentX, int offsetX, int offsetMax, int extendHeight) {

    }

    @Override
    public void a(@NonNull j_2 layout, int height, int maxDragHeight) {
        // Starts the loading animation and shows the view unless no more data is expected.
        if (!noMoreData) {
            loadMoreView.setLoading(true);
            loadMoreView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void b(@NonNull j_2 layout, int height, int maxDragHeight) {
    }

    @Override
    public void a(@NonNull j_2 refreshLayout, @NonNull b_2 oldState, @NonNull b_2 newState) {
        if (!noMoreData) {
            // None shows the view and Refreshing hides it; other states leave it as it is.
            switch (newState) {
                case None:
                    loadMoreView.setVisibility(View.VISIBLE);
                    break;
                case Refreshing:
                    // 隐藏
                    loadMoreView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public int a(@NonNull j_2 layout, boolean success) {
        // Stops loading and hides the view, then returns finishDelay; with no more data it returns
        // 0 without touching the view.
        if (!noMoreData) {
            // 隐藏
            loadMoreView.setLoading(false);
            loadMoreView.setVisibility(View.GONE);
            return finishDelay;
        }
        return 0;
    }


    @Override
    public boolean a(boolean noMoreData) {
        // The view is hidden only when the flag actually changes, and true is returned in every
        // case.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            loadMoreView.setVisibility(View.GONE);
        }
        return true;
    }


}
