/*
 * Row of six crop-ratio options that highlights one chosen ratio and reports the user's choice. A
 * click on a round option view arrives through the ButterKnife binding, passes a tap-throttle
 * check and calls selectCropType. That method restyles the buttons through setCropType and then
 * notifies the optional Listener. The cropType field is the shared state: setCropType reads it to
 * unhighlight the old button before overwriting it. Callers can also call setCropType directly to
 * move the highlight without any callback.
 */
package com.fennomex.camera.lite.cutout.ui.crop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.model.crop.CropType;
import com.fennomex.camera.lite.utils.DrawableUtils;
import com.fennomex.camera.lite.utils.ThrottleUtils;

public class CutoutCropOptionListView extends LinearLayout {

    @BindView(R.id.crop_free)
    TextView cropFreeButton;

    @BindView(R.id.crop_1_1)
    TextView crop11Button;

    @BindView(R.id.crop_3_4)
    TextView crop34Button;

    @BindView(R.id.crop_4_3)
    TextView crop43Button;

    @BindView(R.id.crop_16_9)
    TextView crop169Button;

    @BindView(R.id.crop_9_16)
    TextView crop916Button;

    @BindView(R.id.iv_crop_free)
    ImageView ivCropFree;

    @BindView(R.id.iv_crop_1_1)
    ImageView ivCrop11;

    @BindView(R.id.iv_crop_3_4)
    ImageView ivCrop34;

    @BindView(R.id.iv_crop_4_3)
    ImageView ivCrop43;

    @BindView(R.id.iv_crop_16_9)
    ImageView ivCrop169;

    @BindView(R.id.iv_crop_9_16)
    ImageView ivCrop916;


    /**
     * Receives onCropTypeChanged after a user tap; while it is null, taps still move the highlight
     * but notify no one.
     */
    private CutoutCropOptionListView.Listener listener = null;
    /**
     * Ratio currently highlighted; it starts as free so that the first setCropType, called from
     * initView, has a defined button to unhighlight.
     */
    private CropType cropType = CropType.CROP_TYPE_FREE;


    /**
     * Implemented by the owner to learn which crop ratio the user picked.
     */
    public interface Listener {
        void onCropTypeChanged(CropType cropType);
    }
    /**
     * The only constructor, the form used when the view is inflated from XML; it inflates and
     * binds the children before returning.
     */
    public CutoutCropOptionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    /**
     * Applies the highlight before notifying, so a listener that inspects the view sees the new
     * state; only the tap handlers use this path, unlike the public setCropType.
     */
    private void selectCropType(CropType cropType) {
        this.setCropType(cropType);
        if (listener != null) {
            listener.onCropTypeChanged(cropType);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.round_crop_1_1)
    void onClickCrop11() {
        // Each click handler drops the tap when ThrottleUtils.shouldAcceptTap() returns false, in
        // addition to the debouncing in the binding's click listener.
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }

        this.selectCropType(CropType.CROP_TYPE_1_1);
    }

    @OnClick(R.id.round_crop_16_9)
    void onClickCrop169() {
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }
        this.selectCropType(CropType.CROP_TYPE_16_9);
    }

    @OnClick(R.id.round_crop_3_4)
    void onClickCrop34() {
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }
        this.selectCropType(CropType.CROP_TYPE_3_4);
    }

    @OnClick(R.id.round_crop_4_3)
    void onClickCrop43() {
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }
        this.selectCropType(CropType.CROP_TYPE_4_3);
    }

    @OnClick(R.id.round_crop_9_16)
    void onClickCrop916() {
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }
        this.selectCropType(CropType.CROP_TYPE_9_16);
    }

    @OnClick(R.id.round_crop_free)
    void onClickCropFree() {
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }
        this.selectCropType(CropType.CROP_TYPE_FREE);
    }

    /**
     * Styles one option. When select is true, the icon is tinted with colorId and the button
     * background is set to that same colour; otherwise the untinted icon and the cut_crop_tv_bg
     * background are restored, and colorId is not used.
     */
    private void updateCropButton(TextView button, ImageView imageView,
                                  int colorId, int imageId, boolean select) {
        if (select) {
            Drawable drawable = DrawableUtils.getTintedDrawable(MainApplication.getAppContext(), imageId,
                    getResources().getColor(colorId));
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            imageView.setImageDrawable(drawable);
            button.setBackgroundColor(getResources().getColor(colorId));
        } else {
            Drawable drawable = getResources().getDrawable(imageId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            imageView.setImageDrawable(drawable);
            button.setBackgroundColor(getResources().getColor(R.color.cut_crop_tv_bg));
        }
    }

    /**
     * Moves the highlight from the stored type to cropType without calling the listener. cropType
     * must not be null, since a switch on a null enum throws NullPointerException. Passing the
     * current type unhighlights and then re-highlights the same button, so it ends up selected.
     */
    public void setCropType(CropType cropType) {
        // This switch must run before the field is overwritten, because it reads the old type to
        // find the button to reset; for example, going from 1:1 to 16:9 resets crop11Button and
        // then highlights crop169Button.
        switch (this.cropType) {
            case CROP_TYPE_FREE:
                updateCropButton(cropFreeButton, ivCropFree, R.color.cut_crop_select_ed,
                        R.drawable.edit_ikon_crop_free, false);
                break;
            case CROP_TYPE_1_1:
                updateCropButton(crop11Button, ivCrop11, R.color.cut_crop_select_ed,
                        R.drawable.edit_ikon_crop_1_1, false);
                break;
            case CROP_TYPE_3_4:
                updateCropButton(crop34Button, ivCrop34, R.color.cut_crop_select_ed,
                        R.drawable.edit_ikon_crop_3_4, false);
                break;
            case CROP_TYPE_4_3:
                updateCropButton(crop43Button, ivCrop43, R.color.cut_crop_select_ed,
                        R.drawable.edit_ikon_crop_4_3, false);
                break;
            case CROP_TYPE_9_16:
                updateCropButton(crop916Button, ivCrop916, R.color.cut_crop_select_ed,
                        R.drawable.edit_ikon_crop_9_16, false);
                break;
            case CROP_TYPE_16_9:
                updateCropButton(crop169Button, ivCrop169, R.color.cut_crop_select_ed,
                        R.drawable.edit_ikon_crop_16_9, false);
                break;
        }

        this.cropType = cropType;

        switch (cropType) {
            case CROP_TYPE_FREE:
                updateCropButton(cropFreeButton, ivCropFree, R.color.cut_crop_select_ed,
                        R.drawable.edit_ikon_crop_free, true);
                break;
            case CROP_TYPE_1_1:
                updateCropButton(crop11Button, ivCrop11, R.color.cut_crop_select_ed,
                        R.drawable.edit_ikon_crop_1_1, true);

                break;
            case CROP_TYPE_3_4:
                updateCropButton(crop34Button, ivCrop34, R.color.cut_crop_select_ed,
                        R.drawable.edit_ikon_crop_3_4, true);
                break;
            case CROP_TYPE_4_3:
                updateCropButton(crop43Button, ivCrop43, R.color.cut_crop_select_ed,
                        R.drawable.edit_ikon_crop_4_3, true);

                break;
            case CROP_TYPE_9_16:
                updateCropButton(crop916Button, ivCrop916, R.color.cut_crop_select_ed,
                        R.drawable.edit_ikon_crop_9_16, true);

                break;
            case CROP_TYPE_16_9:
                updateCropButton(crop169Button, ivCrop169, R.color.cut_crop_select_ed,
                        R.drawable.edit_ikon_crop_16_9, true);
                break;
        }
    }

    /**
     * Called once from the constructor to inflate the layout into this view and bind its children
     * and click handlers.
     */
    private void initView(Context context) {
        inflate(context, R.layout.item_operation_ui_crop_view, this);
        ButterKnife.bind(this);
        // Must come after bind, since setCropType styles the bound buttons; because cropType is
        // already free, this unhighlights and then re-highlights the free button.
        this.setCropType(CropType.CROP_TYPE_FREE);
    }
}
