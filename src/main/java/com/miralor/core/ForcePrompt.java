/*
 * Force-style prompt that shows the update in PromoActivity. checkAndUpdate passes only when the
 * base check passes, more than an hour has gone by since the last prompt, either dialog flag is
 * set and UpdateThrottle allows it. needsDownload shows the prompt at once when an activity is in
 * the foreground or the info asks for a dialog outside the app; otherwise it registers a
 * PendingPromptListener that shows it after the next resume.
 */
package com.miralor.core;

import android.app.PendingIntent;
import android.content.Context;

import com.miralor.ContextCallback;
import com.miralor.data.NoxInfo;

import app.throttle.UpdateThrottle;
import nox.promo.PromoActivity;
import org.dorravio.library.context.PrefStore;

import java.util.concurrent.TimeUnit;

public class ForcePrompt extends BaseUpdatePrompt {
    public ForcePrompt(Context context, String source) {
        super(context, source);
    }

    @Override
    protected void needsDownload(NoxInfo info) {
        boolean inForeground = ForegroundTracker.isInForeground();
        boolean popDialog = info.shouldPopDialogOutside();
        // Either condition is enough: with no started activity and shouldPopDialogOutside true,
        // the prompt still goes ahead at once.
        if (inForeground || popDialog) {
            preferGooglePlay(context, info);
        } else {
            // deferred until an activity comes to the foreground
            ForegroundTracker.addListener(new PendingPromptListener(this, info));
        }
    }

    @Override
    protected boolean checkAndUpdate(NoxInfo info) {
        boolean updated = super.checkAndUpdate(info);
        if (!updated) {
            return false;
        }
        long lastPrompt = PrefStore.getLastPromptTime();
        // Example: a last prompt 30 minutes ago gives 1800000 ms, which is not above 3600000 ms,
        // so the check fails; a gap of exactly one hour fails as well.
        if (System.currentTimeMillis() - lastPrompt <= TimeUnit.HOURS.toMillis(1)) {
            return false;
        }
        boolean notifyByDialog = info.shouldNotifyByDialog();
        boolean showForceDialog = info.shouldShowForceDialog();
        boolean throttleAllows = UpdateThrottle.shouldShowDialog(context, info);
        // Either dialog flag is enough, but the throttle must also agree; with both flags false
        // the result is false whatever the throttle says.
        boolean force = (notifyByDialog || showForceDialog) && throttleAllows;
        return force;
    }

    @Override
    protected void showPrompt(Context context, NoxInfo info, PendingIntent intent,
                              ContextCallback<Context> onOk) {
        // onOk becomes the dialog's OK action, and a DialogAction for this info is passed as its
        // second callback.
        PromoActivity.showWithCallbacks(context, info, this.getSourceTag(), onOk, new DialogAction(this, info));
    }
}
