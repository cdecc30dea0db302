package com.fennomex.camera.lite.cutout.ui.option;

import android.view.View;
import android.widget.TextView;

import com.nortetro.R;
import com.fennomex.camera.lite.cutout.animation.CutoutAnimator;
import com.fennomex.camera.lite.cutout.callback.OperationCallback;
import com.fennomex.camera.lite.cutout.state.MenuBean;
import com.fennomex.camera.lite.cutout.ui.panel.BasePanel;

/**
 * A tool entry with no controls of its own (text 305, save as sticker 313): its view is a title
 * with close and apply buttons that hand on to the operation set as model.
 */
public class OptionPanel extends BasePanel<OperationCallback> implements View.OnClickListener {
    private OperationCallback callback;
    private TextView nameView;

    @Override
    public int getLayoutId() {
        return R.layout.cuteditov_option_panel_layout;
    }

    @Override
    public void initViews() {
        nameView = (TextView) view.findViewById(R.id.tv_name_view);
        view.findViewById(R.id.close_button).setOnClickListener(this);
        view.findViewById(R.id.save_button).setOnClickListener(this);
        if (data != null && data.lastIndex != 0) {
            nameView.setText(data.lastIndex);
        }
    }

    @Override
    public void setData(MenuBean data) {
        this.data = data;
        if (nameView != null && data != null && data.lastIndex != 0) {
            nameView.setText(data.lastIndex);
        }
    }

    @Override
    public void onClick(View v) {
        if (callback == null) {
            return;
        }
        if (v.getId() == R.id.close_button) {
            callback.close();
        } else if (v.getId() == R.id.save_button) {
            callback.prepare();
        }
    }

    @Override
    public void onPause() {
        if (view != null) {
            CutoutAnimator.slideIn(view);
        }
    }

    @Override
    public void release() {
    }

    @Override
    public OperationCallback getModel() {
        return callback;
    }

    @Override
    public void setModel(OperationCallback model) {
        this.callback = model;
    }
}
