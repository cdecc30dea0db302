package org.galvalor.stark.core;

/**
 * Load listener of the reward handle (AdApi): told once, with the loaded handle or the error.
 */
public interface AdLoadable<T extends AdBase> extends CachedAd<T> {
}
