package com.fennomex.camera.lite.views.cameracontrols;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.model.crop.CropType;
import com.fennomex.camera.lite.utils.CameraHelper;
import com.fennomex.camera.lite.utils.CameraPreferences;
import com.pribetix.camera.view.menu.MenuHost;
import com.pribetix.camera.view.menu.MenuManager;
import com.pribetix.camera.view.menu.item.AbstractMenuItem;
import com.pribetix.camera.view.menu.item.MenuItem2;
import com.pribetix.camera.view.menu.item.SelectableMenu;
import com.pribetix.camera.view.menu.items.HdrMenuItem;
import com.pribetix.camera.view.menu.items.TimerMenuItem;

import butterknife.ButterKnife;

import camera.core.control.hdr.HdrSettings;

/**
 * The camera's top control bar. Flash, HDR and timer show and cycle the states of the camera menu
 * entries (MenuManager); aspect ratio cycles the crop frames; the other buttons are passed to the
 * screen through Listener.
 */
public class MenuControlView extends FrameLayout implements MenuControlApi, MenuHost {

    /**
     * Set while the HDR button is off; a JPEG saved in HDR preview mode then skips the HDR step.
     */
    public static boolean hdrDisabled = true;

    public interface Listener {
        void onHomeClick();

        void onSwitchCamera();

        void onSettingClick();

        void onMoreClick();

        void onPosterListClick();

        void onBlurClick();

        void onVignetteChanged(boolean enabled);

        void onBeautyChanged(boolean enabled);

        void onTouchCaptureChanged(boolean enabled);

        void onCropTypeChanged(CropType cropType);
    }

    private static final CropType[] CROP_TYPES = {CropType.CROP_TYPE_3_4, CropType.CROP_TYPE_1_1, CropType.CROP_TYPE_9_16};

    ImageView homeButton;
    ImageView flashButton;
    ImageView hdrButton;
    ImageView timerToggleButton;
    MultiToggleViewGroup aspectRatioToggleViewGroup;
    ImageView beautyToggleButton;
    ImageView blurButton;
    ImageView vignetteButton;
    ImageView touchButton;
    ImageView posterListButton;
    ImageView settingButton;
    ImageView switchCamera;
    ImageView moreButton;

    boolean canSwitchCamera;
    private boolean controlsEnabled = true;
    private boolean menuShown = true;
    private int cropIndex;
    private int position;
    private final MenuManager menuManager;
    private Listener listener;

    public MenuControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.camera_menu_control_view, this, true);
        ButterKnife.bind(this);
        canSwitchCamera = CameraHelper.hasFrontCamera(new Camera.CameraInfo());
        if (!canSwitchCamera) {
            switchCamera.setVisibility(View.GONE);
        }
        menuManager = new MenuManager(this);
        CropType saved = CameraPreferences.getInstance().getCropSetting();
        for (int i = 0; i < CROP_TYPES.length; i++) {
            if (CROP_TYPES[i] == saved) {
                cropIndex = i;
            }
        }
        post(new AspectRatioUpdater(this));
        refresh();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public MenuManager getMenuManager() {
        return menuManager;
    }

    private <T extends AbstractMenuItem> T findItem(Class<T> type) {
        for (SelectableMenu item : menuManager.getItems()) {
            if (type.isInstance(item)) {
                return type.cast(item);
            }
        }
        return null;
    }

    private static void showItem(ImageView view, SelectableMenu item) {
        if (item == null || item.getItems() == null || item.getItems().isEmpty()) {
            view.setVisibility(View.GONE);
            return;
        }
        int index = Math.min(item.getSelectedIndex(), item.getItems().size() - 1);
        MenuItem2 entry = item.getItems().get(index);
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
        view.setImageResource(entry.getIconRes());
        view.setEnabled(item.isEnabled());
        view.setAlpha(item.isEnabled() ? 1f : 0.4f);
    }

    // ---- MenuHost ----

    @Override
    public void refresh() {
        showItem(flashButton, menuManager.getFlashItem());
        showItem(hdrButton, findItem(HdrMenuItem.class));
        showItem(timerToggleButton, findItem(TimerMenuItem.class));
        vignetteButton.setImageResource(CameraPreferences.getInstance().isVignetteEnabled() ? R.drawable.camera_menu_vignette_1 : R.drawable.camera_menu_vignette_0);
        touchButton.setSelected(CameraPreferences.getInstance().isCameraTouchToCapture());
    }

    @Override
    public void onStateChanged(AbstractMenuItem item) {
        refresh();
    }

    @Override
    public void onSelectedIndexChanged(AbstractMenuItem item) {
        refresh();
    }

    @Override
    public void onClickHandled() {
        refresh();
    }

    // ---- buttons ----

    void onHomeButtonClick() {
        if (listener != null) {
            listener.onHomeClick();
        }
    }

    void onclickFlashButton() {
        SelectableMenu flash = menuManager.getFlashItem();
        if (controlsEnabled && flash != null && flash.isEnabled()) {
            flash.onClick();
            CameraPreferences.getInstance().setFlashMode(menuManager.getFlashState());
        }
    }

    void onclickHDRButton() {
        HdrMenuItem hdr = findItem(HdrMenuItem.class);
        if (controlsEnabled && hdr != null && hdr.isEnabled()) {
            hdr.onClick();
        }
        hdrDisabled = !HdrSettings.hdrEnabled;
        hdrButton.setSelected(!hdrDisabled);
    }

    void onClickTimerButton() {
        TimerMenuItem timer = findItem(TimerMenuItem.class);
        if (controlsEnabled && timer != null) {
            timer.onClick();
        }
    }

    void onclickAspectButton() {
        if (!controlsEnabled) {
            return;
        }
        setCropTypeIndex((cropIndex + 1) % CROP_TYPES.length);
        if (listener != null) {
            listener.onCropTypeChanged(CROP_TYPES[cropIndex]);
        }
    }

    void onClickBeautyButton() {
        boolean on = !beautyToggleButton.isSelected();
        beautyToggleButton.setSelected(on);
        if (listener != null) {
            listener.onBeautyChanged(on);
        }
    }

    void onClickBlurButton() {
        if (listener != null) {
            listener.onBlurClick();
        }
    }

    void onClickVignette() {
        boolean on = !CameraPreferences.getInstance().isVignetteEnabled();
        CameraPreferences.getInstance().setVignetteEnabled(on);
        refresh();
        if (listener != null) {
            listener.onVignetteChanged(on);
        }
    }

    void onClickTouchButton() {
        boolean on = !CameraPreferences.getInstance().isCameraTouchToCapture();
        CameraPreferences.getInstance().setCameraTouchToCapture(on);
        refresh();
        if (listener != null) {
            listener.onTouchCaptureChanged(on);
        }
    }

    void onClickPosterList() {
        if (listener != null) {
            listener.onPosterListClick();
        }
    }

    void onClickSetting() {
        if (listener != null) {
            listener.onSettingClick();
        }
    }

    void onClickSwitchCamera() {
        if (canSwitchCamera && controlsEnabled && listener != null) {
            listener.onSwitchCamera();
        }
    }

    void onClickMoreButton() {
        if (listener != null) {
            listener.onMoreClick();
        }
    }

    // ---- MenuControlApi ----

    @Override
    public void setCropType(CropType cropType) {
        for (int i = 0; i < CROP_TYPES.length; i++) {
            if (CROP_TYPES[i] == cropType) {
                setCropTypeIndex(i);
            }
        }
    }

    @Override
    public void setCropTypeIndex(int index) {
        cropIndex = index;
        CameraPreferences.getInstance().setCropSetting(CROP_TYPES[index]);
        if (aspectRatioToggleViewGroup.getChildCount() > 0) {
            aspectRatioToggleViewGroup.selectState(index, false, true);
        }
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setControlsEnabled(boolean enabled) {
        controlsEnabled = enabled;
        aspectRatioToggleViewGroup.setClickEnabled(enabled);
    }

    @Override
    public void setFlashVisible(boolean visible) {
        flashButton.setVisibility(visible && menuManager.getFlashItem() != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void toggleMenu() {
        if (menuShown) {
            hideControls();
        } else {
            showControls();
        }
    }

    /**
     * A camera switch may change what flash the camera has, so the entries are shown again.
     */
    @Override
    public void onCameraChanged() {
        menuManager.updateFlash(false);
        refresh();
    }

    @Override
    public void hideControls() {
        menuShown = false;
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(200);
        fade.setAnimationListener(new HideButtonsAnimationListener(this));
        startAnimation(fade);
    }

    @Override
    public void showControls() {
        menuShown = true;
        View[] buttons = {homeButton, posterListButton, moreButton, beautyToggleButton, timerToggleButton};
        for (View button : buttons) {
            button.setVisibility(View.VISIBLE);
            button.setClickable(true);
        }
        if (canSwitchCamera) {
            switchCamera.setVisibility(View.VISIBLE);
            switchCamera.setClickable(true);
        }
        clearAnimation();
        Animation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(200);
        startAnimation(fade);
    }

    @Override
    public void resetControls() {
        setControlsEnabled(true);
        showControls();
        refresh();
    }

    @Override
    public boolean isAspectRatioVisible() {
        return aspectRatioToggleViewGroup.getVisibility() == View.VISIBLE;
    }

    /**
     * While recording only the shutter is in use: the bar is hidden and the buttons are locked.
     */
    @Override
    public void onRecordStart() {
        setControlsEnabled(false);
        hideControls();
    }

    @Override
    public int getSelectedMode() {
        return position;
    }
}
