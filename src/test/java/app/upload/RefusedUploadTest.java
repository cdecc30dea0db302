package app.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.storage.EventStorage;
import com.fennomex.camera.lite.analytics.StarkLogger;
import org.zenlatec.analytics.biz.core.domain.AppEvent;
import org.zenlatec.analytics.util.Preferences;
import standin.AnalyticsStandInServer;

/**
 * The error path of the analytics upload: a refused upload puts its events back in the queue and
 * counts the failure; the module's next upload takes them along and the count goes back to 0.
 * (Its own class: the dispatcher is started once per process.)
 */
@RunWith(RobolectricTestRunner.class)
public class RefusedUploadTest {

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

            // once no upload runs any more, the next upload of the module (an event sent at once)
            // takes the refused event along
            for (int count = -1, stable = 0; stable < 3; stable = count == server.refused() ? stable + 1 : 0) {
                count = server.refused();
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                Thread.sleep(250);
            }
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
