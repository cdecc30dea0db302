/*
 * Callback for a survey fetch. It shows a notification with the result's title and message only
 * when the result is valid and not yet done, using the scheduler's configured icon or the app's
 * own icon if none was set.
 */
package app.survey;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.SurveyClient;
import app.SurveyNotification;

class SurveyNotifier implements SurveyClient.Callback {
    final SurveyScheduler config;
    final Context context;

    SurveyNotifier(SurveyScheduler config, Context context) {
        this.config = config;
        this.context = context;
    }

    @Override
    public void onResult(SurveyClient.Result result) {
        // Null, finished or invalid results show nothing.
        if (result == null || result.done || !result.valid) {
            return;
        }
        final ApplicationInfo info = context == null ? null : context.getApplicationInfo();
        // Zero when there is no context or application info, which matches the not-set value of
        // config.icon.
        final int res = info == null ? 0 : info.icon;
        // Fall back to the app icon when no icon was configured
        final int icon = config.icon != 0 ? config.icon : res;
        SurveyNotification.show(context, icon, result.title, result.message);
    }
}
