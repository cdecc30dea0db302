package org.ellalor.account.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

import org.ellalor.account.core.login.AccountLogin;
import org.ellalor.account.core.login.AuthResultCallback;
import org.ellalor.account.core.model.AccountInfo;
import org.ellalor.account.core.session.AccountSession;
import org.ellalor.account.core.util.ServerConfig;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import static org.robolectric.Shadows.shadowOf;

import stubserver.AccountServer;

/** A new user logs in with the Facebook stand-in; the account server registers and remembers them. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountLoginTest {
    AccountServer server;

    /** The host screen forwards its activity results to the login, as the app's screens do. */
    public static class HostActivity extends Activity {
        AccountLogin login;

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (login != null) {
                login.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    static class Result implements AuthResultCallback {
        AccountInfo account;
        String failure;
        boolean started;

        public void onAuthorizing(int loginType) {
        }

        public void onAuthorizeFinish() {
        }

        public void onLoginStart(int loginType) {
            started = true;
        }

        public void onLoginSuccess(AccountInfo accountInfo) {
            account = accountInfo;
        }

        public void onLoginFailed(int code, String message) {
            failure = code + " " + message;
        }
    }

    @Before
    public void setUp() throws Exception {
        File dir = Files.createTempDirectory("account-server").toFile();
        server = new AccountServer(dir);
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    AccountInfo login(HostActivity activity) throws Exception {
        Result result = new Result();
        activity.login = AccountLogin.Factory.create(activity, 3);
        activity.login.login(result);
        for (int i = 0; i < 200 && result.account == null && result.failure == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(result.failure);
        assertTrue(result.started);
        return result.account;
    }

    @Test
    public void newUserLogsInAndComesBackAsTheSameAccount() throws Exception {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        ServerConfig.getInstance(activity).setBaseUrl(server.getBaseUrl());
        assertFalse(AccountSession.isLoggedIn(activity));

        AccountInfo first = login(activity);
        assertNotNull(first);
        assertTrue(AccountSession.isLoggedIn(activity));
        AccountInfo stored = AccountSession.loadLoggedInAccount(activity);
        assertEquals(first.supaNo, stored.supaNo);
        assertNotNull(stored.sid);
        assertTrue(stored.nickname.startsWith("User "));

        // Logging out and in again with the same provider identity gives the same account back.
        AccountSession.markLoggedOut(activity);
        assertFalse(AccountSession.isLoggedIn(activity));
        AccountInfo again = login(activity);
        assertEquals(first.supaNo, again.supaNo);
        assertEquals(first.uid, again.uid);
    }
}
