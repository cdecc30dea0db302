/*
 * Answers the error layout's reload action by switching that layout to the loading state and
 * asking the edit view, when present, to reload its resource.
 */
package com.fennomex.camera.lite.faceswap;

import com.fennomex.camera.lite.widget.ExceptionLayout;

public final class ReloadClickListener implements ExceptionLayout.ReloadOnclickListener {
    final FaceSwapEditActivity activity;

    @Override
    public void onReload() {
        ExceptionLayout exceptionLayout = (ExceptionLayout) this.activity.findCachedViewById(R.id.exception_layout);
        if (exceptionLayout != null) {
            exceptionLayout.setLayoutState(ExceptionLayout.State.LOADING);
        }
        // If there is no edit view yet, only the loading state is shown.
        FaceSwapEditView editView = FaceSwapEditActivity.getEditView(this.activity);
        if (editView != null) {
            editView.reloadResource();
        }
    }

    ReloadClickListener(FaceSwapEditActivity activity) {
        this.activity = activity;
    }
}
