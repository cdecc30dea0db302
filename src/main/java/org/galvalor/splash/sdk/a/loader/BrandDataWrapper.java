/*
 * Adapts splash ad data to the brand info the brand manager reads. The placement id serves as
 * package key, the title as channel, the summary as version, the image urls as tags, the image
 * bytes as data and the action text as token.
 */
package org.galvalor.splash.sdk.a.loader;

import java.util.List;

import org.galvalor.splash.sdk.core.AdData;
import org.evlelix.brand_sdk.config.BrandInfo;

class BrandDataWrapper implements BrandInfo {
    final AdData delegate;
    final BrandDataLoader loader;

    BrandDataWrapper(BrandDataLoader loader, AdData delegate) {
        this.loader = loader;
        this.delegate = delegate;
    }


    @Override
    public String getPackageKey() {
        return this.delegate.getPlacementId();
    }

    @Override
    public String getChannel() {
        return this.delegate.getTitle();
    }

    @Override
    public String getVersion() {
        return this.delegate.getSummary();
    }

    @Override
    public List<String> getTags() {
        return this.delegate.getImageUrls();
    }

    @Override
    public boolean isEnabled() {
        // Reports disabled whatever the ad data holds.
        return false;
    }

    @Override
    public byte[] getData() {
        return this.delegate.getImageBytes();
    }

    @Override
    public String getToken() {
        return this.delegate.getActionText();
    }
}
