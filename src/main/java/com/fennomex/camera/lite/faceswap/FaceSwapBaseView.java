/*
 * Declares what the face swap page must offer to the code that drives it: showing or hiding
 * content, progress, errors, tips and toasts, displaying a bitmap, and filling category tabs and
 * topic resources. Each list call also carries an ads flag, and the interface extends a callback
 * typed on context providers.
 */
package com.fennomex.camera.lite.faceswap;

import android.content.Context;
import android.graphics.Bitmap;

import com.fennomex.camera.base.core.Callback2;
import com.fennomex.camera.base.core.ContextProvider;
import com.fennomex.camera.lite.store.material.CategoryInfo;
import com.fennomex.camera.lite.store.sticker.model.TopicInfo;

import java.util.List;

public interface FaceSwapBaseView extends Callback2<ContextProvider> {
    void dismissDialog();

    Context getContext();

    void hideContent();

    boolean isFinishing();

    void showBitmap(Bitmap bitmap);

    void showContent();

    void showError(Integer error);

    void showProgress(Integer progress);

    void showResources(int position, List<TopicInfo> list, boolean has_ads);

    void showTabs(List<CategoryInfo> list, boolean has_ads);

    void showTip(Integer tip);

    void showToast(String toast);
}
