/*
 * Supplies the login check and the two detail-screen navigations shared by artifact action
 * listeners, leaving like, share, report and delete to subclasses.
 */
package com.fennomex.camera.lite.square.data;

import android.content.Context;

import com.fennomex.camera.lite.square.activity.MissionDetailActivity;
import com.fennomex.camera.lite.square.activity.MomentDetailActivity;

import org.ellalor.account.core.session.AccountSession;

public abstract class AbstractArtifactActions implements ArtifactActionListener {
    @Override
    public boolean isLoggedIn(Context context) {
        // Asks about the session with the application context rather than whatever Context the
        // caller passed in.
        return AccountSession.isLoggedIn(context.getApplicationContext());
    }

    @Override
    public void openMissionDetail(Context context, long missionId, String fromUnique) {
        MissionDetailActivity.launch(context, missionId, fromUnique);
    }

    @Override
    public void openMomentDetail(Context context, long momentId, String fromUnique) {
        MomentDetailActivity.start(context, momentId, fromUnique);
    }
}
