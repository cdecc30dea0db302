/*
 * Creates the value on the first getValue call, under the holder's lock, and returns that same
 * value afterwards; a null result is retried on the next call.
 */
package com.w.sdk.push.http;

public abstract class LazyHolder<T> {

	private T value;

	public final T getValue() {
		synchronized (this) {
			if (value == null) {
				value = createValue();
			}

			return this.value;
		}

	}

	protected abstract T createValue();
}
