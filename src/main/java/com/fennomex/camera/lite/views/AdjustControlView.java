/*
 * Shows a scrollable strip of seven image-adjustment tabs inflated from snippet_adjust_control and
 * bound by ButterKnife. A throttled tap on a tab builds a LayoutItem from fixed numbers plus that
 * tool's stored current value. The tap highlights the tab through selectAdjustType and passes the
 * item to the AdjustListener. The host writes values back through the set…CurrentVal methods, and
 * setViewVisibility(0) restores defaults and reselects brightness. Save and close taps go to the
 * PanelCallbacks set via setEditViewLevel2Listener.
 */
package com.fennomex.camera.lite.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.editpanel.base.PanelCallbacks;
import com.fennomex.camera.lite.model.LayoutItem;
import com.fennomex.camera.lite.utils.DrawableUtils;
import com.fennomex.camera.lite.utils.ThrottleUtils;

public class AdjustControlView extends RelativeLayout {
    /**
     * The close and save handlers call this without a null check, so it must be set before either
     * button can be tapped.
     */
    private PanelCallbacks editListener;
    
    @BindView(R.id.scroll_layout)
    HorizontalScrollView scrollLayout;

    @BindView(R.id.brightnessButton)
    RelativeLayout brightnessBtn;
    @BindView(R.id.contrastButton)
    RelativeLayout contrastBtn;
    @BindView(R.id.sharpenButton)
    RelativeLayout sharpenBtn;
    @BindView(R.id.saturationButton)
    RelativeLayout saturationBtn;
    @BindView(R.id.temperatureButton)
    RelativeLayout temperatureBtn;
    @BindView(R.id.vignetteButton)
    RelativeLayout vignetteBtn;
    @BindView(R.id.blurButton)
    RelativeLayout blurBtn;

    @BindView(R.id.tv_brightness)
    TextView tv_brightness;
    @BindView(R.id.tv_contrast)
    TextView tv_contrast;
    @BindView(R.id.tv_sharpen)
    TextView tv_sharpen;
    @BindView(R.id.tv_saturation)
    TextView tv_saturation;
    @BindView(R.id.tv_temperature)
    TextView tv_temperature;
    @BindView(R.id.tv_vignette)
    TextView tv_vignette;
    @BindView(R.id.tv_blur)
    TextView tv_blur;

    @BindView(R.id.edit_individual_save)
    View saveButton;
    @BindView(R.id.edit_individual_close)
    View closeButton;

    /**
     * May stay null; a tap then only changes the tab highlight.
     */
    private AdjustListener adjustListener = null;
    /**
     * Stored current value per tool, replayed as Width the next time its tab is tapped. The
     * initializers are all 0, but resetValues puts contrast and saturation at 1.
     */
    private float brightnessValue = 0;
    private float contrastValue = 0;
    private float sharpenValue = 0;
    private float saturationValue = 0;
    private float temperatureValue = 0;
    private float vignetteValue = 0;
    private float blurValue = 0;

    /**
     * These setters only store the value for the next tap on the matching tab. They do not notify
     * adjustListener or change the highlight.
     */
    public void setBlurCurrentVal(float value) {
        if (value != 0) {
            setSaveButtonState(true);
        }
        blurValue = value;
    }

    /**
     * Contrast and saturation compare against 1 instead of 0.
     */
    public void setBrightnessCurrentVal(float value) {
        if (value != 0) {
            setSaveButtonState(true);
        }
        brightnessValue = value;
    }

    public void setContrastCurrentVal(float value) {
        if (value != 1) {
            setSaveButtonState(true);
        }
        contrastValue = value;
    }

    public void setEditViewLevel2Listener(PanelCallbacks listener) {
        editListener = listener;
    }

    public void setSaturationCurrentVal(float value) {
        if (value != 1) {
            setSaveButtonState(true);
        }
        saturationValue = value;
    }

    public void setSharpenCurrentVal(float value) {
        if (value != 0) {
            setSaveButtonState(true);
        }
        sharpenValue = value;
    }

    public void setTemperatureCurrentVal(float value) {
        if (value != 0) {
            setSaveButtonState(true);
        }
        temperatureValue = value;
    }

    public void setVignetteCurrentVal(float value) {
        if (value != 0) {
            setSaveButtonState(true);
        }
        vignetteValue = value;
    }


    /**
     * Gets one LayoutItem per tab selection, including the automatic brightness selection done by
     * resetValues.
     */
    public interface AdjustListener {
        void onAdjustChanged(LayoutItem adjust);
    }

    public AdjustControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    private void initLayout(Context context) {
        RelativeLayout.inflate(context, R.layout.snippet_adjust_control, this);
        ButterKnife.bind(this);
        // With a 1080-pixel-wide display, each button is 1080 / 5.5 = 196 pixels wide after the
        // int cast.
        int maxButtonCount = 5;//i am using 5 to show half more button
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = (int) (display.getWidth() / (maxButtonCount + .5));

        // One LayoutParams object is shared by six buttons, so they all take this width. The blur
        // button keeps the params from its layout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) brightnessBtn.getLayoutParams();
        lp.width = width;
        brightnessBtn.setLayoutParams(lp);
        contrastBtn.setLayoutParams(lp);
        sharpenBtn.setLayoutParams(lp);
        saturationBtn.setLayoutParams(lp);
        vignetteBtn.setLayoutParams(lp);
        temperatureBtn.setLayoutParams(lp);
    }

    /**
     * Only 0 shows the view; any other value disables the tabs and hides it with GONE. Showing
     * also resets all values, which reselects brightness and notifies the listener.
     */
    public void setViewVisibility(int value) {
        if (value == 0) {
            setVisibility(VISIBLE);
            enableButtons();
            resetValues();
        } else {
            disableButtons();
            setVisibility(GONE);
        }
        setSaveButtonState(false);
    }

    /**
     * Turns off clicks on the seven tabs only; the save and close buttons are unaffected.
     */
    public void disableButtons() {
        brightnessBtn.setClickable(false);
        contrastBtn.setClickable(false);
        sharpenBtn.setClickable(false);
        saturationBtn.setClickable(false);
        temperatureBtn.setClickable(false);
        vignetteBtn.setClickable(false);
        blurBtn.setClickable(false);
    }

    public void enableButtons() {
        brightnessBtn.setClickable(true);
        contrastBtn.setClickable(true);
        sharpenBtn.setClickable(true);
        saturationBtn.setClickable(true);
        temperatureBtn.setClickable(true);
        vignetteBtn.setClickable(true);
        blurBtn.setClickable(true);
    }

    /**
     * Resets each tool to the value its tab sends as X, then selects brightness, which sends the
     * listener a brightness item with Width 0.
     */
    public void resetValues() {
        brightnessValue = 0;
        contrastValue = 1;
        sharpenValue = 0;
        saturationValue = 1;
        temperatureValue = 0;
        vignetteValue = 0;
        blurValue = 0;

        resetToBrightness();
    }

    @OnClick(R.id.brightnessButton)
    void onBrightnessButtonClick() {
        // Taps rejected by ThrottleUtils.shouldAcceptTap are dropped without any change; every
        // tab, save and close handler uses this gate.
        if (!ThrottleUtils.shouldAcceptTap())
            return;
        onBrightnessSelected();
    }

    private void resetToBrightness(){
        onBrightnessSelected();
    }

    /**
     * Y, Height and X carry fixed numbers for this tab, Width the stored value, and Type the same
     * index passed to selectAdjustType. Scrolling to 0 brings the first tab back into view after a
     * reset.
     */
    private void onBrightnessSelected(){
        LayoutItem adjust = new LayoutItem();
        adjust.setY(-0.5f);
        adjust.setHeight(0.5f);
        adjust.setX(0);
        adjust.setWidth(brightnessValue);
        adjust.setLabel(getResources().getString(R.string.brightness));
        adjust.setType(0);
        selectAdjustType(0);
        if (adjustListener != null) {
            adjustListener.onAdjustChanged(adjust);
        }
        scrollLayout.scrollTo(0,0);
    }

    @OnClick(R.id.contrastButton)
    void onContrastButtonClick() {
        if (!ThrottleUtils.shouldAcceptTap())
            return;
        // In every tab, Y ≤ X ≤ Height. X equals the value resetValues gives that tool, so
        // contrast and saturation use 0, 2 and 1.
        LayoutItem adjust = new LayoutItem();
        adjust.setY(0);
        adjust.setHeight(2);
        adjust.setX(1);
        adjust.setWidth(contrastValue);
        adjust.setLabel(getResources().getString(R.string.contrast));
        adjust.setType(1);
        selectAdjustType(1);
        if (adjustListener != null) {
            adjustListener.onAdjustChanged(adjust);
        }
    }

    @OnClick(R.id.sharpenButton)
    void onSharpenButtonClick() {
        if (!ThrottleUtils.shouldAcceptTap())
            return;
        LayoutItem adjust = new LayoutItem();
        adjust.setY(-2);
        adjust.setHeight(2);
        adjust.setX(0);
        adjust.setWidth(sharpenValue);
        adjust.setLabel(getResources().getString(R.string.sharpen));
        adjust.setType(2);
        selectAdjustType(2);
        if (adjustListener != null) {
            adjustListener.onAdjustChanged(adjust);
        }
    }

    @OnClick(R.id.saturationButton)
    void onSaturationButtonClick() {
        if (!ThrottleUtils.shouldAcceptTap())
            return;
        LayoutItem adjust = new LayoutItem();
        adjust.setY(0);
        adjust.setHeight(2);
        adjust.setX(1);
        adjust.setWidth(saturationValue);
        adjust.setLabel(getResources().getString(R.string.saturation));
        adjust.setType(3);
        selectAdjustType(3);
        if (adjustListener != null) {
            adjustListener.onAdjustChanged(adjust);
        }
    }

    @OnClick(R.id.temperatureButton)
    void onTemperatureButtonClick() {
        if (!ThrottleUtils.shouldAcceptTap())
            return;
        LayoutItem adjust = new LayoutItem();
        adjust.setY(-0.2f);
        adjust.setHeight(0.2f);
        adjust.setX(0);
        adjust.setWidth(temperatureValue);
        adjust.setLabel(getResources().getString(R.string.temperature));
        // Temperature uses type 5 and vignette type 4, so type numbers do not follow button order.
        // selectAdjustType uses the same mapping.
        adjust.setType(5);
        selectAdjustType(5);
        if (adjustListener != null) {
            adjustListener.onAdjustChanged(adjust);
        }


    }

    @OnClick(R.id.vignetteButton)
    void onVignetteButtonClick() {
        if (!ThrottleUtils.shouldAcceptTap())
            return;
        LayoutItem adjust = new LayoutItem();
        adjust.setY(0);
        adjust.setHeight(1);
        adjust.setX(0);
        adjust.setWidth(vignetteValue);
        adjust.setLabel(getResources().getString(R.string.vignette));
        adjust.setType(4);
        selectAdjustType(4);
        if (adjustListener != null)
            adjustListener.onAdjustChanged(adjust);
    }

    @OnClick(R.id.blurButton)
    void onBlurButtonClick() {
        if (!ThrottleUtils.shouldAcceptTap())
            return;
        LayoutItem filter = new LayoutItem();
        filter.setY(0);
        // Blur has by far the widest span (0 to 40). The local is named filter but is built like
        // the other adjust items.
        filter.setHeight(40);
        filter.setX(0);
        filter.setWidth(blurValue);
        filter.setLabel(getResources().getString(R.string.blur));
        filter.setType(6);
        selectAdjustType(6);
        if (adjustListener != null)
            adjustListener.onAdjustChanged(filter);
    }

    /**
     * First restores the plain style on the tab recorded in selectedType, then records and
     * highlights the new one. The starting -1 matches no case, so the first call only highlights.
     * Selecting the current tab again clears and then re-highlights it. An index outside 0..6
     * clears the old tab and highlights nothing.
     */
    public void selectAdjustType(int adjustType) {
        switch (selectedType) {
            case 0:
                updateTabStyle(tv_brightness, R.color.colorPrimary, R.drawable.edit_ikon_brightness, false);
                break;
            case 1:
                updateTabStyle(tv_contrast, R.color.colorPrimary, R.drawable.edit_ikon_contrast, false);
                break;
            case 2:
                updateTabStyle(tv_sharpen, R.color.colorPrimary, R.drawable.edit_ikon_sharpen, false);
                break;
            case 3:
                updateTabStyle(tv_saturation, R.color.colorPrimary, R.drawable.edit_ikon_saturation, false);
                break;
            case 4:
                updateTabStyle(tv_vignette, R.color.colorPrimary, R.drawable.edit_ikon_vignette, false);
                break;
            case 5:
                updateTabStyle(tv_temperature, R.color.colorPrimary, R.drawable.edit_ikon_temperature, false);
                break;
            case 6:
                updateTabStyle(tv_blur, R.color.colorPrimary, R.drawable.edit_ikon_blur, false);
                break;
        }
        selectedType = adjustType;
        switch (adjustType) {
            case 0:
                updateTabStyle(tv_brightness, R.color.colorPrimary, R.drawable.edit_ikon_brightness, true);
                break;
            case 1:
                updateTabStyle(tv_contrast, R.color.colorPrimary, R.drawable.edit_ikon_contrast, true);
                break;
            case 2:
                updateTabStyle(tv_sharpen, R.color.colorPrimary, R.drawable.edit_ikon_sharpen, true);
                break;
            case 3:
                updateTabStyle(tv_saturation, R.color.colorPrimary, R.drawable.edit_ikon_saturation, true);
                break;
            case 4:
                updateTabStyle(tv_vignette, R.color.colorPrimary, R.drawable.edit_ikon_vignette, true);
                break;
            case 5:
                updateTabStyle(tv_temperature, R.color.colorPrimary, R.drawable.edit_ikon_temperature, true);
                break;
            case 6:
                updateTabStyle(tv_blur, R.color.colorPrimary, R.drawable.edit_ikon_blur, true);
                break;
        }
    }

    /**
     * -1 means no tab is highlighted yet; it only changes in selectAdjustType.
     */
    private int selectedType = -1;

    /**
     * The selected state tints the icon and text with selectedColor; the plain state uses the
     * untinted icon and white text. setBounds is needed because setCompoundDrawables uses the
     * drawable's current bounds, and a drawable without set bounds would not show.
     */
    private void updateTabStyle(TextView tv, int selectedColor, int imgResId, boolean selected) {
        if (selected) {
            Drawable d = DrawableUtils.getTintedDrawable(MainApplication.getAppContext(), imgResId, getResources().getColor(selectedColor));
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            tv.setCompoundDrawables(null, d, null, null);
            tv.setTextColor(getResources().getColor(selectedColor));
        } else {
            Drawable d = getResources().getDrawable(imgResId);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            tv.setCompoundDrawables(null, d, null, null);
            tv.setTextColor(getResources().getColor(R.color.white));
        }
    }


    @OnClick(R.id.edit_individual_close)
    void onClickEditIndividual() {
        if (!ThrottleUtils.shouldAcceptTap())
            return;
        // Goes straight to editListener without changing any stored values.
        editListener.onClose();
    }

    @OnClick(R.id.edit_individual_save)
    void onClickEditIndividualSave() {
        if (!ThrottleUtils.shouldAcceptTap())
            return;
        editListener.onSave();
    }

    private void setSaveButtonState(boolean isEnable) {

    }

    public void setAdjustListener(AdjustListener l) {
        this.adjustListener = l;
    }
}
