// Stand-in for the Fyber Inneractive SDK (com.fyber.inneractive.sdk.external.InneractiveAdRequestWithNative): a native request and
// the assets it asks for.
package com.fyber.inneractive.sdk.external;

import java.util.EnumMap;
import java.util.Map;

public class InneractiveAdRequestWithNative extends InneractiveAdRequest {
    public enum NativeAssetMode {
        REQUIRED, OPTIONAL, NOT_REQUESTED
    }

    public enum Mode {
        NATIVE_AD_ALL, NATIVE_AD_VIDEO, NATIVE_AD_IMAGE
    }

    private enum Asset {
        TITLE, ACTION, ICON, DESCRIPTION
    }

    private final Map<Asset, NativeAssetMode> assets = new EnumMap<>(Asset.class);
    private boolean inFeed;
    private int mainMinWidth;
    private int mainMinHeight;
    private int iconMinWidth;
    private int iconMinHeight;
    private Mode mode = Mode.NATIVE_AD_ALL;

    public InneractiveAdRequestWithNative(String spotId) {
        super(spotId);
    }

    public InneractiveAdRequestWithNative setIsInFeed(boolean inFeed) {
        this.inFeed = inFeed;
        return this;
    }

    public InneractiveAdRequestWithNative setTitleAssetMode(NativeAssetMode mode) {
        assets.put(Asset.TITLE, mode);
        return this;
    }

    public InneractiveAdRequestWithNative setActionAssetMode(NativeAssetMode mode) {
        assets.put(Asset.ACTION, mode);
        return this;
    }

    public InneractiveAdRequestWithNative setIconAssetMode(NativeAssetMode mode) {
        assets.put(Asset.ICON, mode);
        return this;
    }

    public InneractiveAdRequestWithNative setDescriptionAssetMode(NativeAssetMode mode) {
        assets.put(Asset.DESCRIPTION, mode);
        return this;
    }

    public InneractiveAdRequestWithNative setMainAssetMinSize(int width, int height) {
        mainMinWidth = width;
        mainMinHeight = height;
        return this;
    }

    public InneractiveAdRequestWithNative setIconMinSize(int width, int height) {
        iconMinWidth = width;
        iconMinHeight = height;
        return this;
    }

    public InneractiveAdRequestWithNative setMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    public Mode getMode() {
        return mode;
    }
}
