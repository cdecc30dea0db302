// Stand-in for Facebook Account Kit (com.facebook.android:account-kit-sdk): AccountKitActivity, the
// SDK's phone/email verification screen. Verification by SMS or email can't be had here; the
// stand-in signs in this device's local phone or email identity (an id kept in the
// "accountkit_standin" preferences per login type, created on first use) and returns it as the
// SDK does, under AccountKitLoginResult.RESULT_KEY.
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;

public class AccountKitActivity extends Activity {
    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitConfiguration";
    static final String PREFS = "accountkit_standin";

    public enum ResponseType {
        CODE,
        TOKEN
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountKitConfiguration configuration = getIntent().getParcelableExtra(ACCOUNT_KIT_ACTIVITY_CONFIGURATION);
        AccountKitLoginResult result;
        if (configuration == null) {
            result = new AccountKitLoginResult(null, null, new AccountKitError("no configuration"), false);
        } else {
            SharedPreferences prefs = getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String key = configuration.getLoginType().name();
            String accountId = prefs.getString(key, null);
            if (accountId == null) {
                accountId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                prefs.edit().putString(key, accountId).apply();
            }
            String secret = "standin." + key.toLowerCase() + "." + accountId;
            if (configuration.getResponseType() == ResponseType.CODE) {
                result = new AccountKitLoginResult(null, secret, null, false);
            } else {
                result = new AccountKitLoginResult(new AccessToken(secret, accountId, getPackageName()), null, null, false);
            }
        }
        setResult(RESULT_OK, new Intent().putExtra(AccountKitLoginResult.RESULT_KEY, result));
        finish();
    }
}
