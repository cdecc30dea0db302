/*
 * Crop tool panel that wires a close button, a save button, a title label and a crop option list,
 * and relays choices to the OperationModelListener given through setModel. initViews starts each
 * session in free crop on both the option list and the presenter. Save asks the presenter to
 * prepare while the panel stays up. Close slides the panel out and calls close only after the
 * animation ends. setModel has to run before initViews for the initial free type to reach the
 * presenter, because a null presenter skips it.
 */
package com.fennomex.camera.lite.cutout.ui.crop;

import android.view.View;
import android.widget.TextView;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.cutout.animation.CutoutAnimator;
import com.fennomex.camera.lite.cutout.callback.OperationCallback;
import com.fennomex.camera.lite.cutout.callback.OperationModelListener;
import com.fennomex.camera.lite.cutout.state.MenuBean;
import com.fennomex.camera.lite.cutout.ui.panel.BasePanel;
import com.fennomex.camera.lite.model.crop.CropType;

public class CutoutCropFragment extends BasePanel<OperationModelListener> implements View.OnClickListener, CutoutCropOptionListView.Listener {

    public final String title = "";
    private OperationModelListener presenter;
    private final boolean enabled = false;

    private CutoutCropOptionListView cropView;
    private View closeButton;

    private TextView nameText;
    private View saveButton;

    public CutoutCropFragment() {
    }

    @Override
    public void initViews() {
        closeButton = view.findViewById(R.id.close_button);
        saveButton = view.findViewById(R.id.save_button);
        nameText = view.findViewById(R.id.tv_name_view);
        cropView = view.findViewById(R.id.crop_layout);
        saveButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        cropView.setListener(this);

        // Each time the views are built, the list starts on free crop, and the presenter is told
        // the same below so the two stay in step.
        cropView.setCropType(CropType.CROP_TYPE_FREE);

        // lastIndex is passed to setText as a string resource id. setData covers data that arrives
        // after this point.
        if (data != null) {
            nameText.setText(data.lastIndex);
        }

        if (presenter != null) {
            presenter.setModel(CropType.CROP_TYPE_FREE);
        }
    }

    @Override
    public void onPause() {
        CutoutAnimator.slideIn(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_operation_ui_crop_layout;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_button:
                OperationCallback op = presenter;
                if (op != null) {
                    op.prepare();
                }
                break;
            case R.id.close_button:
                // presenter is read when the slide-out finishes, not at the click, so close goes
                // to whichever presenter is set at that moment.
                CutoutAnimator.slideOut(this.view, () -> {
                    OperationCallback callback = presenter;
                    if (callback != null) {
                        callback.close();
                    }
                });
                break;
        }
    }

    @Override
    public void setModel(OperationModelListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public OperationModelListener getModel() {
        return this.presenter;
    }

    @Override
    public void release() {
    }

    @Override
    public void setData(MenuBean data) {
        this.data = data;
        // nameText is null until initViews runs, and initViews applies the stored data itself.
        if (this.data != null && nameText != null) {
            nameText.setText(data.lastIndex);
        }
    }


    @Override
    public void onCropTypeChanged(CropType type) {
        // Each choice from the option list goes to the presenter unchanged. With no presenter set,
        // it is dropped.
        if (presenter != null) {
            presenter.setModel(type);
        }
    }
}
