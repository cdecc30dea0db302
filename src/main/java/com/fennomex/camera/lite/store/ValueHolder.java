/*
 * Immutable wrapper around a single int, read through getValue.
 */
package com.fennomex.camera.lite.store;

public final class ValueHolder {

    private final int value;

    public ValueHolder(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
