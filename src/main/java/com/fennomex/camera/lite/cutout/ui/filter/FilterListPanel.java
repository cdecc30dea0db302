/*
 * Hosts a filter list with close and save buttons and a title taken from its MenuBean. Filter
 * picks reach the model's applyFilter through FilterClickForwarder, and save calls the model's
 * prepare. Close passes the model's close to the slide-out animation as its callback. The title
 * comes from whichever of initViews and setData runs second, so data may arrive before or after
 * the views exist.
 */
package com.fennomex.camera.lite.cutout.ui.filter;

import android.view.View;
import android.widget.TextView;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.cutout.animation.CutoutAnimator;
import com.fennomex.camera.lite.cutout.callback.OperationFilterListener;
import com.fennomex.camera.lite.cutout.state.MenuBean;
import com.fennomex.camera.lite.cutout.ui.panel.BasePanel;

public class FilterListPanel extends BasePanel<OperationFilterListener> implements View.OnClickListener {
    /**
     * Package-visible so FilterClickForwarder can read it; it may be null, and every use checks
     * it.
     */
    OperationFilterListener model;
    private FilterListViewLayout filterListView;
    private View closeButton, saveButton;
    private TextView nameView;

    private void initFilterList() {
        filterListView.setFilterType(1);
        filterListView.populateFilters();
        filterListView.setFilterClickListener(new FilterClickForwarder(this));
    }

    @Override
    public void initViews() {
        closeButton = view.findViewById(R.id.close_button);
        saveButton = view.findViewById(R.id.save_button);
        nameView = (TextView) view.findViewById(R.id.tv_name_view);
        filterListView = (FilterListViewLayout) view.findViewById(R.id.filter_control);

        saveButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        if (this.data != null) {
            nameView.setText(this.data.lastIndex);
        }
        initFilterList();
    }

    @Override
    public void onPause() {
        CutoutAnimator.slideIn(view);
    }

    @Override
    public void release() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_operation_ui_filter_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_button: {
                // The model's close runs from the animation callback, not right away, so the model
                // is checked again at that point.
                CutoutAnimator.slideOut(view, () -> {
                    if (FilterListPanel.this.model != null) {
                        FilterListPanel.this.model.close();
                    }
                });
                break;
            }
            case R.id.save_button: {
                if (model != null) {
                    model.prepare();
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public OperationFilterListener getModel() {
        return model;
    }

    @Override
    public void setModel(OperationFilterListener model) {
        this.model = model;
    }

    @Override
    public void setData(MenuBean data) {
        this.data = data;
        // nameView is null until initViews runs, and initViews then applies the stored data
        // itself.
        if (this.data != null && nameView != null) {
            nameView.setText(this.data.lastIndex);
        }
    }
}
