package com.fennomex.camera.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import java.io.File;
import java.nio.file.Files;

import org.ellalor.account.core.session.AccountSession;
import org.ellalor.account.core.util.ServerConfig;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import stubserver.AccountServer;

/**
 * The login dialog the feed, square and upload open: its Facebook button logs a new user in
 * against the account stand-in and the dialog closes with result 1001.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AccountLoginDialogTest {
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
    public void confirmLogsInAndReturns1001() throws Exception {
        final AccountLoginDialogActivity dialog = Robolectric.buildActivity(AccountLoginDialogActivity.class).setup().get();
        ServerConfig.getInstance(dialog).setBaseUrl(server.getBaseUrl());
        dialog.findViewById(com.fennomex.camera.account.R.id.dialog_confirm_btn).performClick();
        long end = System.currentTimeMillis() + 15000;
        while (!dialog.isFinishing() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(dialog.isFinishing());
        assertEquals(1001, Shadows.shadowOf(dialog).getResultCode());
        assertNotNull(AccountSession.loadLoggedInAccount(dialog));
    }

    /** A logged-in user's dialog closes in onCreate; its home-key receiver goes with it. */
    @Test
    public void loggedInOpenLeavesNoHomeKeyReceiver() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (!AccountSession.isLoggedIn(app)) {
            confirmLogsInAndReturns1001();
        }
        int before = homeKeyReceivers(app);
        ActivityController<AccountLoginDialogActivity> again = Robolectric.buildActivity(AccountLoginDialogActivity.class).create();
        assertTrue(again.get().isFinishing());
        again.destroy();
        assertEquals(before, homeKeyReceivers(app));
    }

    private static int homeKeyReceivers(Application app) {
        int n = 0;
        for (ShadowApplication.Wrapper w : Shadows.shadowOf(app).getRegisteredReceivers()) {
            if (w.getIntentFilter().hasAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) n++;
        }
        return n;
    }
}
