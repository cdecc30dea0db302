/*
 * Hosts a freehand mosaic editor over the current image. createView inflates the layout once, and
 * the drawing view is built lazily on the first onResult. That view fills the preview container,
 * is linked to the control strip, and feeds its state back to the strip through a MosaicListener.
 * Each onResult then resets the strip and the drawing view and loads the panel's bitmap, and
 * onApply takes the drawn result and reports it to the listener.
 */
package com.fennomex.camera.lite.edit.mosaic;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.edit.main.EditStatistics;
import com.fennomex.camera.lite.editpanel.base.BaseEditPanel;
import com.fennomex.camera.lite.graffiti.GraffitiParams;
import com.fennomex.camera.lite.graffiti.GraffitiView;
import com.fennomex.camera.lite.views.PaintMosaicListView;

public class MosaicTool extends BaseEditPanel {
    private GraffitiView graffitiView;
    View rootView;
    FrameLayout previewContainer;
    PaintMosaicListView controlView;
    private GraffitiParams params;

    @Override
    public void createView(ViewGroup parent) {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.edit_mosaic,parent,false);
            parent.addView(rootView);
            previewContainer = (FrameLayout) rootView.findViewById(R.id.mosaic_preview);
            controlView = (PaintMosaicListView) rootView.findViewById(R.id.mosaic_control);
        }
    }

    @Override
    public void onResult(int type, Bitmap bitmap) {
        // The drawing view is created on the first call only; later calls reuse the same view and
        // rely on the resets below.
        initGraffiti();
        controlView.setBitmap(this.bitmap);
        controlView.reset();
        graffitiView.setPen(GraffitiView.Pen.HAND);
        graffitiView.setShape(GraffitiView.Shape.HAND_WRITE);
        graffitiView.reset();
        graffitiView.setImageBitmap(this.bitmap);
        graffitiView.prepare();
        graffitiView.refresh();

    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void attachCallbacks() {
        controlView.setEditViewLevel2Listener(callbacks);
    }

    @Override
    public void onReset() {
        // This depends on onResult having run first, since the drawing view exists only after
        // initGraffiti.
        graffitiView.clear();
    }


    private void initGraffiti() {
        // The params and the view are each created once and kept for the panel's lifetime, and the
        // drawable-outside setting is read from the params only when the view is created.
        if(params==null){
            params = new GraffitiParams();
        }
        if(graffitiView == null) {
            graffitiView = new GraffitiView(context, new MosaicListener(this));
            graffitiView.setIsDrawableOutside(params.mIsDrawableOutside);
            previewContainer.addView(graffitiView, FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            controlView.setGraffitiView(graffitiView);
            controlView.setBitmap(bitmap);
        }
    }

    @Override
    public boolean isAutoApply() {
        return false;
    }

    @Override
    public int getTitleRes() {
        return R.string.edit_mosaic;
    }

    @Override
    public int getIconRes() {
        return R.drawable.edit_ikon_mosaic;
    }

    @Override
    public int getPanelType() {
        return 8;
    }

    @Override
    public void onApply() {
        // The result comes from the drawing view, not from the panel bitmap field, which this
        // method leaves unchanged.
        Bitmap result = graffitiView.getResultBitmap();
        listener.onBitmapChanged(getPanelType(),result);
        EditStatistics.getInstance().logFeatureApplied("mosaic");
    }

}
