/*
 * Opens the share dialog for a photo mission or an artifact: each method configures
 * ShareDialogActivity.Builder with image, log message and, for a mission, text and link, then
 * launches it from the given context. Each method returns without showing anything when a value it
 * needs is empty.
 */
package com.fennomex.camera.lite.square.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fennomex.camera.lite.socialshare.common.ShareDialogActivity;
import com.fennomex.camera.lite.square.R;
import com.fennomex.camera.lite.square.bean.Artifact;
import com.fennomex.camera.lite.square.bean.Mission;
import com.fennomex.camera.lite.square.config.SquareConfig;

/**
 * 分享组件类
 */
public class ShareHelper {

    //摄影任务分享到其他APP
    public static void shareMission(@NonNull Context context, @NonNull Mission mission) {
        // The mission's own URL wins and the config URL is the fallback; with neither, no dialog
        // opens.
        String shareUrl;
        if (!TextUtils.isEmpty(mission.shareUrl)) {
            shareUrl = mission.shareUrl;
        } else {
            shareUrl = SquareConfig.getShareUrl();
        }

        if (TextUtils.isEmpty(shareUrl)) {
            return;
        }

        String shareText = context.getString(R.string.mission_share_text,
                mission.name, shareUrl);

        // The label passed to create matches the "community_screen_detail" event name used in
        // EventReporter.
        ShareDialogActivity.Builder builder = ShareDialogActivity.Builder.create("community_screen_detail");
        builder.setText(shareText);
        builder.setImagePath(mission.thumbnailUrl);
        builder.setShareLink(shareUrl);
        builder.setPicPriority(false);
        builder.setLogMessage(String.valueOf(mission.id));

        builder.launch(context);
    }

    //作品分享到其他APP
    public static void shareArtifact(@NonNull Context context, @NonNull Artifact artifact) {
        // An artifact is shared by image only, so a missing thumbnail leaves nothing to share.
        if (TextUtils.isEmpty(artifact.thumbnailUrl)) {
            return;
        }

        ShareDialogActivity.Builder builder = ShareDialogActivity.Builder.create("community_production_card");
        builder.setImagePath(artifact.thumbnailUrl);
        builder.setLogMessage(String.valueOf(artifact.id));

        builder.launch(context);
    }
}
