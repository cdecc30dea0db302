package org.galvalor.stark.core.analytics;

import java.util.Map;

/**
 * The converter registry under the name the Athena and Facebook banner adapters use.
 */
public class AdapterRegistry {
    public static final Map<String, Class<? extends AdInfoParser>> adapters = ParserRegistry.parsers;
}
