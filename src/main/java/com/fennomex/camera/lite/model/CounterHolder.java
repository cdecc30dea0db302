/*
 * Holds one public mutable int count, starting at 0.
 */
package com.fennomex.camera.lite.model;

public class CounterHolder {
    public int count;

    public CounterHolder() {
    }
}
