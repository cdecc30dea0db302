package app.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.storage.EventStorage;
import app.upload.strategy.NormalUseUploadStrategy;
import com.fennomex.camera.lite.analytics.StarkLogger;
import org.zenlatec.analytics.biz.core.domain.AppEvent;
import org.zenlatec.analytics.util.Preferences;
import standin.AnalyticsStandInServer;

/** The rules the analytics uploads rest on: when a normal-use batch goes, and what a refused upload leaves. */
@RunWith(RobolectricTestRunner.class)
public class UploadRulesTest {
    private static final long MINUTE = 60 * 1000L;

    private static List<AppEvent> events(int count, String strategyId) {
        List<AppEvent> events = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            AppEvent event = new AppEvent();
            event.setModuleName("Rules");
            event.setEventName(67262581);
            event.setEventValue("{}");
            event.setStrategyId(strategyId);
            events.add(event);
        }
        return events;
    }

    @Test
    public void normalUseUploadsOnPriorityCountOrIntervalElseWaits() {
        RuntimeEnvironment.getApplication();
        EventStorage storage = EventStorage.getInstance();
        NormalUseUploadStrategy strategy = new NormalUseUploadStrategy();

        // an event of the immediate strategy ("4") takes the batch along at once
        assertEquals(1, strategy.decideUpload(events(1, "4"), 0, 0, storage));
        // more than 20 events go at once, 20 wait
        assertEquals(1, strategy.decideUpload(events(21, "3"), 0, 0, storage));
        assertEquals(0, strategy.decideUpload(events(20, "3"), 0, 0, storage));
        // after a success the batch waits an hour, after a failure half an hour; a clock set back sends
        assertEquals(0, strategy.decideUpload(events(1, "3"), 59 * MINUTE, 0, storage));
        assertEquals(1, strategy.decideUpload(events(1, "3"), 61 * MINUTE, 0, storage));
        assertEquals(0, strategy.decideUpload(events(1, "3"), 29 * MINUTE, 1, storage));
        assertEquals(1, strategy.decideUpload(events(1, "3"), 31 * MINUTE, 1, storage));
        assertEquals(1, strategy.decideUpload(events(1, "3"), -1, 0, storage));

        // a stored upload that waits is sent instead (2)
        storage.saveEvents(events(1, "3"));
        assertTrue(storage.insertBatch(storage.createBatch("Rules", true)) > 0);
        assertEquals(2, strategy.decideUpload(events(1, "3"), 0, 0, storage));
    }

    @Test
    public void refusedUploadKeepsItsEventsForTheNextUpload() throws Exception {
        AnalyticsStandInServer server = (AnalyticsStandInServer) new AnalyticsStandInServer().start(18601);
        try {
            server.setAccepting(false);
            RuntimeEnvironment.getApplication();
            Bundle refusedParams = new Bundle();
            refusedParams.putString("name_s", "refused_first");
            StarkLogger.logWithBundle(67246709, refusedParams);

            // the dispatcher's first upload is refused: its events go back to the queue, the failure is counted
            for (int i = 0; i < 60 && !(server.refused() > 0 && queued(67246709)); i++) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                Thread.sleep(100);
            }
            assertTrue("no upload was refused", server.refused() > 0);
            assertTrue("the refused event left the queue", queued(67246709));
            assertTrue(Preferences.getInt("u_e_f_c", 0) > 0);

            // the next upload of the module (an event sent at once) takes the refused event along
            server.setAccepting(true);
            StarkLogger.logWithSession(67246453, new Bundle());
            JSONObject refused = null;
            for (int i = 0; i < 60 && (refused = server.awaitEvent("StarkSDK", 67246709, 250)) == null; i++) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            }
            assertNotNull("the refused event was not sent again", refused);
            assertEquals("refused_first", refused.getJSONObject("params").getString("name_s"));
            assertNotNull(server.awaitEvent("StarkSDK", 67246453, 5000));
            for (int i = 0; i < 20 && Preferences.getInt("u_e_f_c", 0) != 0; i++) {
                Thread.sleep(100);
            }
            assertEquals(0, Preferences.getInt("u_e_f_c", 0));
        } finally {
            server.stop();
        }
    }

    private static boolean queued(int eventId) {
        for (AppEvent event : EventStorage.getInstance().loadEvents(true)) {
            if ("StarkSDK".equals(event.getModuleName()) && event.getEventName() == eventId) {
                return true;
            }
        }
        return false;
    }
}
