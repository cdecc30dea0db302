package org.galvalor.stark.core.analytics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Which converter reads the creative of which adapter (keyed by the adapter's short class name,
 * e.g. "InMobiNative"); adapters register theirs when they load.
 */
public class ParserRegistry {
    public static final Map<String, Class<? extends AdInfoParser>> parsers = new ConcurrentHashMap<>();
}
