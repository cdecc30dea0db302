package org.evlelix.brand_sdk.config;

import java.util.List;

/**
 * What the host tells the brand SDK about itself for the brand request.
 */
public interface BrandInfo {
    String getPackageKey();

    String getChannel();

    String getVersion();

    List<String> getTags();

    boolean isEnabled();

    byte[] getData();

    String getToken();
}
