/*
 * Performs one fetch cycle: it checks the network, logs a start event, loads an ApiResponse
 * through ZeusRequestLoader, and logs an end event carrying the result code. When the response has
 * keywords whose crc32 differs from the stored one, the keywords replace the "loki_kws_pref"
 * store, the new crc32 and token are written to "loki_zc_pref", and a package-restricted broadcast
 * is sent. The Boolean result feeds ResultContinuation, which picks the next delay.
 */
package org.teltabex.scheduler.job;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evernote.android.job.util.support.PersistableBundleCompat;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import org.teltabex.scheduler.ConfigProvider;
import org.teltabex.scheduler.Scheduler;
import org.teltabex.xut.request.ApiRequest;
import org.teltabex.xut.request.ApiResponse;
import org.teltabex.xut.request.RequestHelper;
import org.teltabex.xut.log.EventLogger;
import org.dorravio.library.context.AccountKeys;
import org.bridevo.sharedpref.PrefStore;
import org.interlaken.common.net.NetworkUtils;
import org.galsatia.CloudResult;
import org.galsatia.ZeusRequestLoader;

public class RequestTask implements Callable<Boolean> {

    /**
     * Job extras from the scheduler; may be null when runJob was called without parameters, in
     * which case the start event lacks schedule time and source.
     */
    private PersistableBundleCompat extras;

    RequestTask(PersistableBundleCompat extras) {
        this.extras = extras;
    }

    /**
     *
     * @return success or not
     */
    public Boolean execute() {
        Context context = AccountKeys.getContext();
        boolean net = NetworkUtils.isNetworkAvailable(context);
        // Without a network the method returns false before logging anything, so
        // ResultContinuation treats it as a failure and schedules a backoff retry.
        if(!net) {
            return false;
        }

        Bundle eventBundle = new Bundle();

        eventBundle.putString("name_s","eStart");

        if (extras != null) {
            long stateStartTimestmap = extras.getLong("schedule_time_l", 0);
            String from_source_s = extras.getString("from_source_s", "");

            eventBundle.putLong("schedule_time_l", stateStartTimestmap);
            eventBundle.putString("from_source_s", from_source_s);
        }

        EventLogger.Sink.log(eventBundle);


        // The provider was stored by ScheduleManager.start; it is passed to ApiRequest for this
        // request.
        ConfigProvider callback = ScheduleManager.getInstance().getCallback();

        ZeusRequestLoader<ApiResponse> zeusLoader = new ZeusRequestLoader<>(context,
                new ApiRequest(context, callback),
                new RequestHelper(context));

        CloudResult<ApiResponse> apiResponse = zeusLoader.load();

        // Success depends only on the response code being 0, even when the response has no
        // keywords or unchanged keywords.
        boolean success = apiResponse.code == 0;

        // A fresh bundle is used so the end event does not repeat the start event's schedule time
        // and source.
        eventBundle = new Bundle();

        if(apiResponse.code == 0) {
            ApiResponse response = apiResponse.data;

            if(response != null
                    && response.keywords != null
                    && !response.keywords.isEmpty()){

                eventBundle.putString("text_s", response.text);

                // The crc32 stored by a previous saveResult; 0 when nothing was saved yet, so a
                // response whose crc32 is 0 is treated as unchanged on the first run.
                int oldCrc = PrefStore.getInt(context, "loki_zc_pref", "n_key_word_crc32", 0);
                if(response.crc32 == oldCrc) {
                    eventBundle.putString("crc32_change_s", "false");
                }
                else {
                    // Only a changed checksum triggers saving and the broadcast; an equal crc32
                    // skips both even if other fields differ.
                    eventBundle.putString("crc32_change_s", "true");

                    EventLogger.logKeywords(response.keywords);

                    saveResult(context, response);

                    Intent intent = new Intent(Scheduler.sessionId);
                    // Restricting the intent to this package keeps the broadcast from reaching
                    // other apps.
                    intent.setPackage(context.getPackageName());
                    context.sendBroadcast(intent);
                }

            }
            else if(response != null) {
                eventBundle.putString("text_s", response.text);
            }

        }

        eventBundle.putString("name_s", "eEnd");
        // Logged for every outcome, including non-zero codes, after the network check passed.
        eventBundle.putString("result_code_s", "" + apiResponse.code);
        EventLogger.Sink.log(eventBundle);

        return success;
    }

    @Override
    public Boolean call() throws Exception {
        return execute();
    }

    /**
     * Writes into the "loki_zc_pref" store first, then replaces the keyword store. Clearing
     * "loki_kws_pref" before writing means keywords missing from the new response do not survive.
     * A null token leaves any previously stored "n_token" untouched.
     */
    private void saveResult(Context context, ApiResponse response) {
        Bundle extra = new Bundle();
        String token = response.token;

        if(token != null) {

            extra.putString("n_token", token);
        }

        extra.putInt("n_key_word_crc32", response.crc32);

        PrefStore.putBundle(context, "loki_zc_pref", extra);

        PrefStore.clear(context, "loki_kws_pref");

        Bundle bundle1 = new Bundle();

        Set<Map.Entry<String, String>> entries = response.keywords.entrySet();
        for(Map.Entry<String, String> entry : entries) {
            bundle1.putString(entry.getKey(), entry.getValue());
        }

        PrefStore.putBundle(context, "loki_kws_pref", bundle1);
    }

}
