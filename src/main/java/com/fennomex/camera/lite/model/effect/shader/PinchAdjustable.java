/*
 * A marker interface with no methods, implemented by AdjustablePinchFilter.
 */
package com.fennomex.camera.lite.model.effect.shader;

public interface PinchAdjustable {
}
