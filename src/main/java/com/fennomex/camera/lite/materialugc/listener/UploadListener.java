/*
 * Callback contract that extends Listener with one hook receiving the context and the picked
 * MaterialBean.
 */
package com.fennomex.camera.lite.materialugc.listener;

import android.content.Context;

import com.fennomex.camera.lite.materialugc.bean.MaterialBean;
import com.fennomex.camera.lite.ugc.callback.Listener;

public interface UploadListener extends Listener {
    void onMaterialPicked(Context context, MaterialBean bean);
}
