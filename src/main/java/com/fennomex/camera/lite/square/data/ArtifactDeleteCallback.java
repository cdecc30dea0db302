/*
 * Handles the result of an artifact delete request started by SquareMomentPresenter. It toasts the
 * outcome first, then, only while the activity is still alive, hides the loading dialog and, on
 * success, removes the item from the bright fragment by its id.
 */
package com.fennomex.camera.lite.square.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.square.R;
import com.fennomex.camera.lite.square.bean.Artifact;
import com.fennomex.camera.lite.utils.ToastUtils;

class ArtifactDeleteCallback implements NetworkRequests.DataQueryCallback<Boolean> {
    final SquareMomentPresenter presenter;
    final Artifact artifact;

    ArtifactDeleteCallback(SquareMomentPresenter presenter, Artifact artifact) {
        this.presenter = presenter;
        this.artifact = artifact;
    }

    @Override
    public void onSuccess(@NonNull Boolean data) {
        // The toast uses the application context, so it still appears when the activity is
        // finishing; only the UI steps below are skipped in that case.
        ToastUtils.showToast(presenter.activity.getApplicationContext(), R.string.square_user_delete_ret_tip_succeed);
        if (presenter.activity.isFinishing() || presenter.activity.isDestroyed()) {
            return;
        }
        presenter.activity.dismissLoadingDialog();
        presenter.activity.getBrightFragment().removeMission(artifact.id);
    }

    @Override
    public void onFailure(int errorCode, @Nullable String errorMsg) {
        ToastUtils.showToast(presenter.activity.getApplicationContext(), R.string.square_user_delete_ret_tip_failed);
        if (presenter.activity.isFinishing() || presenter.activity.isDestroyed()) {
            return;
        }
        presenter.activity.dismissLoadingDialog();
    }
}
