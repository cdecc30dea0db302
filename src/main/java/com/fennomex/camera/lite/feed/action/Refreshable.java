/*
 * Implemented by anything that can reload its content on request.
 */
package com.fennomex.camera.lite.feed.action;

public interface Refreshable {
    void refresh();
}
