/*
 * Builds an Android share intent and starts it. share fills one Intent through one of three
 * preparers: text only, text plus a link Uri, or image files. It then starts the intent either
 * directly at a chosen app component or through the system chooser. Builder collects a target,
 * text and image paths and hands them to share. Nothing in Builder assigns its uri field, so
 * builder shares go through the text or image preparers.
 */
package com.fennomex.camera.lite.socialshare;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennomex.camera.lite.socialshare.model.ShareApp;
import com.fennomex.camera.lite.utils.AppConfig2;
import com.fennomex.camera.lite.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareIntentHelper {
    /**
     * Returns true once startActivity returns normally. Any exception gives false, including the
     * well-known ActivityNotFoundException when no app accepts the intent.
     */
    public static boolean share(Context context, @Nullable ShareApp target, @Nullable String text, @Nullable Uri uri, @Nullable List<String> images, boolean shareTextOnly) {
        try {
            Intent shareIntent = new Intent();
            String packageName = null;
            if (target != null) {
                ComponentName targetComponentName = new ComponentName(target.getPackageName(), target.getClassName());
                shareIntent.setComponent(targetComponentName);
                packageName = target.getPackageName();
            }

            if (shareTextOnly) {
                prepareTextIntent(text, shareIntent);
            } else {
                if (uri != null) {
                    prepareUriIntent(context, packageName, text, uri, images, shareIntent);
                } else {
                    prepareImageIntent(context, packageName, text, images, shareIntent);
                }
            }

            // The flag lets context be a non-Activity context such as an Application; starting an
            // activity from such a context without it throws.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // An explicit component skips the chooser; without a target the user picks the app
            // under the share string title.
            if (target != null) {
                context.startActivity(shareIntent);
            } else {
                Intent chooserIntent = Intent.createChooser(shareIntent, context.getResources().getString(R.string.share));
                context.startActivity(chooserIntent);
            }

            return true;
        } catch (Exception exception) {
            return false;
        }
    }

    /**
     * One path gives ACTION_SEND with a single stream, and several paths give
     * ACTION_SEND_MULTIPLE. With null or empty images the intent falls back to plain text, and
     * with null text as well it gets no action or type at all.
     */
    private static Intent prepareImageIntent(Context context, @Nullable String packageName, @Nullable String text, @Nullable List<String> images, @NonNull Intent targetIntent) {
        String root = context.getResources().getString(R.string.app_name);
        if (images != null && images.size() == 1) {
            targetIntent.setAction(Intent.ACTION_SEND);
            File file = new File(images.get(0));
            // A missing file still leaves action and MIME type set, only without an EXTRA_STREAM.
            if (file.exists()) {
                targetIntent.putExtra(Intent.EXTRA_STREAM, getShareUri(context, file));
                targetIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            targetIntent.setType("image/*");
        } else if (images != null && images.size() > 1) {
            targetIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            ArrayList<Uri> photos = new ArrayList<>();
            for (String path : images) {
                File file = new File(path);
                // Missing files are dropped: for paths ["a.jpg", "gone.jpg"] where only a.jpg
                // exists, the list holds one Uri but the action is still ACTION_SEND_MULTIPLE.
                if (file.exists()) {
                    photos.add(getShareUri(context, file));
                }
            }
            targetIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, photos);
            targetIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            targetIntent.setType("image/*");
        } else if (text != null) {
            targetIntent.setAction(Intent.ACTION_SEND);
            targetIntent.putExtra(Intent.EXTRA_TEXT, text);
            // The text is duplicated under the custom "content" key for receivers that read that
            // key.
            targetIntent.putExtra("content", text);
            targetIntent.setType("text/plain");
        }
        // The test is whether packageName is a substring of "com.whatsapp": "com.whatsapp"
        // matches, "com.whatsapp.w4b" does not. A match adds the app name as subject and the text
        // next to any image.
        if (!TextUtils.isEmpty(packageName) && "com.whatsapp".contains(packageName)) {
            if (!TextUtils.isEmpty(text)) {
                targetIntent.putExtra(Intent.EXTRA_SUBJECT, root);
                targetIntent.putExtra(Intent.EXTRA_TEXT, text);
            }
        }
        return targetIntent;
    }

    private static Intent prepareUriIntent(Context context, @Nullable String packageName, @Nullable String text, Uri uri,
                                           @Nullable List<String> images, @NonNull Intent targetIntent) {
        String root = context.getResources().getString(R.string.app_name);
        targetIntent.setAction(Intent.ACTION_SEND);
        // Null text is replaced by "" so the concatenation yields just the Uri rather than a
        // leading "null".
        if (text == null) {
            text = "";
        }
        if (!TextUtils.isEmpty(packageName) && "com.whatsapp".contains(packageName)) {
            if (images != null && images.size() == 1) {
                targetIntent.setAction(Intent.ACTION_SEND);
                File file = new File(images.get(0));
                if (file.exists()) {
                    targetIntent.putExtra(Intent.EXTRA_STREAM, getShareUri(context, file));
                    targetIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }
            targetIntent.setType("image/*");
            targetIntent.putExtra(Intent.EXTRA_SUBJECT, root);
            targetIntent.putExtra(Intent.EXTRA_TEXT, text + uri);
        } else {
            targetIntent.setType("text/plain");
            targetIntent.putExtra(Intent.EXTRA_TEXT, text + uri);
        }
        // sms_body and content carry the same combined string for SMS and other receivers.
        targetIntent.putExtra("sms_body", text + uri);
        targetIntent.putExtra("content", text + uri);
        return targetIntent;
    }

    private static Intent prepareTextIntent(@Nullable String text, @NonNull Intent targetIntent) {
        targetIntent.setAction(Intent.ACTION_SEND);
        targetIntent.setType("text/plain");
        targetIntent.putExtra(Intent.EXTRA_TEXT, text);
        targetIntent.putExtra("sms_body", text);
        targetIntent.putExtra("content", text);
        return targetIntent;
    }

    private static Uri getShareUri(Context context, File file) {
        if (AppConfig2.useFileProvider) {
            return FileUtils.getMediaUriForFile(context, file);
        } else {
            return Uri.fromFile(file);
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * ShareIntentHelper builder
     */
    public static class Builder {
        private Context context;
        private ShareApp target;
        private String text;
        private List<String> images;
        private Uri uri;
        private boolean textOnly;

        private Builder(Context context) {
            this.context = context;
        }

        /**
         * The list is created on the first call even for an empty path, so an empty list then
         * reaches prepareImageIntent and takes its text branch. Empty paths and exact duplicates
         * are skipped, and insertion order is kept.
         */
        public Builder addImage(String filePath) {
            if (images == null) {
                images = new ArrayList<>();
            }
            if (!TextUtils.isEmpty(filePath) && !images.contains(filePath)) {
                images.add(filePath);
            }
            return this;
        }

        public Builder setTarget(ShareApp target) {
            this.target = target;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        /**
         * textOnly is set for this one call and then reset, so a later share() on the same builder
         * goes back to the image or uri path.
         */
        public void shareText() {
            this.textOnly = true;
            share();
            this.textOnly = false;
        }

        /**
         * The boolean result of the static share is discarded, so callers cannot tell whether an
         * activity started.
         */
        public void share() {
            ShareIntentHelper.share(context, target, text, uri, images, textOnly);
        }
    }
}
