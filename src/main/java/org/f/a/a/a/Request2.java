/*
 * A built request that can be run with execute or turned back into a builder.
 */
package org.f.a.a.a;

public interface Request2<T> {
    RequestBuilder<T> toBuilder();

    void execute();
}
