/*
 * Source-only string constants naming the two ad rotation strategies that HouseAdInventory can
 * build.
 */
package com.nortetro;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AdDispatcherType {

    String PERIODIC = "periodic";
    String FIXED_DELAY = "fixed_delay";
}
