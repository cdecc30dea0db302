/*
 * Routes taps from the share-app list to the share activity. An inference entry launches the
 * inference flow. A matching app can go to the upload flow, and any other app is handed to the
 * activity as the selected app. The More button starts the wider share path, and the listener also
 * reports when the inference entry is shown.
 */
package com.fennomex.camera.lite.activites;

import android.os.Bundle;

import com.kot.inference.InferenceLauncher;
import com.fennomex.camera.lite.analytics.CameraLogger;
import com.fennomex.camera.lite.analytics.StatsReporter;
import com.fennomex.camera.lite.socialshare.adapter.ShareAppsAdapter;
import com.fennomex.camera.lite.socialshare.model.ShareApp;

import org.dorravio.library.RemoteConfig;

class CommonShareListener implements ShareAppsAdapter.Listener{
    final CommonShareActivity activity;
    CommonShareListener(CommonShareActivity activity){
        this.activity = activity;
    }
    @Override
    public void onAppClick(ShareApp app) {
        if(app.isInferenceEntry()){
            InferenceLauncher.launch(activity);
            StatsReporter.reportActionType("launch_file_magic", null, null, "done_page_ikon_click");
        }else{
            // Both conditions are required: a remote int flag that is nonzero (it defaults to 1
            // when unset) and the package com.whatsapp. Any other case falls through to the
            // direct-share path.
            if (RemoteConfig.getInt("MavKOud", 1) != 0 && "com.whatsapp".equals(app.getPackageName())) {
                Bundle bundle = new Bundle();
                bundle.putString("name_s", "slink_whatsapp");
                CameraLogger.logWithBundle(67262581, bundle);
                UploadSlinkActivity.start(activity, 1003, activity.shareData, app);
            } else {
                // The flag is set before beforeAppSelect runs, so the activity's state already
                // records the pick during that call.
                activity.appSelected = true;
                activity.beforeAppSelect(app, null);
            }
        }
    }

    @Override
    public void onAdShown() {
        InferenceLauncher.onEntryShown();
        StatsReporter.reportActionType("launch_file_magic", null, null, "done_page_ikon_show");
    }

    @Override
    public void onMoreClick() {
        activity.moreSelected = true;
        // More share is prepared before the panel is set inactive, and the selection is reported
        // last with the label "more".
        activity.prepareMoreShare();
        activity.shareAppsPanel.setActive(false);
        activity.beforeShareSelect("more");
    }
}
