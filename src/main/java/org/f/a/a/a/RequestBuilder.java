/*
 * Chainable setters collect a request's flags, params, name, callback, parser and converter before
 * build produces the Request2.
 */
package org.f.a.a.a;

public interface RequestBuilder<REQUEST> {
    RequestBuilder setFlags(int flags);

    RequestBuilder setParams(REQUEST params);

    RequestBuilder setName(String name);

    RequestBuilder setCallback(Callback2 callback);

    RequestBuilder setParser(ResultParser resultParser);

    RequestBuilder setConverter(Converter converter);

    Request2 build();
}
