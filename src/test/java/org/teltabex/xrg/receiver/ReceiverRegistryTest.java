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
import org.robolectric.annotation.Config;

/** The device-id service tells the app's listener its state on registering and on a state broadcast. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReceiverRegistryTest {

    @Test
    public void stateReachesTheListener() {
        Application app = RuntimeEnvironment.getApplication();
        final List<Boolean> states = new ArrayList<>();
        ReceiverRegistry.setHandler(states::add);
        ReceiverRegistry.register(app);
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(
                new Intent(app.getPackageName() + ReceiverRegistry.ACTION_STATE).putExtra(ReceiverRegistry.EXTRA_ENABLED, false));
        assertEquals(2, states.size());
        assertEquals(Boolean.FALSE, states.get(1));
    }
}
