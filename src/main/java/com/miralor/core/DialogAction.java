/*
 * Second callback that ForcePrompt hands to the promo dialog; invoking it with a Context makes
 * UpdateThrottle increment the shown count for this update.
 */
package com.miralor.core;

import android.content.Context;

import app.throttle.UpdateThrottle;
import com.miralor.ContextCallback;
import com.miralor.data.NoxInfo;

class DialogAction implements ContextCallback {
    final ForcePrompt prompt;
    final NoxInfo info;

    DialogAction(ForcePrompt prompt, NoxInfo info) {
        this.prompt = prompt;
        this.info = info;
    }

    @Override
    public boolean invoke(Object param) {
        // The argument is cast to Context, so any other type throws ClassCastException.
        return invoke((Context) param);
    }

    public boolean invoke(Context ctx) {
        UpdateThrottle.incrementShownCount(ctx, info);
        // Always reports true.
        return true;
    }
}
