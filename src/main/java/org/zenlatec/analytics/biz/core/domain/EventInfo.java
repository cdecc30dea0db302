package org.zenlatec.analytics.biz.core.domain;

/**
 * What a single request sends: a module name and its payload.
 */
public interface EventInfo {
    String getModuleName();

    byte[] getPayload();
}
