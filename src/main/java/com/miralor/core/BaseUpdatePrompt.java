/*
 * Turns an update that is ready into a prompt by choosing a PendingIntent and an OK callback and
 * handing both to the subclass's showPrompt. onUpdateReady is final and always goes through
 * needsDownload, which a subclass may override to defer the prompt; the default calls
 * preferGooglePlay at once. preferGooglePlay picks one of three builders from whether the Play
 * Store can deliver the update, whether the app is sideloaded and whether an app key is
 * configured. Two of the builders use pickIntent so that updates with a non-Play deep link get the
 * deep-link intent and callback.
 */
package com.miralor.core;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import com.miralor.ContextCallback;
import com.miralor.UpdateChecker;
import com.miralor.data.NoxInfo;

import intent.UrlOpener;
import app.market.MarketHelper;
import app.market.MarketLauncher;
import app.fallback.WebFallbackLauncher;
import nox.promo.NotificationIntents;

@SuppressLint("LongLogTag")
abstract class BaseUpdatePrompt extends UpdateChecker {

    public BaseUpdatePrompt(Context context, String source) {
        super(context, source);
    }


    /**
     * Shared by the intent pairs and the callback pairs: the deep variant wins only when the info
     * has a deep link that is not a Google Play one, so info with a Play deep link, or with none,
     * gets normalIntent.
     */
    private static <T> T pickIntent(T deepIntent, T normalIntent, NoxInfo noxInfo) {
        return (noxInfo.hasDeepLink() && !noxInfo.isGPDeepLink()) ? deepIntent : normalIntent;
    }

    /**
     * Reached only when a Play Store update is possible, the app is sideloaded and the app key is
     * non-empty; pickIntent is not used here, so a deep link is ignored and the OK action is a
     * UrlOpener built from that key.
     */
    private void markUpdateSkipped(Context context, NoxInfo info) {
        PendingIntent primaryIntent = NotificationIntents.viewIntent(context, info, this.getCreateTime(), this.getSourceTag());
        String appKey = UpdateManager.getInstance().getImageLoader().getAppKey();
        showPrompt(context, info, primaryIntent,
                new UrlOpener(appKey, info, this.getSourceTag()));
    }

    /**
     * Play Store path when the key or sideload condition fails: deep-link info gets the primary
     * intent with a DeepLinkAction, any other info gets the secondary intent with a
     * MarketLauncher.
     */
    private void showFallbackPrompt(Context context, NoxInfo info) {
        showPrompt(context, info,
                pickIntent(
                        NotificationIntents.primaryIntent(context, info, this.getCreateTime(), this.getSourceTag()),
                        NotificationIntents.secondaryIntent(context, info, this.getCreateTime(), this.getSourceTag()),
                        info
                ),
                pickIntent(
                        isInstallPending(info),
                        new MarketLauncher(info, this.getSourceTag()),
                        info
                )
        );
    }

    /**
     * Wraps the info in a DeepLinkAction, whose invoke asks the UpdateManager singleton to try the
     * deep link.
     */
    private static ContextCallback<Context> isInstallPending(NoxInfo info) {
        return new DeepLinkAction(info);
    }

    /**
     * Used when the Play Store cannot deliver the update; info without a non-Play deep link gets
     * the fallback intent and a WebFallbackLauncher built with its flag set to false.
     */
    private void showDialogPrompt(Context context, NoxInfo info) {
        showPrompt(context, info,
                pickIntent(
                        NotificationIntents.primaryIntent(context, info, this.getCreateTime(), this.getSourceTag()),
                        NotificationIntents.fallbackIntent(context, info, this.getCreateTime(), this.getSourceTag()),
                        info
                ),
                pickIntent(
                        isInstallPending(info),
                        new WebFallbackLauncher(info, false, this.getSourceTag()),
                        info
                )
        );
    }

    /**
     * Hook between onUpdateReady and preferGooglePlay; ForcePrompt overrides it to wait until an
     * activity is in the foreground.
     */
    protected void needsDownload(NoxInfo info) {
        preferGooglePlay(context, info);
    }

    @Override
    public final void onUpdateReady(NoxInfo info) {
        int installType = info.getInstallType(context);
        if (installType == 2 || installType == 1) {
            needsDownload(info);
        } else {
            needsDownload(info);
        }
    }

    @Override
    protected boolean checkAndUpdate(NoxInfo info) {
        return super.checkAndUpdate(info);
    }

    protected abstract void showPrompt(Context context, NoxInfo info, PendingIntent intent,
                                       ContextCallback<Context> onOk);

    /**
     * Example: canUpdate true, key "k" and sideloaded true leads to markUpdateSkipped; canUpdate
     * true with an empty key or a store install leads to showFallbackPrompt; canUpdate false leads
     * to showDialogPrompt whatever the other two values are.
     */
    protected void preferGooglePlay(Context context, NoxInfo info) {
        boolean canUpdate = MarketHelper.canUpdateViaPlayStore(context, info);
        boolean sideloaded = MarketHelper.isSideloaded(context);
        if (canUpdate) {
            if (!TextUtils.isEmpty(UpdateManager.getInstance().getImageLoader().getAppKey())
                    && sideloaded) {
                markUpdateSkipped(context, info);
            } else {
                showFallbackPrompt(context, info);
            }
        } else {
            showDialogPrompt(context, info);
        }
    }
}
