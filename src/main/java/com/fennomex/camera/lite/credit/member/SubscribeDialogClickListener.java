/*
 * Click handler for the membership guide dialog. It opens the purchase page with
 * "subscribe_dialog" as the source, the same detail MemberManager reports when the dialog appears.
 */
package com.fennomex.camera.lite.credit.member;

import android.app.Activity;
import android.view.View;

final class SubscribeDialogClickListener implements View.OnClickListener {
    final Activity activity;

    @Override
    public final void onClick(View it) {
        MemberManager.INSTANCE.jumpToBuyPage(activity, "subscribe_dialog");
    }

    SubscribeDialogClickListener(Activity activity) {
        this.activity = activity;
    }
}
