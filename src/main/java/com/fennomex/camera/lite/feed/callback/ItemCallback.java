/*
 * Receives an event object raised by the feed item at a given position.
 */
package com.fennomex.camera.lite.feed.callback;

public interface ItemCallback {
    public void onItemEvent(int position, Object event);
}
