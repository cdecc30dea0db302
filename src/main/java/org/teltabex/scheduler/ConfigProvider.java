/*
 * Declares the configuration source handed to the scheduler at start: the remote-config contract
 * it extends, plus two accessors for a token and a key.
 */
package org.teltabex.scheduler;

import org.dorravio.library.context.RemoteConfigProvider;

public interface ConfigProvider extends RemoteConfigProvider {

    String getToken();

    String getKey();
}
