/*
 * Receives the result of the delete request started from the moment detail actions, clearing the
 * activity's pending request id and telling the user the outcome; on success it also posts the
 * removal on the event bus and closes the screen.
 */
package com.fennomex.camera.lite.square.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.square.R;
import com.fennomex.camera.lite.square.bean.Artifact;
import com.fennomex.camera.lite.utils.EventBusUtils;
import com.fennomex.camera.lite.utils.ToastUtils;

class MomentDeleteCallback implements NetworkRequests.DataQueryCallback<Boolean> {

    final MomentDetailActionListener parent;
    final Artifact artifact;

    MomentDeleteCallback(MomentDetailActionListener parent, Artifact artifact) {
        this.parent = parent;
        this.artifact = artifact;
    }

    @Override
    public void onSuccess(@NonNull Boolean entity) {
        // Clearing lastRequestId to -1 comes first, so the activity no longer counts the request
        // as pending even when it is already finishing.
        parent.activity.lastRequestId = -1;
        // Posts an event bus message with type 5 and the artifact id boxed as a Long, so
        // subscribers receive the id of the deleted artifact.
        EventBusUtils.post(new EventBusUtils.EventCenter(5, Long.valueOf(artifact.id)));
        ToastUtils.showToast(parent.activity.getApplicationContext(), R.string.square_user_delete_ret_tip_succeed);
        // The toast uses the application context and runs before this check, so the user sees it
        // even after the activity is gone; dismissing the dialog and finishing only happen on a
        // live activity.
        if (parent.activity.isFinishing() || parent.activity.isDestroyed()) {
            return;
        }
        parent.activity.dismissLoadingDialog();
        parent.activity.finish();
    }

    @Override
    public void onFailure(int code, @Nullable String msg) {
        // Failure keeps the screen open and only dismisses the loading dialog.
        parent.activity.lastRequestId = -1;
        ToastUtils.showToast(parent.activity.getApplicationContext(), R.string.square_user_delete_ret_tip_failed);
        if (parent.activity.isFinishing() || parent.activity.isDestroyed()) {
            return;
        }
        parent.activity.dismissLoadingDialog();
    }
}
