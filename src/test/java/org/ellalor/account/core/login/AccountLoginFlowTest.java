package org.ellalor.account.core.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.nio.file.Files;

import org.ellalor.account.core.model.AccountInfo;
import org.ellalor.account.core.session.AccountSession;
import org.ellalor.account.core.util.ActivityLauncher;
import org.ellalor.account.core.util.ServerConfig;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubserver.AccountServer;

/**
 * A new user logs in through the app's Facebook login flow (AccountLogin.Factory type 3, the way
 * the user centre's login page starts it) against the account stand-in server: the server
 * registers the identity, and the logged-in account is kept in the account provider.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AccountLoginFlowTest {

    /** Hosts the login as LoginActivity does: results go back to the AccountLogin. */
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

    AccountServer server;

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

    @Test
    public void newUserLogsInAndIsKept() throws Exception {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        ServerConfig.getInstance(activity).setBaseUrl(server.getBaseUrl());
        assertTrue(ActivityLauncher.isLoginTypeEnabled(3));

        final AccountInfo[] result = new AccountInfo[1];
        final String[] failure = new String[1];
        activity.login = AccountLogin.Factory.create(activity, 3);
        activity.login.login(new AuthResultCallback() {
            @Override public void onAuthorizing(int loginType) { }
            @Override public void onAuthorizeFinish() { }
            @Override public void onLoginStart(int loginType) { }
            @Override public void onLoginSuccess(AccountInfo accountInfo) { result[0] = accountInfo; }
            @Override public void onLoginFailed(int code, String message) { failure[0] = code + " " + message; }
        });
        long end = System.currentTimeMillis() + 15000;
        while (result[0] == null && failure[0] == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(null, failure[0]);
        assertNotNull(result[0]);
        assertNotNull(result[0].supaNo);
        AccountInfo kept = AccountSession.loadLoggedInAccount(activity);
        assertNotNull(kept);
        assertEquals(result[0].supaNo, kept.supaNo);
    }
}
