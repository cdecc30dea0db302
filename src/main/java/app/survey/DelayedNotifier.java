/*
 * Runnable that fetches a survey through SurveyClient.fetch, using the context, callback and
 * request captured at construction. SurveyScheduler hands it to its timer so that the fetch
 * happens after the delay.
 */
package app.survey;

import android.content.Context;

import app.SurveyClient;

class DelayedNotifier implements Runnable {
    final SurveyScheduler config;
    final Context context;
    final SurveyClient.Request result;
    final SurveyClient.Callback callback;

    DelayedNotifier(SurveyScheduler config, Context context, SurveyClient.Callback callback, SurveyClient.Request result) {
        this.config = config;
        this.context = context;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        SurveyClient.fetch(context, callback, result);
    }
}
