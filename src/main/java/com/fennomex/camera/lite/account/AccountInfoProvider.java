/*
 * Supplies the account library's AccountStore with identifiers and settings taken from the cloud
 * API, a private preferences file and the stored login session. Lookups that can throw are wrapped
 * so a failure becomes null, and the preference lookup returns null when nothing is stored, so
 * callers must accept null. Two nested classes plug into the same library: one turns server error
 * codes into a toast or a forced logout, and the other forwards logged events to an analytics
 * module.
 */
package com.fennomex.camera.lite.account;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.fennomex.camera.lite.MainApplication;

import org.zenlatec.analytics.AnalyticsLoggers;
import org.zenlatec.analytics.core.event.module.ModuleEvent;
import org.d.core.CloudApi;
import org.dorravio.library.context.AccountKeys;
import org.bridevo.sharedpref.SharedPrefIds;
import org.ellalor.account.core.api.AccountHandler;
import org.ellalor.account.core.api.AccountStore;
import org.ellalor.account.core.api.MessageDisplayer;
import org.ellalor.account.core.model.AccountInfo;
import org.ellalor.account.core.session.AccountSession;

public class AccountInfoProvider implements AccountStore {

    public static final int[] DEFAULT_FLAGS = {0};
    private Context context;

    /**
     * The context is used only to load the logged-in account in getEncodeKey.
     */
    public AccountInfoProvider(Context context) {
        this.context = context;
    }

    public String getDeviceId() {
        try {
            return CloudApi.getChannelId();
        } catch (Exception e) {
            return null;
        }
    }

    public Bundle getExtras() {
        return new Bundle();
    }

    @Override
    public Bundle getChannelIds() {
        // Reads the app-wide context's preferences file, named for the package name plus "_dna",
        // not the context passed to the constructor.
        SharedPreferences sharedPreferences = MainApplication.getAppContext().getSharedPreferences(MainApplication.getAppContext().getPackageName() + "_dna", Context.MODE_PRIVATE);
        String deviceId = sharedPreferences.getString("device_id", "");
        // A missing or empty id yields null instead of an empty Bundle.
        if (!TextUtils.isEmpty(deviceId)) {
            Bundle mBundle = new Bundle();
            mBundle.putString("shumeng_id", deviceId);
            return mBundle;
        }
        return null;
    }

    public String getDeviceHash() {
        try {
            return SharedPrefIds.getId(AccountKeys.getContext());
        } catch (Exception e) {
            return null;
        }
    }

    public int[] getChannels() {
        return new int[]{3};
    }

    public String getRegion() {
        return CloudApi.getProductId();
    }

    @Override
    public String getAppId() {
        return "YOUR_APP_ID";
    }

    /**
     * The key the account server gave the logged-in account at login; null (nothing signed) when
     * no one is logged in.
     */
    @Override
    public String getEncodeKey() {
        AccountInfo account = AccountSession.loadLoggedInAccount(context);
        return account == null ? null : account.serverCer;
    }

    public int getSourceType() {
        return 1;
    }

    public static class AccountExceptionHandler implements MessageDisplayer {


        @Override
        public void showMessage(Context context, int type, String message) {
            // Every message type goes through the error handler, so type is read as an error code.
            handleServerError(context, type, message);
        }

        @Override
        public void handleServerError(Context context, int error, String message) {
            // Code -4116 shows the server message, the four codes below clear the session, and any
            // other code is ignored.
            switch (error) {
                case -4116:
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    break;

                // These codes end the signed-in session
                case 40005:
                case 40012:
                case 40602:
                case 40603:
                    AccountSession.markLoggedOut(context);
                    // Only an Activity can be finished; with any other context the session is
                    // still cleared.
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                    break;
            }
        }

        @Override
        public void onLogout() {

        }
    }

    /**
     * Each instance sends its events to the analytics logger for the module it was built with.
     */
    public static class AlexLogStatistic implements AccountHandler {
        ModuleEvent logger;

        public AlexLogStatistic(String module) {
            logger = AnalyticsLoggers.forModule(module);
        }

        @Override
        public void log(int id, Bundle params) {
            logger.trackWithBundle(id, params);
        }
    }
}
