/*
 * Connects AdjustControlView to its layout. The constructor looks up each required view by id in
 * source, stores it in the target's field, and attaches a click listener object for each tab and
 * for save and close. unbind clears those fields and removes the listeners. The binding keeps its
 * own copies of the clickable views because unbind nulls the target's fields before detaching
 * listeners.
 */
package com.fennomex.camera.lite.views;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

public class AdjustControlView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    private AdjustControlView target;

    /**
     * Raw clickable views kept apart from the target's fields, so listeners can still be detached
     * after those fields are cleared.
     */
    private View brightnessView;
    private View contrastView;
    private View sharpenView;
    private View saturationView;
    private View temperatureView;
    private View vignetteView;
    private View blurView;

    private View saveView;
    private View closeView;

    @UiThread
    public AdjustControlView_ViewBinding(AdjustControlView target, View source) {
        this.target = target;

        // Throws if the id is missing from source or the view is not the given type. The quoted
        // text names the field in that error.
        target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scrollLayout'", HorizontalScrollView.class);
        View view;
        // The find and cast are split because the raw View is also kept for listener detaching.
        // The description names both the field and the click method tied to this id.
        view = Utils.findRequiredView(source, R.id.brightnessButton, "field 'brightnessBtn' and method 'onBrightnessButtonClick'");
        target.brightnessBtn = Utils.castView(view, R.id.brightnessButton, "field 'brightnessBtn'", RelativeLayout.class);
        brightnessView = view;
        view.setOnClickListener(new AdjustBrightnessClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.contrastButton, "field 'contrastBtn' and method 'onContrastButtonClick'");
        target.contrastBtn = Utils.castView(view, R.id.contrastButton, "field 'contrastBtn'", RelativeLayout.class);
        contrastView = view;
        view.setOnClickListener(new AdjustContrastClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.sharpenButton, "field 'sharpenBtn' and method 'onSharpenButtonClick'");
        target.sharpenBtn = Utils.castView(view, R.id.sharpenButton, "field 'sharpenBtn'", RelativeLayout.class);
        sharpenView = view;
        view.setOnClickListener(new AdjustSharpenClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.saturationButton, "field 'saturationBtn' and method 'onSaturationButtonClick'");
        target.saturationBtn = Utils.castView(view, R.id.saturationButton, "field 'saturationBtn'", RelativeLayout.class);
        saturationView = view;
        view.setOnClickListener(new AdjustSaturationClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.temperatureButton, "field 'temperatureBtn' and method 'onTemperatureButtonClick'");
        target.temperatureBtn = Utils.castView(view, R.id.temperatureButton, "field 'temperatureBtn'", RelativeLayout.class);
        temperatureView = view;
        view.setOnClickListener(new AdjustTemperatureClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.vignetteButton, "field 'vignetteBtn' and method 'onVignetteButtonClick'");
        target.vignetteBtn = Utils.castView(view, R.id.vignetteButton, "field 'vignetteBtn'", RelativeLayout.class);
        vignetteView = view;
        view.setOnClickListener(new AdjustVignetteClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.blurButton, "field 'blurBtn' and method 'onBlurButtonClick'");
        target.blurBtn = Utils.castView(view, R.id.blurButton, "field 'blurBtn'", RelativeLayout.class);
        blurView = view;
        view.setOnClickListener(new AdjustBlurClickListener(this, target));

        // The label views need no listener, so only the target fields are filled.
        target.tv_brightness = Utils.findRequiredViewAsType(source, R.id.tv_brightness, "field 'tv_brightness'", TextView.class);
        target.tv_contrast = Utils.findRequiredViewAsType(source, R.id.tv_contrast, "field 'tv_contrast'", TextView.class);
        target.tv_sharpen = Utils.findRequiredViewAsType(source, R.id.tv_sharpen, "field 'tv_sharpen'", TextView.class);
        target.tv_saturation = Utils.findRequiredViewAsType(source, R.id.tv_saturation, "field 'tv_saturation'", TextView.class);
        target.tv_temperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tv_temperature'", TextView.class);
        target.tv_vignette = Utils.findRequiredViewAsType(source, R.id.tv_vignette, "field 'tv_vignette'", TextView.class);
        target.tv_blur = Utils.findRequiredViewAsType(source, R.id.tv_blur, "field 'tv_blur'", TextView.class);

        // Save and close stay plain View fields, so no cast is done.
        view = Utils.findRequiredView(source, R.id.edit_individual_save, "field 'saveButton' and method 'onClickEditIndividualSave'");
        target.saveButton = view;
        saveView = view;
        view.setOnClickListener(new AdjustIndividualSaveClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.edit_individual_close, "field 'closeButton' and method 'onClickEditIndividual'");
        target.closeButton = view;
        closeView = view;
        view.setOnClickListener(new AdjustIndividualClickListener(this, target));

    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds target already null and throws.
        AdjustControlView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so even a later failure inside unbind leaves repeat calls
        // detected.
        this.target = null;

        target.scrollLayout = null;
        target.brightnessBtn = null;
        target.contrastBtn = null;
        target.sharpenBtn = null;
        target.saturationBtn = null;
        target.temperatureBtn = null;
        target.vignetteBtn = null;
        target.blurBtn = null;
        target.tv_brightness = null;
        target.tv_contrast = null;
        target.tv_sharpen = null;
        target.tv_saturation = null;
        target.tv_temperature = null;
        target.tv_vignette = null;
        target.tv_blur = null;

        target.saveButton = null;
        target.closeButton = null;


        // Detaches the listener built in the constructor, so a click on a view that outlives the
        // binding no longer reaches the handler.
        brightnessView.setOnClickListener(null);
        brightnessView = null;

        contrastView.setOnClickListener(null);
        contrastView = null;

        sharpenView.setOnClickListener(null);
        sharpenView = null;

        saturationView.setOnClickListener(null);
        saturationView = null;

        temperatureView.setOnClickListener(null);
        temperatureView = null;

        vignetteView.setOnClickListener(null);
        vignetteView = null;

        blurView.setOnClickListener(null);
        blurView = null;

        saveView.setOnClickListener(null);
        saveView = null;

        closeView.setOnClickListener(null);
        closeView = null;

    }
}
