package com.zalrelin.manager.api;

/**
 * A feature a consent answer is about, as the consent callbacks list them.
 */
public class ConsentFeature {
}
