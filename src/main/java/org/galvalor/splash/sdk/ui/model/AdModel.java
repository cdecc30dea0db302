package org.galvalor.splash.sdk.ui.model;

/**
 * One page the splash can show; its type name (AdType.name) picks the fragment.
 */
public abstract class AdModel {
    public abstract String getAdType();
}
