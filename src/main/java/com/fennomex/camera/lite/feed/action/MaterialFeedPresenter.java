/*
 * Actions that a material feed card hands off: share, like, apply and report. It also inherits the
 * login check from LoginChecker, which the card uses to decide how a like is shown.
 */
package com.fennomex.camera.lite.feed.action;

import android.content.Context;

import com.fennomex.camera.lite.materialugc.bean.MaterialBean;
import com.fennomex.camera.lite.square.data.LoginChecker;

public interface MaterialFeedPresenter extends LoginChecker {
    void onShare(Context context, MaterialBean material);
    void likeMaterial(MaterialBean material);
    void setLikeState(MaterialBean material, boolean isLike);
    void onApply(Context context, MaterialBean material);
    void reportMaterial(Context context, MaterialBean material);
}
