/*
 * Radio-style option row: an inflated layout with a title, a description and a checkbox drawn by
 * CheckBoxDrawable. The row's own checked flag is the source of truth; toggle copies it to the
 * checkbox and reports it to one listener. A click on the row only ever checks it.
 */
package com.zalrelin.guide.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrelin.guide.R;

public class OptionView extends RelativeLayout implements View.OnClickListener, Checkable {
    private boolean checked;
    private OnCheckStateChangeListener listener;
    private CheckBox checkBox;

    public OptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_option, this);
        checkBox = findViewById(R.id.iv_option);
        TextView tvTitle = (TextView) findViewById(R.id.tv_option_title);
        TextView tvDesc = (TextView) findViewById(R.id.tv_option_desc);
        // Without attributes the layout's own texts stay and the row starts unchecked; empty title
        // or description attributes also keep the layout's text.
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OptionView, 0, 0);
            String title = a.getString(R.styleable.OptionView_fan_option_title);
            String desc = a.getString(R.styleable.OptionView_fan_option_desc);
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
            if (!TextUtils.isEmpty(desc)) {
                tvDesc.setText(desc);
            }
            checked = a.getBoolean(R.styleable.OptionView_fan_checked, false);
            a.recycle();
        }
        setOnClickListener(this);
        checkBox.setButtonDrawable(new CheckBoxDrawable(getContext()));
        // The checkbox is synced directly rather than through toggle, so no listener is called
        // during construction.
        checkBox.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void onClick(View v) {
        // Clicking a row that is already checked does nothing; unchecking happens only through
        // setChecked(false), as SingleCheckGroup calls it.
        if (!isChecked()) {
            setChecked(true);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real change toggles, so repeated calls do not notify.
        if (this.checked != checked) {
            toggle();
        }
    }

    public void setOnCheckStateChangeListener(OnCheckStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void toggle() {
        checked = !checked;
        checkBox.setChecked(checked);
        if (listener != null) {
            listener.onCheckStateChanged(getId(), this, checked);
        }
    }

    /**
     * FantasyBigChooseButton uses this interface too; id is the sender's view id.
     */
    public interface OnCheckStateChangeListener {
        void onCheckStateChanged(int id, Checkable v, boolean checked);
    }
}
