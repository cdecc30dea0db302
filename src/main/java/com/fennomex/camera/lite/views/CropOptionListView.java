/*
 * Shows a row of six crop aspect-ratio options plus close and save buttons. A tap on an option
 * restyles the old and new buttons through updateCropSelection and then reports the type to the
 * Listener. Close and save disable the option buttons and call onConfirm or onApply on the
 * PanelCallbacks, and enableButtonClicks turns the options back on. Both setListener and
 * setEditViewLevel2Listener must be called before the user can tap, since the handlers call them
 * without null checks.
 */
package com.fennomex.camera.lite.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.editpanel.base.PanelCallbacks;
import com.fennomex.camera.lite.model.crop.CropType;
import com.fennomex.camera.lite.utils.DrawableUtils;
import com.fennomex.camera.lite.utils.ThrottleUtils;

public class CropOptionListView extends LinearLayout {

    /**
     * Holds the currently highlighted ratio; updateCropSelection reads it to unstyle the previous
     * button before overwriting it, so it must match the button drawn as selected.
     */
    private CropType cropType = CropType.CROP_TYPE_FREE;

    private PanelCallbacks editViewLevel2Listener;
    private Listener listener = null;

    /**
     * The parent containers receive the taps and get their clickable state toggled, while the
     * TextViews below only carry the icon and label that are restyled.
     */
    @BindView(R.id.crop_free_parent)
    View cropFreeButtonParent;
    @BindView(R.id.crop_3_4_parent)
    View crop34ButtonParent;
    @BindView(R.id.crop_1_1_parent)
    View crop11ButtonParent;
    @BindView(R.id.crop_4_3_parent)
    View crop43ButtonParent;
    @BindView(R.id.crop_9_16_parent)
    View crop916ButtonParent;
    @BindView(R.id.crop_16_9_parent)
    View crop169ButtonParent;
    @BindView(R.id.crop_free)
    TextView cropFreeButton;
    @BindView(R.id.crop_3_4)
    TextView crop34Button;
    @BindView(R.id.crop_1_1)
    TextView crop11Button;
    @BindView(R.id.crop_4_3)
    TextView crop43Button;
    @BindView(R.id.crop_9_16)
    TextView crop916Button;
    @BindView(R.id.crop_16_9)
    TextView crop169Button;

    public CropOptionListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    /**
     * Shared by the six option handlers: it restyles the buttons first, then passes the same type
     * to the listener.
     */
    private void notifyCropSelected(CropType cropType) {
        updateCropSelection(cropType);
        listener.onCropTypeSelected(cropType);
    }

    @OnClick(R.id.crop_free_parent)
    void onClickCropFree() {
        // Each handler returns early when ThrottleUtils rejects the tap, so a rejected tap changes
        // neither styling nor selection.
        if (!ThrottleUtils.shouldAcceptTap()) return;
        notifyCropSelected(CropType.CROP_TYPE_FREE);
    }

    @OnClick(R.id.crop_3_4_parent)
    void onClickCrop34() {
        if (!ThrottleUtils.shouldAcceptTap()) return;
        notifyCropSelected(CropType.CROP_TYPE_3_4);
    }

    @OnClick(R.id.crop_1_1_parent)
    void onClickCrop11() {
        if (!ThrottleUtils.shouldAcceptTap()) return;
        notifyCropSelected(CropType.CROP_TYPE_1_1);
    }

    @OnClick(R.id.crop_4_3_parent)
    void onClickCrop43() {
        if (!ThrottleUtils.shouldAcceptTap()) return;
        notifyCropSelected(CropType.CROP_TYPE_4_3);
    }

    @OnClick(R.id.crop_9_16_parent)
    void onClickCrop916() {
        if (!ThrottleUtils.shouldAcceptTap()) return;
        notifyCropSelected(CropType.CROP_TYPE_9_16);
    }

    @OnClick(R.id.crop_16_9_parent)
    void onClickCrop169() {
        if (!ThrottleUtils.shouldAcceptTap()) return;
        notifyCropSelected(CropType.CROP_TYPE_16_9);
    }

    /**
     * Disables the six ratio options before calling onConfirm; the close and save buttons are not
     * touched by disableButtonClicks.
     */
    @OnClick(R.id.edit_individual_close)
    void onClickEditIndividual() {
        if (!ThrottleUtils.shouldAcceptTap()) return;
        disableButtonClicks();
        editViewLevel2Listener.onConfirm();
    }

    /**
     * The argument is cast to Listener here, so passing any other type throws ClassCastException
     * at this call rather than on a later tap.
     */
    public void setListener(Object listener) {
        this.listener = (Listener) listener;
    }

    public void setEditViewLevel2Listener(PanelCallbacks editViewLevel2Listener) {
        this.editViewLevel2Listener = editViewLevel2Listener;
    }

    @OnClick(R.id.edit_individual_save)
    void onClickEditIndividualSave() {
        if (!ThrottleUtils.shouldAcceptTap()) return;
        disableButtonClicks();
        editViewLevel2Listener.onApply();
    }

    /**
     * The selected state tints both the icon and the text with the given color, while the
     * unselected state uses the plain drawable and white text and ignores the color id. setBounds
     * to the intrinsic size is required because setCompoundDrawables draws with the drawable's
     * existing bounds.
     */
    private void updateCropButtonStyle(TextView imageButton, int imageButtonColorId, int drawableId, boolean selected) {
        if (selected) {
            Drawable drawable = DrawableUtils.getTintedDrawable(MainApplication.getAppContext(), drawableId, getResources().getColor(imageButtonColorId));
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            imageButton.setCompoundDrawables(null, drawable, null, null);
            imageButton.setTextColor(getResources().getColor(imageButtonColorId));
        } else {
            Drawable drawable = getResources().getDrawable(drawableId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            imageButton.setCompoundDrawables(null, drawable, null, null);
            imageButton.setTextColor(getResources().getColor(R.color.white));
        }
    }

    public void onEditFinished() {

    }

    /**
     * Works in two passes: it unstyles the button of the stored type, stores the new type, then
     * styles that button. Example: going from CROP_TYPE_FREE to CROP_TYPE_1_1 turns the free
     * button back to white text and a plain icon, then gives the 1:1 button the primary tint.
     * Choosing the type that is already current unstyles and restyles the same button, leaving it
     * selected.
     */
    public void updateCropSelection(CropType cropType) {
        switch (this.cropType) {
            case CROP_TYPE_FREE:
                updateCropButtonStyle(cropFreeButton, R.color.colorPrimary, R.drawable.edit_ikon_crop_free, false);
                break;
            case CROP_TYPE_3_4:
                updateCropButtonStyle(crop34Button, R.color.colorPrimary, R.drawable.edit_ikon_crop_3_4, false);
                break;
            case CROP_TYPE_1_1:
                updateCropButtonStyle(crop11Button, R.color.colorPrimary, R.drawable.edit_ikon_crop_1_1, false);
                break;
            case CROP_TYPE_4_3:
                updateCropButtonStyle(crop43Button, R.color.colorPrimary, R.drawable.edit_ikon_crop_4_3, false);
                break;
            case CROP_TYPE_9_16:
                updateCropButtonStyle(crop916Button, R.color.colorPrimary, R.drawable.edit_ikon_crop_9_16, false);
                break;
            case CROP_TYPE_16_9:
                updateCropButtonStyle(crop169Button, R.color.colorPrimary, R.drawable.edit_ikon_crop_16_9, false);
                break;
        }

        this.cropType = cropType;

        switch (this.cropType) {
            case CROP_TYPE_FREE:
                updateCropButtonStyle(cropFreeButton, R.color.colorPrimary, R.drawable.edit_ikon_crop_free, true);
                break;
            case CROP_TYPE_3_4:
                updateCropButtonStyle(crop34Button, R.color.colorPrimary, R.drawable.edit_ikon_crop_3_4, true);
                break;
            case CROP_TYPE_1_1:
                updateCropButtonStyle(crop11Button, R.color.colorPrimary, R.drawable.edit_ikon_crop_1_1, true);
                break;
            case CROP_TYPE_4_3:
                updateCropButtonStyle(crop43Button, R.color.colorPrimary, R.drawable.edit_ikon_crop_4_3, true);
                break;
            case CROP_TYPE_9_16:
                updateCropButtonStyle(crop916Button, R.color.colorPrimary, R.drawable.edit_ikon_crop_9_16, true);
                break;
            case CROP_TYPE_16_9:
                updateCropButtonStyle(crop169Button, R.color.colorPrimary, R.drawable.edit_ikon_crop_16_9, true);
                break;
        }
    }

    /**
     * Only the six ratio containers become unclickable, and they stay that way until
     * enableButtonClicks.
     */
    private void disableButtonClicks() {
        crop11ButtonParent.setClickable(false);
        crop34ButtonParent.setClickable(false);
        crop43ButtonParent.setClickable(false);
        crop169ButtonParent.setClickable(false);
        crop916ButtonParent.setClickable(false);
        cropFreeButtonParent.setClickable(false);
    }

    public void enableButtonClicks() {
        crop11ButtonParent.setClickable(true);
        crop34ButtonParent.setClickable(true);
        crop43ButtonParent.setClickable(true);
        crop169ButtonParent.setClickable(true);
        crop916ButtonParent.setClickable(true);
        cropFreeButtonParent.setClickable(true);
    }

    private void selectFreeCrop() {
        updateCropSelection(CropType.CROP_TYPE_FREE);
    }

    /**
     * Inflates into this LinearLayout and binds the fields before selecting free crop. Because
     * cropType already starts as free, this first update only styles the free button as selected,
     * and the other buttons keep their layout styling.
     */
    private void initView(Context context) {
        LinearLayout.inflate(context, R.layout.snippet_crop_options_list, this);
        ButterKnife.bind(this);

        selectFreeCrop();
    }

    /**
     * Receives the chosen ratio after the buttons have already been restyled.
     */
    public interface Listener {
        void onCropTypeSelected(CropType menuType);
    }
}
