/*
 * Holds the settings of one request. A RequestBuilder subclass fills them in, and OkHttpRequest,
 * RetryInterceptor, ResponseCallback and the notifiers read them directly through package access.
 */
package org.f.a.a;

import java.util.List;

import org.f.a.a.a.Callback2;
import org.f.a.a.a.Converter;
import org.f.a.a.a.Request2;
import org.f.a.a.a.RequestBuilder;
import org.f.a.a.a.ResultParser;

/**
 * 描述: 封装请求信息.
 */
public abstract class RequestAssembler<T> implements RequestBuilder<T> {
    String url;
    T body;
    int method;
    List<Converter> processors;
    Request2 request;
    Callback2 listener;
    ResultParser parser;

    public RequestAssembler(Request2 request) {
        this.request = request;
    }
}
