package com.miralor;

/**
 * A step run with a value (usually a Context) when an update prompt is answered. Implementations
 * give one of execute, call, invoke or handle; the others reach it.
 */
public interface ContextCallback<T> {
    default boolean execute(T value) {
        return call(value);
    }

    default boolean call(T value) {
        return invoke(value);
    }

    default boolean invoke(T value) {
        return handle(value);
    }

    default boolean handle(T value) {
        return execute(value);
    }
}
