/*
 * Shows a tag label built from an inflated layout with two text halves, one shown when the tag
 * points left and the other when it points right. setData copies the text into both halves and
 * shows the side read from the TagData. toggleSide flips that side and writes it back into the
 * same TagData, and setPosition stores new coordinates there. The view keeps a reference to that
 * TagData rather than a copy of its values, so every change made here is seen by any other holder
 * of the object.
 */
package com.fennomex.camera.lite.edit.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fennomex.camera.widget.R;

public class MarkTag extends LinearLayout {
    Context context;

    public interface Listener {
    }

    @BindView(R.id.left_tag_text)
    TextView left_textView;

    @BindView(R.id.right_tag_text)
    TextView right_textView;

    @BindView(R.id.left_layout)
    View left_layout;

    @BindView(R.id.right_layout)
    View right_layout;

    private Listener listener;

    private boolean isLeft = true;

    TagData tagData = null;

    boolean hidden = false;

    public MarkTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
    }

    /**
     * Exactly one of the two layouts is visible afterwards, chosen by isLeft.
     */
    private void updateVisibility(boolean hidden) {
        if (isLeft) {
            left_layout.setVisibility(View.VISIBLE);
            right_layout.setVisibility(GONE);
        } else {
            left_layout.setVisibility(GONE);
            right_layout.setVisibility(View.VISIBLE);
        }
    }

    public boolean isLeft() {
        return isLeft;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fills the four child view fields; setData and toggleSide use them, so they must run only
        // after inflation has finished.
        ButterKnife.bind(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setData(TagData data) {
        this.tagData = data;
        this.left_textView.setText(data.getText());
        this.right_textView.setText(data.getText());
        this.isLeft = data.isLeft();
        this.updateVisibility(this.hidden);
        this.invalidate();
    }

    /**
     * Only stores the side; the layouts change on the next setData or toggleSide.
     */
    public void setIsLeft(boolean isLeft) {
        this.isLeft = isLeft;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public TagData getTag() {
        return tagData;
    }

    public void toggleSide() {
        this.isLeft = !this.isLeft;
        // tagData must already be set by setData, or this line throws a NullPointerException.
        this.tagData.setLeft(this.isLeft);
        this.updateVisibility(this.hidden);
        this.invalidate();
    }

    public void setPosition(float x, float y) {
        // Does nothing until setData has supplied a TagData.
        if (this.tagData != null) {
            this.tagData.setX(x);
            this.tagData.setY(y);
        }
    }
}
