/*
 * Declares an empty interface; implementing it adds no methods to a class.
 */
package io.display.sdk.mraid2;

public interface AdMarker {
}
