package photo.capture.core.store;

import photo.capture.core.pipeline.result.model.CaptureEffect;
import photo.capture.core.pipeline.result.model.CaptureResult;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Hands captured frames from the camera to the result screen by key (the "key_str" argument of
 * CameraCompleteFragment). Frames are kept in memory, the most recent MAX_ENTRIES of them. Stores
 * and loads run in order on one worker thread, so a load issued after a store sees that frame.
 */
public class CaptureStore {
    private static final int MAX_ENTRIES = 4;
    private static final CaptureStore instance = new CaptureStore();

    private final Map<String, CaptureResult> results = new LinkedHashMap<String, CaptureResult>(8, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, CaptureResult> eldest) {
            return size() > MAX_ENTRIES;
        }
    };
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public static CaptureStore getInstance() {
        return instance;
    }

    /**
     * Stores the frame under a new key and returns the key.
     */
    public String save(byte[] data, CaptureEffect effect) {
        String key = UUID.randomUUID().toString();
        put(key, data, effect);
        return key;
    }

    /**
     * Stores the frame under the given key (replacing what was there), after any earlier stores.
     */
    public Future<?> put(final String key, final byte[] data, final CaptureEffect effect) {
        return worker.submit(() -> {
            synchronized (results) {
                results.put(key, new CaptureResult(data, effect));
            }
        });
    }

    /**
     * The frame stored under key; the future yields an empty result for an unknown key.
     */
    public Future<CaptureResult> load(final String key) {
        return worker.submit(() -> {
            synchronized (results) {
                CaptureResult result = key == null ? null : results.get(key);
                return result != null ? result : new CaptureResult(null, null);
            }
        });
    }

    public void remove(final String key) {
        worker.submit(() -> {
            synchronized (results) {
                results.remove(key);
            }
        });
    }
}
