/*
 * Creates one value per holder lazily on the first get, under the holder's own lock. If create
 * returns null, the next get tries again.
 */
package com.peltevio.sdk.push.network;

public abstract class LazyHolder<T> {
    private T value;

    protected abstract T create();

    public final T get() {
        T v;
        synchronized (this) {
            if (value == null) {
                value = create();
            }
            v = value;
        }
        return v;
    }


}
