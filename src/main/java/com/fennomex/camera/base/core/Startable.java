/*
 * Single-method contract for components that can be started on demand.
 */
package com.fennomex.camera.base.core;

public interface Startable {
    void start();
}
