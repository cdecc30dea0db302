package org.galvalor.stark.core.analytics;

/**
 * Converter base the network adapters extend (see AdInfoParser).
 */
public abstract class BaseInfoConverter extends AdInfoParser {
}
