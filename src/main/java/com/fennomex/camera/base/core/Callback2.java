/*
 * Single-method callback interface that receives one value of type T.
 */
package com.fennomex.camera.base.core;

public interface Callback2<T> {
    void accept(T value);
}
