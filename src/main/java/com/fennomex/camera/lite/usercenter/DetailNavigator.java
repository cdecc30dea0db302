/*
 * Forwards two list callbacks to detail screens. A moment id opens the moment detail screen with
 * its source tag. A picked material is converted with toStoreBean and opened in the store resource
 * detail screen under the fixed owner tag "user_center".
 */
package com.fennomex.camera.lite.usercenter;

import android.content.Context;

import com.fennomex.camera.lite.materialugc.bean.MaterialBean;
import com.fennomex.camera.lite.materialugc.listener.UploadListener;
import com.fennomex.camera.lite.square.activity.MomentDetailActivity;
import com.fennomex.camera.lite.square.data.MomentDetailNavigator;
import com.fennomex.camera.lite.store.activity.StoreResDetailActivity;

import org.jetbrains.annotations.NotNull;

public final class DetailNavigator implements MomentDetailNavigator, UploadListener {
    @Override
    public void openMomentDetail(@NotNull Context context, long momentId, @NotNull String from) {
        MomentDetailActivity.start(context, momentId, from);
    }

    @Override
    public void onMaterialPicked(@NotNull Context context, @NotNull MaterialBean materialBean) {
        // The second-level classify name and the final true flag are passed through unchanged with
        // the converted bean.
        StoreResDetailActivity.companion.startWithOwner(context, "user_center", materialBean.getClassifyTwoName(), materialBean.toStoreBean(), true);
    }


}
