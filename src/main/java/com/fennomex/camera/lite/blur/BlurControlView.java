package com.fennomex.camera.lite.blur;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.editpanel.base.PanelCallbacks;

/**
 * Controls of the blur panel: circle or line focus, blur strength, close and save. The buttons
 * stay off until the first blur is ready.
 */
public class BlurControlView extends LinearLayout {

    /**
     * Told when the blur settings change.
     */
    public interface BlurChangeLinstener {
        void onBlurChanged(BlurConfig blurConfig);
    }

    TextView circleButton;
    TextView lineButton;
    SeekBar strengthBar;

    private BlurChangeLinstener listener;
    private PanelCallbacks editViewLevel2Listener;
    private final BlurConfig config = new BlurConfig();
    private boolean controlsEnabled;

    public BlurControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.blur_control_view, this);
        ButterKnife.bind(this);
        strengthBar.setOnSeekBarChangeListener(new StrengthListener(this));
        reset();
    }

    public void setData(BlurChangeLinstener listener) {
        this.listener = listener;
    }

    public void setEditViewLevel2Listener(PanelCallbacks listener) {
        this.editViewLevel2Listener = listener;
    }

    public void enableControls() {
        controlsEnabled = true;
        circleButton.setEnabled(true);
        lineButton.setEnabled(true);
        strengthBar.setEnabled(true);
    }

    public void reset() {
        controlsEnabled = false;
        config.setType(BlurEditView.TYPE_CIRCLE);
        config.setStrength(26);
        strengthBar.setProgress(26);
        circleButton.setSelected(true);
        lineButton.setSelected(false);
        circleButton.setEnabled(false);
        lineButton.setEnabled(false);
        strengthBar.setEnabled(false);
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.onBlurChanged(config);
        }
    }

    void clickCircle() {
        if (!controlsEnabled) {
            return;
        }
        config.setType(BlurEditView.TYPE_CIRCLE);
        circleButton.setSelected(true);
        lineButton.setSelected(false);
        notifyChanged();
    }

    void clickLine() {
        if (!controlsEnabled) {
            return;
        }
        config.setType(BlurEditView.TYPE_LINE);
        lineButton.setSelected(true);
        circleButton.setSelected(false);
        notifyChanged();
    }

    void setStrength(int strength) {
        config.setStrength(Math.max(1, strength));
        notifyChanged();
    }

    void closeBlur() {
        if (editViewLevel2Listener != null) {
            editViewLevel2Listener.onConfirm();
        }
    }

    void saveBlur() {
        if (editViewLevel2Listener != null) {
            editViewLevel2Listener.onApply();
        }
    }

    private static class StrengthListener implements SeekBar.OnSeekBarChangeListener {
        private final BlurControlView view;

        StrengthListener(BlurControlView view) {
            this.view = view;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (view.controlsEnabled) {
                view.setStrength(seekBar.getProgress());
            }
        }
    }
}
