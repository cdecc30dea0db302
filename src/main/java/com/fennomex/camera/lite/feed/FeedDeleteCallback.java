/*
 * Handles the result of a delete request started by FeedController. On success it shows a toast
 * and dismisses the loading dialog. It then broadcasts the removal on the event bus and, for a
 * MaterialBean, removes it from the topic repository too. On failure it shows a toast and
 * dismisses the dialog.
 */
package com.fennomex.camera.lite.feed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennomex.camera.lite.materialugc.bean.MaterialBean;
import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.square.R;
import com.fennomex.camera.lite.square.bean.Artifact;
import com.fennomex.camera.lite.store.topic.repository.TopicRepository;
import com.fennomex.camera.lite.ugc.bean.Identifiable;
import com.fennomex.camera.lite.utils.EventBusUtils;
import com.fennomex.camera.lite.utils.ToastUtils;

class FeedDeleteCallback implements NetworkRequests.DataQueryCallback<Boolean> {
    final FeedController controller;
    final Identifiable item;

    FeedDeleteCallback(FeedController controller, Identifiable item) {
        this.controller = controller;
        this.item = item;
    }

    @Override
    public void onSuccess(@NonNull Boolean ret) {
        // The toast uses the application context, so it is shown even when the activity is
        // finishing.
        ToastUtils.showToast(controller.activity
                .getApplicationContext(), R.string.square_user_delete_ret_tip_succeed);
        // Once the activity is finishing or destroyed, nothing else runs: the dialog is not
        // dismissed and no event is posted.
        if (controller.activity.isFinishing() || controller.activity.isDestroyed()) {
            return;
        }
        controller.dismissLoadingDialog();

        if (item instanceof Artifact || item instanceof MaterialBean) {
            // Posts 5 for an Artifact or 9 for a MaterialBean with the item id, and
            // FeedController's subscriber removes that item from the view.
            EventBusUtils.post(new EventBusUtils.EventCenter(item instanceof Artifact ? 5
                    : 9, item.getId()));

            if (item instanceof MaterialBean) {
                MaterialBean material = (MaterialBean) item;
                // The two classify ids are narrowed from long to int with casts, and the topic id
                // is passed as its decimal string.
                TopicRepository.deleteMaterial(controller.getContext(),
                        (int) material.getClassifyOneId(),
                        (int) material.getClassifyTwoId(),
                        String.valueOf(material.getTopicId()));
            }
        }


    }

    @Override
    public void onFailure(int errorCode, @Nullable String errorMessage) {
        ToastUtils.showToast(controller.activity
                .getApplicationContext(), R.string.square_user_delete_ret_tip_failed);
        if (controller.activity.isFinishing() || controller.activity.isDestroyed()) {
            return;
        }
        controller.dismissLoadingDialog();
    }
}
