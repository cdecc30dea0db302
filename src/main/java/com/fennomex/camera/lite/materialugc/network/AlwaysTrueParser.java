/*
 * Response parser that ignores the response body and always yields Boolean.TRUE.
 */
package com.fennomex.camera.lite.materialugc.network;

import com.fennomex.camera.lite.network.NetworkRequests;

/**
 * 永远返回true的结果解析器
 */
final class AlwaysTrueParser<T> implements NetworkRequests.ResponseDataParser<T> {
    public static final AlwaysTrueParser instance = new AlwaysTrueParser();

    @Override
    @SuppressWarnings("unchecked")
    public T parse(Object o) {
        // The unchecked cast requires T to accept a Boolean. Otherwise the ClassCastException
        // appears where the caller uses the result.
        return (T) Boolean.valueOf(accept(o));
    }

    public final boolean accept(Object o) {
        return true;
    }
}
