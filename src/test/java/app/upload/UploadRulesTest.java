package app.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.storage.EventStorage;
import app.upload.strategy.NormalUseUploadStrategy;
import org.zenlatec.analytics.biz.core.domain.AppEvent;

/** The batching rule of the normal-use upload strategy (most events the app logs go by it). */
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

}
