package org.ellalor.credit.core;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

import org.ellalor.credit.core.CreditSyncServiceTest.HostActivity;
import org.ellalor.credit.entity.CreditTaskModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import stubserver.AccountServer;
import stubserver.CreditServer;

/**
 * The running credit service hears the network come back and syncs the logged-in account's credit
 * tasks. (A class of its own: the credit config and sync state are static.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@LooperMode(LooperMode.Mode.PAUSED)
public class CreditNetworkSyncTest {
    AccountServer accountServer;
    CreditServer creditServer;

    @Before
    public void setUp() throws Exception {
        File dir = Files.createTempDirectory("credit-network").toFile();
        accountServer = new AccountServer(new File(dir, "account"));
        accountServer.start();
        creditServer = new CreditServer(new File(dir, "credit"), accountServer);
        creditServer.start();
        creditServer.addTask(9, "Share a photo", 1, 20, 0, 3);
        String host = creditServer.getBaseUrl();
        File config = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cloud_config");
        assertTrue(config.isDirectory() || config.mkdirs());
        Files.write(new File(config, "credit_global.prop").toPath(),
                ("credit.host1=" + host + "\ncredit.host2=" + host + "\n").getBytes("UTF-8"));
    }

    @After
    public void tearDown() {
        creditServer.stop();
        accountServer.stop();
    }

    /** A network that comes back while the service runs syncs the logged-in account's credit tasks. */
    @Test
    public void networkReturnSyncsTasks() throws Exception {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        assertNotNull(CreditSyncServiceTest.logIn(activity, accountServer.getBaseUrl()));

        ServiceController<CreditService> service = Robolectric.buildService(CreditService.class).create();
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        CreditTaskModel task = null;
        for (int i = 0; i < 300 && task == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            task = CreditTaskModel.loadValidTaskById(activity, 9);
        }
        // the sync's other steps reach their last callbacks before the service stops
        for (int quiet = 0, i = 0; quiet < 10 && i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            boolean busy = SyncManager.taskListRunning.get() || SyncManager.goodsSyncing.get()
                    || SyncManager.vipSyncing.get() || SyncManager.creditValidSyncing.get()
                    || SyncManager.autoPushRunning.get() || SyncManager.activePushSyncing.get()
                    || SyncManager.configSyncing.get();
            quiet = busy ? 0 : quiet + 1;
        }
        service.destroy();
        assertNotNull("no sync after the network came back", task);
    }
}
