package com.dalrezo.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The support library's entry screen, where the message center returns to after a message opened
 * from a notification: it hands over to the host app's launcher screen and closes.
 */
public class SupportSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            startActivity(launch);
        }
        finish();
    }
}
