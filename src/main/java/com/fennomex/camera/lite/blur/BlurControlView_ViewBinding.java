package com.fennomex.camera.lite.blur;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

/**
 * Binds BlurControlView's buttons and bar, and its four clicks (debounced).
 */
public class BlurControlView_ViewBinding implements Unbinder {
    private BlurControlView target;
    private View closeView;
    private View circleView;
    private View lineView;
    private View saveView;

    @UiThread
    public BlurControlView_ViewBinding(BlurControlView target) {
        this(target, target);
    }

    @UiThread
    public BlurControlView_ViewBinding(BlurControlView target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.blur_circle, "field 'circleButton' and method 'clickCircle'");
        target.circleButton = Utils.castView(view, R.id.blur_circle, "field 'circleButton'", TextView.class);
        circleView = view;
        view.setOnClickListener(new CircleClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.blur_line, "field 'lineButton' and method 'clickLine'");
        target.lineButton = Utils.castView(view, R.id.blur_line, "field 'lineButton'", TextView.class);
        lineView = view;
        view.setOnClickListener(new LineClickListener(this, target));
        target.strengthBar = Utils.findRequiredViewAsType(source, R.id.blur_strength, "field 'strengthBar'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.edit_individual_close, "method 'closeBlur'");
        closeView = view;
        view.setOnClickListener(new CloseBlurClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.edit_individual_save, "method 'saveBlur'");
        saveView = view;
        view.setOnClickListener(new SaveBlurClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        BlurControlView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.circleButton = null;
        target.lineButton = null;
        target.strengthBar = null;
        circleView.setOnClickListener(null);
        circleView = null;
        lineView.setOnClickListener(null);
        lineView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
