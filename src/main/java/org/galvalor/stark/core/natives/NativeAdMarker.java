/*
 * Empty marker interface: it declares no methods, so implementing it only tags a type.
 */
package org.galvalor.stark.core.natives;

public interface NativeAdMarker {
}
