/*
 * Lets the user pick a mirror style for the current image and bakes it into a new bitmap.
 * createView inflates the layout once and keeps the style strip and the movable preview. onResult
 * loads the panel's bitmap into both views, and each pick from the strip comes back through
 * onMirrorSelected to restyle the preview. onApply renders the preview at the screen's pixel
 * width, stores the result as the panel bitmap and reports it to the listener.
 */
package com.fennomex.camera.lite.edit.mirror;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.edit.main.EditStatistics;
import com.fennomex.camera.lite.editpanel.base.BaseEditPanel;
import com.fennomex.camera.lite.mirror.MirrorEditView;
import com.fennomex.camera.lite.mirror.MirrorScrollView;
import com.fennomex.camera.lite.mirror.MirrorStyle;

public class MirrorTool extends BaseEditPanel implements MirrorScrollView.MirrorSelectListener{
    View rootView;
    MirrorScrollView scrollControl;
    MirrorEditView previewView;
    @Override
    public void createView(ViewGroup parent) {
        // The null check turns repeated calls into no-ops, so the layout is inflated and added to
        // the parent only once.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.edit_mirror,parent,false);
            parent.addView(rootView);
            scrollControl = (MirrorScrollView) rootView.findViewById(R.id.mirror_control);
            previewView = (MirrorEditView)rootView.findViewById(R.id.mirror_preview);
            previewView.setSupportMove(true);
        }
    }

    @Override
    public void onResult(int type, Bitmap bitmap) {
        // Both views receive the panel's bitmap field rather than the bitmap argument, and passing
        // this panel as the strip's listener routes selections to onMirrorSelected.
        previewView.setBitmap(this.bitmap);
        scrollControl.setData(this.bitmap,this);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void attachCallbacks() {
        scrollControl.setEditViewLevel2Listener(callbacks);
    }

    @Override
    public void onReset() {
    }

    @Override
    public boolean isAutoApply() {
        return false;
    }

    @Override
    public int getTitleRes() {
        return R.string.mirror;
    }

    @Override
    public int getIconRes() {
        return R.drawable.edit_ikon_mirrors;
    }

    @Override
    public int getPanelType() {
        // This value also tags the result sent to listener.onBitmapChanged in onApply.
        return 5;
    }

    @Override
    public void onApply() {
        WindowManager wm =(WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int  width = metrics.widthPixels;
        // The output size follows the display width in pixels, not the source bitmap; the result
        // replaces the bitmap field, and that same object is what the next line reports.
        this.bitmap = previewView.createMirrorBitmap(width);
        listener.onBitmapChanged(getPanelType(), bitmap);
        EditStatistics.getInstance().logFeatureApplied("mirror");
    }

    @Override
    public void onMirrorSelected(MirrorStyle mirrorStyle) {
        previewView.setMirrorStyle(mirrorStyle);
    }

}
