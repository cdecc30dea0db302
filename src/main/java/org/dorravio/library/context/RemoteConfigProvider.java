package org.dorravio.library.context;

/**
 * Marks a supplier of the keys and tokens a library's remote requests carry; each library's
 * provider interface (for example org.teltabex.scheduler.ConfigProvider) declares what it gives.
 */
public interface RemoteConfigProvider {
}
