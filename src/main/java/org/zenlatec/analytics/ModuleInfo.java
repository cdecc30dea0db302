package org.zenlatec.analytics;

/**
 * A named module or channel that events and simplified values are logged under.
 */
public interface ModuleInfo {
    String getName();
}
