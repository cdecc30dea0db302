/*
 * Wraps a ConcurrentLinkedQueue as a first-in, first-out queue that several threads can share
 * without locking. enqueue adds at the tail, dequeue removes from the head, and toString lists the
 * current items.
 */
package com.image.quality.util;

import java.util.concurrent.ConcurrentLinkedQueue;

public class ItemCheckQueue<T> {

    private ConcurrentLinkedQueue<T> queue;

    public ItemCheckQueue() {
        this.queue = new ConcurrentLinkedQueue<T>();
    }

    public void enqueue(T item) {
        // ConcurrentLinkedQueue rejects null elements with a NullPointerException.
        queue.offer(item);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        for (T item : queue) {
            stringBuilder.append(item.toString());
            stringBuilder.append(";");
        }

        return "ItemCheckQueue{" +
                "list=" + stringBuilder.toString() +
                "}";
    }

    public T dequeue() {
        // Returns null when the queue is empty.
        T item = queue.poll();
        return item;
    }
}
