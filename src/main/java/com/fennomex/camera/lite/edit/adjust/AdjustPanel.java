/*
 * Hosts the adjustment editor: a GL preview, a row of adjustment buttons and a seek bar. onResult
 * loads the incoming bitmap into an ImageRenderer built on one AdjustParams object, so
 * onValueChanged only has to change those params and request a redraw. onApply hands the same
 * params to AdjustRenderTask on a background thread, and AdjustBitmapContinuation then stores the
 * full-size result on the UI thread. createView must run before onResult or onValueChanged, since
 * both use the views it finds.
 */
package com.fennomex.camera.lite.edit.adjust;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bolts.Task;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.edit.main.PhotoEditStatisUtils;
import com.fennomex.camera.lite.editpanel.base.BaseEditPanel;
import com.fennomex.camera.lite.gl.ImageRenderer;
import com.fennomex.camera.lite.makeup.BitmapCache;
import com.fennomex.camera.lite.model.AspectRatio;
import com.fennomex.camera.lite.model.effect.adjust.AdjustParams;
import com.fennomex.camera.lite.views.AdjustControlView;
import com.fennomex.camera.lite.views.SeekBarView;
import com.fennomex.camera.lite.views.camerapreview.GLView;

public class AdjustPanel extends BaseEditPanel implements SeekBarView.Listener {
    private View rootView;

    private AdjustControlView adjustControl;
    private GLView previewView;
    SeekBarView seekBar;

    private ImageRenderer renderer = null;
    private AdjustParams adjustParams = null;

    /**
     * Binds the seek bar's range, neutral value and current value to whichever adjustment the
     * control view selects.
     */
    private AdjustControlView.AdjustListener adjustListener = new AdjustValueListener(this);

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public int getTitleRes() {
        return R.string.adjust;
    }

    @Override
    public int getIconRes() {
        return R.drawable.edit_ikon_adjust;
    }

    @Override
    public int getPanelType() {
        // Panel type 1 is the id this panel passes to the listener with every changed bitmap.
        return 1;
    }

    @Override
    public boolean isAutoApply() {
        return false;
    }

    @Override
    public void attachCallbacks() {
        adjustControl.setEditViewLevel2Listener(callbacks);
    }

    @Override
    public void onReset() {
        // The renderer is kept for reuse by the next onResult; only its texture is dropped and the
        // preview hidden.
        if (renderer != null) {
            renderer.deleteTexture();
        }
        previewView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onApply() {
        applyAdjustments(adjustParams);
    }

    @Override
    public void onResult(int type, Bitmap bitmap) {
        // Each new image starts from default adjustment values, reusing the same params object
        // that was handed to the renderer on the first result.
        if (adjustParams == null) {
            adjustParams = new AdjustParams();
        } else {
            adjustParams.reset();
        }

        if (renderer == null) {
            renderer = new ImageRenderer(adjustParams);
            renderer.setScaleType(ImageRenderer.ScaleType.CENTER_INSIDE);
            previewView.setRenderer(renderer);
            renderer.deleteTexture();
            renderer.setImage(bitmap,false);
        } else {
            renderer.deleteTexture();
            renderer.setImage(bitmap,false);
        }

        previewView.setVisibility(View.VISIBLE);
        // render only when requested
        previewView.setRenderMode(0);
        // The aspect ratio comes from the panel's own bitmap field, not from the bitmap argument.
        previewView.setAspectRatio(AspectRatio.of(this.bitmap.getWidth(), this.bitmap.getHeight()));
        previewView.requestRender();
        adjustControl.enableButtons();
        adjustControl.resetValues();
    }

    @Override
    public void createView(ViewGroup container) {
        // Repeated calls are ignored, so the layout is inflated and added to the container only
        // once.
        if (rootView != null) {
            return;
        }

        rootView = LayoutInflater.from(context).inflate(R.layout.edit_enhance, container, false);

        adjustControl = rootView.findViewById(R.id.enhance_control);
        previewView = rootView.findViewById(R.id.enhance_preview);
        seekBar = rootView.findViewById(R.id.enhance_seekbar);

        adjustControl.setAdjustListener(adjustListener);

        container.addView(rootView);
        previewView.setListener(null);
        seekBar.setListener(this);
        adjustControl.enableButtons();
    }

    private void applyAdjustments(AdjustParams params) {
        Task.
                callInBackground(new AdjustRenderTask(this, params)).
                onSuccess(new AdjustBitmapContinuation(this), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * A value arrives from the seek bar, and before the first onResult there are no params, so the
     * move is ignored. Type 0 to 6 selects brightness, contrast, sharpen, saturation, vignette,
     * temperature or blur; any other type changes nothing but still redraws.
     */
    @Override
    public void onValueChanged(int type, float value) {
        if (adjustParams == null) {
            return;
        }

        switch (type) {
            case 0:
                adjustParams.setBrightness(value);
                adjustControl.setBrightnessCurrentVal(value);
                break;
            case 1:
                // Contrast changes also switch on the global BitmapCache flag.
                BitmapCache.enabled = true;
                adjustParams.setContrast(value);
                adjustControl.setContrastCurrentVal(value);
                break;
            case 2:
                adjustParams.setSharpen(value);
                adjustControl.setSharpenCurrentVal(value);
                break;
            case 3:
                adjustParams.setSaturation(value);
                adjustControl.setSaturationCurrentVal(value);
                break;
            case 4:
                adjustParams.setVignette(value);
                adjustControl.setVignetteCurrentVal(value);
                break;
            case 5:
                adjustParams.setTemperature(value);
                adjustControl.setTemperatureCurrentVal(value);
                break;
            case 6:
                adjustParams.setBlur(value);
                adjustControl.setBlurCurrentVal(value);
                break;
        }

        previewView.requestRender();
    }

    /**
     * This is called from AdjustRenderTask on its background thread. It records each adjustment
     * whose value differs from its neutral value, which is 1 for contrast and saturation and 0 for
     * the rest. For example, brightness 0.3 with contrast 1 and every other value neutral records
     * only "brightness".
     */
    final void trackAdjustUsage(AdjustParams params) {
        if (params.getBrightness() != 0) {
            PhotoEditStatisUtils.getInstance().addAdjust("brightness");
        }
        if (params.getContrast() != 1) {
            PhotoEditStatisUtils.getInstance().addAdjust("contrast");
        }
        if (params.getSharpen() != 0) {
            PhotoEditStatisUtils.getInstance().addAdjust("sharpen");
        }
        if (params.getSaturation() != 1) {
            PhotoEditStatisUtils.getInstance().addAdjust("saturation");
        }
        if (params.getVignette() != 0) {
            PhotoEditStatisUtils.getInstance().addAdjust("vignette");
        }
        if (params.getTemperature() != 0) {
            PhotoEditStatisUtils.getInstance().addAdjust("temperature");
        }
        if (params.getBlur() != 0) {
            PhotoEditStatisUtils.getInstance().addAdjust("blur");
        }
    }

}
