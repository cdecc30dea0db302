/*
 * Receives the result of the material delete that UgcOperation.deleteMoment starts. A toast always
 * reports the outcome. While the activity is still alive, the loading dialog is dismissed, and on
 * success an event carrying the artifact id is posted and the activity is finished.
 */
package com.fennomex.camera.lite.store.ui.presenter;

import android.util.Log;

import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.store.R;
import com.fennomex.camera.lite.utils.EventBusUtils;
import com.fennomex.camera.lite.utils.ToastUtils;

public final class DeleteCallback implements NetworkRequests.DataQueryCallback {
    final UgcOperation operation;
    final long artifactId;

    @Override
    public void onSuccess(Object o) {
        // The success payload is cast to Boolean, so a false result takes the failed path of
        // onFinish: failure toast, dialog dismissed, activity kept open.
        onFinish(((Boolean) o).booleanValue());
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        // The toast uses the application context, so it still shows when the activity is
        // finishing; only the dialog work below is skipped then.
        ToastUtils.showToast(operation.getActivity().getApplicationContext(), R.string.square_user_delete_ret_tip_failed);

        if (!operation.getActivity().isFinishing() && !operation.getActivity().isDestroyed()) {
            if (UgcOperation.isDebug())
                Log.i(UgcOperation.getTag(), "onFail() called with: errCode = [" + errCode + "], errMsg = [" + errMsg + "], id = [" + this.artifactId + "}");

            UgcOperation.dismissProgressFor(operation);
        }
    }


    public void onFinish(boolean success) {
        ToastUtils.showToast(operation.getActivity().getApplicationContext(), success ? R.string.square_user_delete_ret_tip_succeed : R.string.square_user_delete_ret_tip_failed);
        if (!operation.getActivity().isFinishing() && !operation.getActivity().isDestroyed()) {
            if (UgcOperation.isDebug())
                Log.i(UgcOperation.getTag(), "onFinish: delete: " + success + " ,id: " + artifactId);

            UgcOperation.dismissProgressFor(operation);
            if (!success)
                return;
            // The event is posted before finish(), so it goes out while this activity still
            // exists.
            EventBusUtils.post(new EventBusUtils.EventCenter(9, artifactId));
            operation.getActivity().finish();
        }

    }

    DeleteCallback(UgcOperation ugcOperation, long artifactId) {
        this.operation = ugcOperation;
        this.artifactId = artifactId;
    }
}
