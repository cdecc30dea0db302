/*
 * An AdProvider for banner placements, adding nothing beyond the name constructor.
 */
package io.display.sdk;

public class BannerProvider extends AdProvider {
    public BannerProvider(String name) {
        super(name);
    }
}
