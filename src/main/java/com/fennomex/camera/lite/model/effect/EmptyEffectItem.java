/*
 * A CounterHolder subclass that adds no fields or behavior of its own.
 */
package com.fennomex.camera.lite.model.effect;

import com.fennomex.camera.lite.model.CounterHolder;

public class EmptyEffectItem extends CounterHolder {
}
