/*
 * Shows a titled seek bar with a formatted value label. bind() stores a range, the current value,
 * a default value and a type, then updateDisplay turns the current value into progress from 0 to
 * 100 and the default value into a fractional marker position. On each progress change, the
 * listener receives the value mapped linearly onto the bound min and max. The label instead shows
 * progressToValue, which uses a fixed range chosen by type, in the format picked by displayType.
 */
package com.fennomex.camera.lite.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.photoeditor.cutpaste.R;

import java.text.DecimalFormat;

public class SeekBarView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.progressCount)
    TextView progressCount;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.seekbar)
    AceSeekbar seekbar;

    private float maxValue;
    private float minValue;
    private float currentValue;
    private float defaultValue;
    private int type;

    /**
     * A listener must be set before any progress change, because onProgressChanged calls it
     * without a null check.
     */
    private Listener listener = null;

    private int displayType = 0; // 0: one decimal, 1: degrees, 2: integer

    public SeekBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.snippet_seekbar_control, this);
        // Binding fills progressCount, title and seekbar through SeekBarView_ViewBinding, so it
        // must follow inflation.
        ButterKnife.bind(this);
        seekbar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The listener's value is linear in the bound range: with min -1, max 1 and progress 75,
        // it is -1 + 2 × 75 / 100 = 0.5.
        float f = minValue + ((maxValue - minValue) * progress / 100f);
        // The label value ignores the bound range; type 0 at progress 75 gives 12 / 100 × 75 - 6 =
        // 3.0.
        float value = progressToValue(type, progress);
        if (displayType == 0) {
            DecimalFormat df = new DecimalFormat("#0.0");
            progressCount.setText(df.format(value));
        } else if (displayType == 1) {
            DecimalFormat df = new DecimalFormat("#");
            progressCount.setText(df.format(value) + "°");
        } else if (displayType == 2) {
            DecimalFormat df = new DecimalFormat("#0");
            progressCount.setText(df.format(value));
        }

        listener.onValueChanged(type, f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * setDisplayType should come before bind, because the label is formatted immediately here.
     */
    public void bind(float maxValue, float minValue, float currentValue, float defaultValue, int type, String title) {
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.currentValue = currentValue;
        this.defaultValue = defaultValue;
        this.type = type;
        this.title.setText(title);

        updateDisplay();
    }

    private void updateDisplay() {
        // The default position is kept as a float from 0 to 100; with min 0, max 2 and default 1
        // it is 50.
        float secendDefaultValue = (defaultValue - minValue) / (maxValue - minValue) * 100;
        // The progress is truncated toward zero, and maxValue must differ from minValue for this
        // division.
        int progress = (int) ((currentValue - minValue) / (maxValue - minValue) * 100);
        float value = progressToValue(type, progress);
        if (displayType == 0) {
            DecimalFormat df = new DecimalFormat("#0.0");
            progressCount.setText(df.format(value));
        } else if (displayType == 1) {
            DecimalFormat df = new DecimalFormat("#");
            progressCount.setText(df.format(value) + "°");
        } else if (displayType == 2) {
            DecimalFormat df = new DecimalFormat("#0");
            progressCount.setText(df.format(value));
        }

        seekbar.setSeekProgress(secendDefaultValue, progress);
    }

    /**
     * Types 0 to 3 and 5 map to -6 through 6, types 4 and 6 to 0 through 12, and any other type to
     * 0 through 100; type 4 at progress 50 gives 6.0.
     */
    private float progressToValue(int type, int progress) {
        float max = 0;
        float min = 0;

        switch (type) {
            case 0:
                max = 6;
                min = -6;
                break;
            case 1:
                max = 6;
                min = -6;
                break;
            case 2:
                max = 6;
                min = -6;
                break;
            case 3:
                max = 6;
                min = -6;
                break;
            case 4:
                max = 12;
                break;
            case 5:
                max = 6;
                min = -6;
                break;
            case 6:
                max = 12;
                break;
            default:
                max = 100;
                break;
        }

        return (max - min) / 100 * progress + min;
    }

    public interface Listener {
        void onValueChanged(int type, float value);
    }
}
