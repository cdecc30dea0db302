/*
 * Entry point for showing an update dialog. It picks a dialog implementation, then wraps the
 * caller's install and dismiss callbacks in tracking callbacks. Those callbacks log events tagged
 * with a page and a target derived from the NoxInfo, and then the dialog is shown. Configuration
 * happens before show, because the base dialog's listeners read these callbacks when events fire.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.miralor.ContextCallback;
import com.miralor.UpdateDialog;
import com.miralor.core.UpdateManager;
import com.miralor.data.NoxInfo;
import com.miralor.update.UpdateRecord;

import org.common.utils.device.DeviceUtils;

import java.io.File;

public class DialogLauncher {
    /**
     * The choice goes in this order: the system-style dialog if the info asks for it, then a
     * dialog from getContextDialog or getActivityDialog depending on keepReference, else
     * DefaultDialog. Built-in dialogs get dismissPrevious as the inverse of keepReference. From
     * showUpdateDialog (keepReference true), that means the dialog is remembered as the last one
     * but no earlier dialog is dismissed.
     */
    private static UpdateDialog selectDialog(Activity main, NoxInfo info, boolean keepReference) {
        if (info.shouldUseDefaultSystemStyleDialog())
            return new SystemStyleDialog(!keepReference, true);

        UpdateDialog dialog = keepReference
                ? UpdateManager.getInstance().getImageLoader().getContextDialog((Context) main, info)
                : UpdateManager.getInstance().getImageLoader().getActivityDialog(main, info);

        return dialog != null
                ? dialog
                : new DefaultDialog(!keepReference, true);
    }

    public static Dialog showUpdateDialog(Activity context, NoxInfo updateInfo, String source, ContextCallback<Context> installCallback, ContextCallback<Context> dismissCallback) {
        // create dialog and process element
        UpdateDialog dialog = selectDialog(context, updateInfo, true);

        // construct listener callback for dialog
        configureDialog(dialog, context, source, installCallback, dismissCallback, updateInfo);
        return dialog.show(context, updateInfo);
    }

    private static void configureDialog(UpdateDialog dialog,
                                       Context context,
                                       String source,
                                       ContextCallback<Context> installCallback,
                                       ContextCallback<Context> dismissCallback, NoxInfo updateInfo) {
        long startTime = dialog.getCreatedTime();
        // tracking, proxy event callback for tracking
        File f = UpdateRecord.getInstance(context).getDownloadedFile(updateInfo.package_name);

        String page, target;

        // The link checks run in this order, so a Play Store deep link is tagged gp even if a
        // later check would also accept it.
        if (updateInfo.isGPDeepLink()) {
            page = "gp";
            target = updateInfo.action;
        } else if (updateInfo.isGWebViewLink()) {
            page = "webview";
            target = updateInfo.action;
        } else if (updateInfo.hasDeepLink()) {
            page = "dp";
            target = updateInfo.action;
        } else if (updateInfo.shouldDownloadNow() || updateInfo.shouldManualDownload()) {
            page = DeviceUtils.canInstallPackages(context)
                    ? "install"
                    : "non_install";
            // If a downloaded file is already recorded for the package, its absolute path becomes
            // the target; otherwise the action string is used.
            target = f == null
                    ? updateInfo.action
                    : f.getAbsolutePath();
        } else {
            page = "unknown";
            target = f == null
                    ? updateInfo.action
                    : f.getAbsolutePath();
        }

        // The caller's dismiss callback is the delegate of two wrappers: TrackCancelCallback goes
        // to the cancel event and TrackDismissCallback to the dismiss event.
        installCallback = new TrackInstallCallback(updateInfo, installCallback, startTime, source, page, target);
        ContextCallback<Context> cancelCallback =
                new TrackDismissCallback(dismissCallback, startTime, source, page, target, updateInfo);

        dismissCallback =
                new TrackCancelCallback(dismissCallback, startTime, source, page, target, updateInfo);
        ContextCallback<Context> showCallback = new TrackShowCallback(startTime, source);

        dialog.setPositiveCallback(installCallback);
        dialog.setCancelCallback(dismissCallback);
        dialog.setDismissCallback(cancelCallback);

        dialog.setShowCallback(showCallback);
    }
}
