/*
 * Builds the dialogs a WebView host shows for page prompts. Media permission requests and
 * geolocation go to WebPermissionDialog, while JavaScript alert and confirm prompts and SSL errors
 * use platform AlertDialogs. Each way out of a dialog is routed through a small listener class,
 * which settles the pending JsResult, PermissionRequest or geolocation callback, or calls an
 * OnSslErrorListener. Both permission and geolocation dialogs turn off cancel on outside touch, so
 * they end only by a button or Back.
 */
package org.solrirel.libexportedwebview.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;

import java.util.Enumeration;
import java.util.Vector;

import org.solrirel.libexportedwebview.R;
import org.solrirel.libexportedwebview.dialog.WebPermissionDialog;

public class PromptDialogs {
    /**
     * A null request is ignored and gets no answer. Needs API 21, where PermissionRequest exists.
     */
    @SuppressLint({"NewApi"})
    @TargetApi(21)
    public static final void showWebPermissionDialog(Activity activity, PermissionRequest request) {
        if (request != null) {
            String[] resourcesArray = request.getResources();
            // resources holds the display labels and shown holds the matching raw resource names,
            // added in step. For example, a request for video capture plus an unlabelled kind
            // leaves one entry in each.
            Vector<String> resources = new Vector<>();
            Vector<String> shown = new Vector<>();
            // Only video capture, audio capture and protected media get a label. Other resource
            // kinds add no text and are not granted.
            for (String resource : resourcesArray) {
                if (resource.equals("android.webkit.resource.VIDEO_CAPTURE")) {
                    resources.add(activity.getResources().getString(R.string.resource_video_capture));
                } else if (resource.equals("android.webkit.resource.AUDIO_CAPTURE")) {
                    resources.add(activity.getResources().getString(R.string.resource_audio_capture));
                } else if (resource.equals("android.webkit.resource.PROTECTED_MEDIA_ID")) {
                    resources.add(activity.getResources().getString(R.string.resource_protected_media_id));
                } else {
                    continue;
                }
                shown.add(resource);
            }
            // An empty label list means nothing here can be granted, so the request is denied at
            // once and no dialog appears.
            if (!resources.isEmpty()) {
                Enumeration<String> res = resources.elements();
                StringBuilder resourceString = new StringBuilder(res.nextElement());
                // Every label is joined, as "label1, label2, label3".
                while (res.hasMoreElements()) {
                    resourceString.append(", ");
                    resourceString.append(res.nextElement());
                }
                String description = request.getOrigin() + " " + resourceString.toString();
                // show() comes before the setters because the dialog finds its views in onCreate.
                WebPermissionDialog dialog = new WebPermissionDialog(activity);
                dialog.show();
                dialog.setDescription(description);
                dialog.setConfirmText(R.string.common_accept);
                dialog.setCancelText(R.string.common_decline);
                dialog.adjustDialogWidth();
                dialog.setCanceledOnTouchOutside(false);
                // Back dismisses and denies. The click listener gets only the labelled resources,
                // so a confirm grants only kinds the user was shown.
                dialog.setOnKeyListener(new PermissionKeyListener(dialog, request));
                dialog.setClickListener(new PermissionClickListener(request, shown.toArray(new String[0])));
            } else {
                request.deny();
            }
        }
    }

    /**
     * Uses the same permission dialog for geolocation, with the origin and the prompt text as
     * description and share and don't-share buttons. Confirm allows and retains the choice; deny
     * or Back refuses it.
     */
    public static final void showGeolocationDialog(Activity activity, String origin, GeolocationPermissions.Callback callback) {
        WebPermissionDialog dialog = new WebPermissionDialog(activity);
        dialog.show();
        dialog.setDescription(origin + " " + activity.getResources().getString(R.string.geolocation_permissions_prompt_message));
        dialog.setConfirmText(R.string.geolocation_permissions_prompt_share);
        dialog.setCancelText(R.string.geolocation_permissions_prompt_dont_share);
        dialog.adjustDialogWidth();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new GeolocationKeyListener(dialog, callback, origin));
        dialog.setClickListener(new GeolocationClickListener(callback, origin));
    }

    /**
     * An empty or null title or message is left unset. OK confirms the result, and a cancel, such
     * as by Back, cancels it.
     */
    public static void showJsAlertDialog(Context context, String title, String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        builder.setPositiveButton(R.string.ok, new JsAlertPositiveListener(result));
        builder.setOnCancelListener(new JsAlertCancelListener(result));
        builder.show();
    }

    /**
     * Callbacks for showSslErrorDialog: onPositive for OK, onNegative for Cancel, and onCancel
     * when the dialog is cancelled.
     */
    public interface OnSslErrorListener {
        void onCancel();

        void onNegative();

        void onPositive();
    }

    /**
     * listener must be non-null, since each of the three callbacks is invoked on it directly.
     */
    public static void showSslErrorDialog(Context context, OnSslErrorListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.ssl_dialog_error_title));
        builder.setMessage(context.getString(R.string.ssl_dialog_error_message));
        builder.setPositiveButton(R.string.ok, new SslPositiveListener(listener));
        builder.setNegativeButton(R.string.cancel, new SslNegativeListener(listener));
        builder.setOnCancelListener(new SslCancelListener(listener));
        builder.show();
    }

    /**
     * Yes confirms the result, so the page's confirm() sees true; No and a cancel both cancel it,
     * which gives false.
     */
    public static final void showJsConfirmDialog(Context context, String title, String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        builder.setPositiveButton(R.string.common_yes, new JsConfirmPositiveListener(result));
        builder.setNegativeButton(R.string.common_no, new JsConfirmNegativeListener(result));
        builder.setOnCancelListener(new JsConfirmCancelListener(result));
        builder.show();
    }
}
