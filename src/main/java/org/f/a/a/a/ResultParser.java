package org.f.a.a.a;

import org.f.a.a.ApiException;

/**
 * Turns a raw response body into T, or throws ApiException.
 */
public interface ResultParser<T> {
    /**
     * @param result 请求是否成功
     * @param body 响应内容
     */
    T parse(boolean result, String body) throws ApiException;
}
