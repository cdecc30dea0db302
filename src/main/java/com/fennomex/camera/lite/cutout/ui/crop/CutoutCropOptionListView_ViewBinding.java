/*
 * Connects a CutoutCropOptionListView to the children of its inflated layout in the ButterKnife
 * binding style. The constructor looks up twelve required TextView and ImageView children and
 * writes them into the target's fields. It then finds the six round option views and gives each a
 * click listener built with this binding and the target. unbind undoes that work once: it clears
 * the target's fields, detaches the listeners and drops its own references, so a second call
 * fails.
 */
package com.fennomex.camera.lite.cutout.ui.crop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

public class CutoutCropOptionListView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses this to detect a repeated call.
     */
    private CutoutCropOptionListView target;

    /**
     * The six round views are kept only so that unbind can detach their click listeners.
     */
    private View roundCropFreeView;

    private View roundCrop34View;

    private View roundCrop43View;

    private View roundCrop11View;

    private View roundCrop916View;

    private View roundCrop169View;

    /**
     * Must run on the UI thread; source is the view tree to search, and when the target calls
     * ButterKnife.bind(this) that tree is the target itself.
     */
    @UiThread
    public CutoutCropOptionListView_ViewBinding(final CutoutCropOptionListView target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException if the id is absent or the view has the wrong
        // type, naming the quoted field in the message, so the layout must contain every one of
        // these ids.
        target.cropFreeButton = Utils.findRequiredViewAsType(source, R.id.crop_free, "field 'cropFreeButton'", TextView.class);
        target.crop34Button = Utils.findRequiredViewAsType(source, R.id.crop_3_4, "field 'crop34Button'", TextView.class);
        target.crop11Button = Utils.findRequiredViewAsType(source, R.id.crop_1_1, "field 'crop11Button'", TextView.class);
        target.crop43Button = Utils.findRequiredViewAsType(source, R.id.crop_4_3, "field 'crop43Button'", TextView.class);
        target.crop916Button = Utils.findRequiredViewAsType(source, R.id.crop_9_16, "field 'crop916Button'", TextView.class);
        target.crop169Button = Utils.findRequiredViewAsType(source, R.id.crop_16_9, "field 'crop169Button'", TextView.class);
        target.ivCropFree = Utils.findRequiredViewAsType(source, R.id.iv_crop_free, "field 'ivCropFree'", ImageView.class);
        target.ivCrop11 = Utils.findRequiredViewAsType(source, R.id.iv_crop_1_1, "field 'ivCrop11'", ImageView.class);
        target.ivCrop34 = Utils.findRequiredViewAsType(source, R.id.iv_crop_3_4, "field 'ivCrop34'", ImageView.class);
        target.ivCrop43 = Utils.findRequiredViewAsType(source, R.id.iv_crop_4_3, "field 'ivCrop43'", ImageView.class);
        target.ivCrop169 = Utils.findRequiredViewAsType(source, R.id.iv_crop_16_9, "field 'ivCrop169'", ImageView.class);
        target.ivCrop916 = Utils.findRequiredViewAsType(source, R.id.iv_crop_9_16, "field 'ivCrop916'", ImageView.class);
        // The reused local holds each round option view just long enough to store it and attach
        // its listener; these ids must match the @OnClick ids in the target.
        view = Utils.findRequiredView(source, R.id.round_crop_free, "method 'onClickCropFree'");
        roundCropFreeView = view;
        view.setOnClickListener(new CropFreeClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.round_crop_3_4, "method 'onClickCrop34'");
        roundCrop34View = view;
        view.setOnClickListener(new Crop34ClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.round_crop_4_3, "method 'onClickCrop43'");
        roundCrop43View = view;
        view.setOnClickListener(new Crop43ClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.round_crop_1_1, "method 'onClickCrop11'");
        roundCrop11View = view;
        view.setOnClickListener(new Crop11ClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.round_crop_9_16, "method 'onClickCrop916'");
        roundCrop916View = view;
        view.setOnClickListener(new Crop916ClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.round_crop_16_9, "method 'onClickCrop169'");
        roundCrop169View = view;
        view.setOnClickListener(new Crop169ClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        CutoutCropOptionListView target = this.target;
        // Copying target into a local and nulling the field first makes any later call fail fast
        // with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the target's fields drops its references to the child views.
        target.cropFreeButton = null;
        target.crop34Button = null;
        target.crop11Button = null;
        target.crop43Button = null;
        target.crop916Button = null;
        target.crop169Button = null;
        target.ivCropFree = null;
        target.ivCrop11 = null;
        target.ivCrop34 = null;
        target.ivCrop43 = null;
        target.ivCrop169 = null;
        target.ivCrop916 = null;

        // Each listener is removed before its view reference is dropped, so the view cannot call
        // into the target after unbinding.
        roundCropFreeView.setOnClickListener(null);
        roundCropFreeView = null;
        roundCrop34View.setOnClickListener(null);
        roundCrop34View = null;
        roundCrop43View.setOnClickListener(null);
        roundCrop43View = null;
        roundCrop11View.setOnClickListener(null);
        roundCrop11View = null;
        roundCrop916View.setOnClickListener(null);
        roundCrop916View = null;
        roundCrop169View.setOnClickListener(null);
        roundCrop169View = null;
    }
}
