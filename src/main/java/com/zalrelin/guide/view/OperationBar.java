/*
 * Button bar holding either a single button or a left and right pair, chosen by an integer status.
 * The three buttons come from the inflated children and start hidden. setStatus stores a status
 * and applyStatus shows the matching buttons and text, while clicks are routed by view id to an
 * optional Callback. Every method that touches a button needs onFinishInflate to have run first.
 */
package com.zalrelin.guide.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrelin.guide.R;

public class OperationBar extends FrameLayout implements View.OnClickListener {
    private Button btnLeft;
    private Button btnRight;
    private Button btnSingle;
    private Callback callback;
    private Context context;
    /**
     * Stays -1 until setStatus is called, and applyStatus changes nothing for it, so the buttons
     * stay as bindViews left them, hidden.
     */
    private int status = -1;
    private ButtonNameFetcher buttonNameFetcher;

    public OperationBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Expects children with ids btn_left, btn_right and btn_single in the inflated layout; if one
     * is missing, findViewById returns null and the next line throws.
     */
    private void bindViews() {
        btnLeft = findViewById(R.id.btn_left);
        btnRight = findViewById(R.id.btn_right);
        btnSingle = findViewById(R.id.btn_single);
        btnLeft.setVisibility(GONE);
        btnRight.setVisibility(GONE);
        btnSingle.setVisibility(GONE);

        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        btnSingle.setOnClickListener(this);
    }

    /**
     * Statuses 0, 2, 3 and 4 change visibility, and any other value changes nothing. Each of them
     * hides the buttons it does not show.
     */
    private void applyStatus() {
        switch (status) {
            case 0:
                btnLeft.setVisibility(GONE);
                btnRight.setVisibility(GONE);
                btnSingle.setVisibility(VISIBLE);
                btnSingle.setText(R.string.agree_str);
                break;
            case 2:
                btnSingle.setVisibility(GONE);
                btnLeft.setVisibility(VISIBLE);
                btnRight.setVisibility(VISIBLE);
                btnLeft.setText(R.string.back);
                btnRight.setText(R.string.done);
                break;
            case 3:
                btnLeft.setVisibility(GONE);
                btnRight.setVisibility(GONE);
                btnSingle.setVisibility(VISIBLE);
                btnSingle.setText(R.string.i_know);
                break;
            case 4:
                btnSingle.setVisibility(GONE);
                btnLeft.setVisibility(VISIBLE);
                btnRight.setVisibility(VISIBLE);
                // Without a fetcher the pair keeps whatever text it had; the fetcher must be set
                // before setStatus(4), since setting it does not re-apply the status.
                if (buttonNameFetcher != null) {
                    btnLeft.setText(buttonNameFetcher.getLeftName());
                    btnRight.setText(buttonNameFetcher.getRightName());
                }
                break;
            default:
                break;
        }
    }

    public Button getBtnLeft() {
        return btnLeft;
    }

    public Button getBtnRight() {
        return btnRight;
    }

    public Button getBtnSingle() {
        return btnSingle;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public void onClick(View v) {
        // Each branch ignores the click when no callback is set.
        if (v.getId() == R.id.btn_left) {
            if (callback != null) {
                callback.onLeftClick(v);
            }
        } else if (v.getId() == R.id.btn_right) {
            if (callback != null) {
                callback.onRightClick(v);
            }
        } else if (v.getId() == R.id.btn_single) {
            if (callback != null) {
                callback.onSingleClick(v);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        // Binding waits until inflation has finished so that the child buttons exist.
        super.onFinishInflate();
        bindViews();
    }

    /**
     * This changes the right button's enabled state but only the single button's activated state,
     * so the single button stays clickable either way.
     */
    public void setAgreeEnable(boolean enable) {
        btnRight.setEnabled(enable);
        btnSingle.setActivated(enable);
    }

    public void setButtonNameFetcher(ButtonNameFetcher buttonNameFetcher) {
        this.buttonNameFetcher = buttonNameFetcher;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The activated flag is the inverse of enable: true gives a deactivated left button with gray
     * text, false gives an activated one in the normal button color.
     */
    public void setNegativeEnable(boolean enable) {
        btnLeft.setActivated(!enable);
        if (enable) {
            btnLeft.setTextColor(getContext().getResources().getColor(android.R.color.darker_gray));
        } else {
            btnLeft.setTextColor(getContext().getResources().getColor(R.color.btn_normal_color));
        }
    }

    public void setStatus(int status) {
        this.status = status;
        applyStatus();
    }

    public interface Callback {
        void onLeftClick(View view);

        void onRightClick(View view);

        void onSingleClick(View view);
    }

    public interface ButtonNameFetcher {
        String getLeftName();

        String getRightName();
    }
}
