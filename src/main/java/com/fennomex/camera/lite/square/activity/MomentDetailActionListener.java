/*
 * Supplies the moment detail screen's artifact actions: sharing goes through ShareHelper,
 * reporting opens the report screen, liking is forwarded to the activity, and deleting shows a
 * loading dialog while a repository request runs.
 */
package com.fennomex.camera.lite.square.activity;

import com.fennomex.camera.lite.square.R;
import com.fennomex.camera.lite.square.api.ArtifactRepository;
import com.fennomex.camera.lite.square.bean.Artifact;
import com.fennomex.camera.lite.square.data.AbstractArtifactActions;
import com.fennomex.camera.lite.square.util.ShareHelper;

class MomentDetailActionListener extends AbstractArtifactActions {

    final MomentDetailActivity activity;

    MomentDetailActionListener(MomentDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void share(Artifact artifact) {
        ShareHelper.shareArtifact(activity, artifact);
    }

    @Override
    public void report(Artifact artifact) {
        // An artifact without a mission is reported with mission id -1.
        MomentReportActivity.companion.start(activity, artifact.id, null == artifact.mission ? -1L : artifact.mission.id);
    }

    @Override
    public void like(Artifact artifact, boolean isLike) {
        activity.requestLike(artifact, isLike);
    }

    @Override
    public void delete(Artifact artifact) {
        // This dialog is dismissed by MomentDeleteCallback on either outcome, as long as the
        // activity is still alive.
        activity.showLoadingDialog(activity, activity.getResources().getString(R.string.deleting));
        // The returned request id is kept in lastRequestId until the callback resets it to -1.
        activity.lastRequestId = ArtifactRepository.getInstance().queryLike(
                artifact, new MomentDeleteCallback(this, artifact));
    }
}
