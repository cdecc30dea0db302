package com.fennomex.camera.lite.init;

import android.app.Activity;

import com.fennomex.camera.lite.cutout.state.SquareBundle;
import com.fennomex.camera.lite.home.EditorLauncher;
import com.fennomex.camera.lite.square.SquareManager;
import com.fennomex.camera.lite.square.bean.Mission;
import com.fennomex.camera.lite.usercenter.UserCenterActivity;

/**
 * Square module hooks for opening missions and URLs.
 */
final class MissionConfiguration implements SquareManager.IConfiguration {
    /** The app's icon, shown on the user centre's login page. */
    @Override
    public int getMaxRetries() {
        return com.photoeditor.cutpaste.R.drawable.ic_launcher;
    }

    @Override
    public int getBatchSize() {
        return com.photoeditor.cutpaste.R.string.cutcut_name;
    }

    @Override
    public void openMission(Activity activity, Mission mission) {
        StoreInit.reset();
        // The mission is stored as cutout info, clearing store data, before the editor starts; the
        // cut-out editor hands it to its share page.
        StoreInit.setCutoutInfo(SquareBundle.fromMission(mission));
        MissionHolder.setMission(mission);
        EditorLauncher.openEditorWithMode(activity, 221, "community_activity");
    }

    @Override
    public void openUrl(Activity activity, String from) {
        // Opens the user centre; the argument is where it was opened from.
        UserCenterActivity.start(activity, from);
    }

}
