package org.teltabex.xrg.receiver;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The device-id service, registered by the app's start-up, tells the listener the state of each
 * local state broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiverRegistryTest {

    @Test
    public void stateReachesTheListener() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        final List<Boolean> states = new ArrayList<>();
        ReceiverRegistry.setHandler(states::add);
        // the start-up registers the service's receiver on a background thread
        for (int i = 0; i < 100 && states.isEmpty(); i++) {
            LocalBroadcastManager.getInstance(app).sendBroadcastSync(
                    new Intent(app.getPackageName() + ReceiverRegistry.ACTION_STATE).putExtra(ReceiverRegistry.EXTRA_ENABLED, false));
            Thread.sleep(20);
        }
        assertEquals(1, states.size());
        assertEquals(Boolean.FALSE, states.get(0));
    }
}
