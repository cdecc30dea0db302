/*
 * A single query, isReady, with no other members.
 */
package com.fennomex.camera.lite.callback;

public interface ReadyProvider {
    boolean isReady();
}
