/*
 * Panel with close and save buttons and a seek bar that adjusts a value through an
 * OperationZoomListener. initViews wires the buttons and seek bar, shows the menu name, and
 * configures the seek bar for menus 307 and 308, while AdjustSeekListener forwards slider changes
 * to setZoom. Close slides the panel out and only then calls close on the listener; save calls
 * prepare at once. setModel has to precede initViews for the seek bar to be configured, because
 * applySeekConfig returns early while no listener is set.
 */
package com.fennomex.camera.lite.cutout.ui.adjust;

import android.view.View;
import android.widget.TextView;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.cutout.animation.CutoutAnimator;
import com.fennomex.camera.lite.cutout.callback.OperationCallback;
import com.fennomex.camera.lite.cutout.callback.OperationZoomListener;
import com.fennomex.camera.lite.cutout.state.MenuBean;
import com.fennomex.camera.lite.cutout.ui.panel.BasePanel;
import com.fennomex.camera.lite.model.LayoutItem;
import com.fennomex.camera.lite.views.SeekBarView;

public class AdjustPanel extends BasePanel<OperationZoomListener> implements View.OnClickListener {

    /**
     * Package-private so AdjustSeekListener can reach the listener directly.
     */
    OperationZoomListener callback;
    private final boolean locked = false;
    public final String tag = "";
    private View closeButton;
    private View saveButton;

    private TextView nameView;
    private SeekBarView seekBar;
    private SeekBarView.Listener seekListener = new AdjustSeekListener(this);
    private float savedValue307 = 128.0F;
    private float savedValue308 = 1.0F;

    public AdjustPanel() {}

    /**
     * bind receives Y, X, width, height, type and label in that order; for menu 307 that is 255,
     * 0, the listener's zoom, 128, 0 and the menu name.
     */
    private void applySeekConfig() {
        if (callback == null) {
            return;
        }
        LayoutItem item = new LayoutItem();
        int size;
        // only menus 307 and 308 have a seek bar
        switch (data.menuId) {
            case 307:
                item.setX(0.0f);
                item.setY(255.0f);
                item.setHeight(128.0f);
                item.setWidth(savedValue307);
                size = 0;
                break;
            case 308:
                item.setX(0.0f);
                item.setY(2.0f);
                item.setHeight(1.0f);
                item.setWidth(savedValue308);
                size = 1;
                break;
            default:
                return;
        }
        ((OperationZoomListener) callback).setSize(size, data.menuId);
        item.setType(size);
        // The listener's current zoom, not the value set in the switch, becomes the width passed
        // to bind.
        item.setWidth(((OperationZoomListener) callback).getZoom());
        // lastIndex is a string resource id resolved through the panel view's context, so view
        // must be set.
        item.setLabel(view.getContext().getResources().getString(data.lastIndex));
        seekBar.bind(item.getY(), item.getX(), item.getWidth(), item.getHeight(), item.getType(), item.getLabel());
    }

    @Override
    public void initViews() {
        // Requires view to hold the adjust layout with these ids.
        closeButton = view.findViewById(R.id.close_button);
        saveButton = view.findViewById(R.id.save_button);
        nameView = (TextView) view.findViewById(R.id.tv_name_view);
        saveButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        seekBar = view.findViewById(R.id.adjust_seek_bar);
        seekBar.setListener(seekListener);
        if (data != null) {
            nameView.setText(data.lastIndex);
        }
        applySeekConfig();
    }

    @Override
    public void release() {

    }

    @Override
    public void onPause() {
        CutoutAnimator.slideIn(view);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_button:
                // Uses this.view, the panel root, not the clicked button; close is called only
                // when the slide-out finishes.
                CutoutAnimator.slideOut(this.view, new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            ((OperationCallback) callback).close();
                        }
                    }
                });
                break;
            case R.id.save_button:
                if (callback != null) {
                    ((OperationCallback) callback).prepare();
                }
                break;
        }
    }

    @Override
    public OperationZoomListener getModel() {
        return callback;
    }

    @Override
    public void setModel(OperationZoomListener item) {
        this.callback = item;
    }

    @Override
    public void setData(MenuBean model) {
        // Before initViews only the data is stored; initViews sets the name text later from it.
        this.data = model;
        if (data != null) {
            if (nameView != null) {
                nameView.setText(data.lastIndex);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_operation_ui_adjust_layout;
    }
}
