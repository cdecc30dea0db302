package analytics.filter;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Event ids that keep the batching dispatch even when the module asks for direct dispatch.
 */
public final class EventFilter {
    public static final Set<Integer> bypassIds = Collections.synchronizedSet(new HashSet<Integer>());

    private EventFilter() {
    }
}
