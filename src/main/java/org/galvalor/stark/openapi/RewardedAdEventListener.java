/*
 * Event listener type for rewarded ads, adding nothing to AdEventListener2.
 */
package org.galvalor.stark.openapi;

public interface RewardedAdEventListener extends AdEventListener2 {
}
